/*
 * Carries the subject id and the comments the danmu file was written from, so a subscriber can
 * start showing them without loading the comments again.
 */
package com.drarelor.android.kit.event.danmu;

import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import java.util.List;

/** The danmu file of a subject was written from its comments. */
public class DanmuXmlCreatedEvent {
    public int subjectId;
    public List<TucaoCommentInfo> comments;

    public DanmuXmlCreatedEvent(int subjectId, List<TucaoCommentInfo> comments) {
        this.subjectId = subjectId;
        this.comments = comments;
    }
}
