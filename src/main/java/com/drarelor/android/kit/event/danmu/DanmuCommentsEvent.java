/*
 * Pairs a comment list with a subject id, so each danmu view can skip lists meant for another
 * subject.
 */
package com.drarelor.android.kit.event.danmu;

import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import java.util.List;

/** The comments of a subject (id) to show as danmu. */
public class DanmuCommentsEvent {
    public List<TucaoCommentInfo> commentInfos;
    public int id;

    public DanmuCommentsEvent(List<TucaoCommentInfo> commentInfos, int id) {
        this.commentInfos = commentInfos;
        this.id = id;
    }
}
