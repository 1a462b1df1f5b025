/*
 * Pairs the content to share with a target number. Values outside 1 to 5 are not rejected here.
 */
package com.drarelor.android.kit.event.share;

import com.drarelor.android.kit.domain.ShareInfo;

/** The web page asks to share: shareType 1 Weibo, 2 WeChat, 3 Moments, 4 QQ, 5 QZone. */
public class ShareByTypeEvent {
    public ShareInfo shareInfo;
    public int shareType;

    public ShareByTypeEvent(ShareInfo shareInfo, int shareType) {
        this.shareInfo = shareInfo;
        this.shareType = shareType;
    }
}
