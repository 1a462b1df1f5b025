/*
 * Pairs a ShareInfo reference with a boolean shared flag, both public and reassignable after
 * construction.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.ShareInfo;

public class ShareState {
    public ShareInfo shareInfo;
    public boolean shared;

    public ShareState(ShareInfo shareInfo, boolean shared) {
        this.shareInfo = shareInfo;
        this.shared = shared;
    }

}
