/*
 * Describes one entry in an album's catalog; type says whether sourceId refers to a video or an
 * audio.
 */
package com.drarelor.android.kit.domain;

public class AudioAlbumCatalogInfo {

    public int id;
    /**
     * Defaults to an empty string, not null.
     */
    public String name = "";
    public int playCount;
    public int buyStauts; //是否购买过  1购买过  0未购买过
    public int price;
    public int doneStatus; // 完结状态，0表示更新中，1表示完结
    public int type; //资源类型，1表示视频，2表示音频
    public int sourceId; //资源id
    public String coverUrl;
}
