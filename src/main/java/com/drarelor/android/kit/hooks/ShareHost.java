package com.drarelor.android.kit.hooks;

import android.app.Activity;

import java.util.Map;

/**
 * getShareType is expected to return one of the CODE constants, 1 to 8.
 */
public abstract class ShareHost {

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;

    /**
     * Empty by default; subclasses override to supply share text.
     */
    public String getShareText() {
        return "";
    }

    public abstract Map<String, String> getShareParams();

    public abstract int getShareType();

    public abstract Activity getActivity();

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onFailure();

}
