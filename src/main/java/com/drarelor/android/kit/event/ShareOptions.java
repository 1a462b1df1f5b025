/*
 * Bundles a ShareInfo, an int mode and an Activity, all public and mutable. Both constructors fill
 * shareInfo and mode only.
 */
package com.drarelor.android.kit.event;

import android.app.Activity;

import com.drarelor.android.kit.domain.ShareInfo;

public class ShareOptions {
    public ShareInfo shareInfo;
    /**
     * No constructor sets this, so it is null until a caller assigns the field directly.
     */
    public Activity activity;
    public int mode = 0;

    public ShareOptions(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        this.mode = 0;
    }

    /**
     * Mode is stored unchecked; the one-argument constructor leaves it at 0.
     */
    public ShareOptions(ShareInfo shareInfo, int mode) {
        this.shareInfo = shareInfo;
        this.mode = mode;
    }
}
