/*
 * Abstract host for sharing and profile edits. Subclasses supply the activity, a map of profile
 * parameters and the field code being saved, and receive the onStart, onFinish and onFailure
 * callbacks. getShareText returns an empty string unless a subclass overrides it.
 */
package com.drarelor.android.kit.hooks;

import android.app.Activity;

import java.util.Map;

/**
 * getProfileField is expected to return one of the FIELD constants, 1 to 8: the profile field being saved.
 */
public abstract class ShareHost {

    public static final int FIELD_AVATAR = 1;
    public static final int FIELD_NICKNAME = 2;
    public static final int FIELD_SEX = 3;
    public static final int FIELD_BIRTHDAY = 4;
    public static final int FIELD_SIGNATURE = 5;
    public static final int FIELD_LOCATION = 6;
    public static final int FIELD_PHONE = 7;
    public static final int FIELD_USER_TAG = 8;

    public String getShareText() {
        return "";
    }

    public abstract Map<String, String> getProfileParams();

    public abstract int getProfileField();

    public abstract Activity getActivity();

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onFailure();

}
