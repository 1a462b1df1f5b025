/*
 * Describes one favourited album or item in a list: id, title, play count, type and cover.
 */
package com.drarelor.android.kit.domain;

public class AudioAlbumFavoriteInfo {
    public int id;
    public String title;
    public int playCount;
    public int type;
    public String coverUrl;
}
