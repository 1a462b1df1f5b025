package com.drarelor.android;

/**
 * Permission names are tied to the application id "com.drarelor.android" and must change with it.
 */
public final class PushPermissions {

    public static final class Permission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.drarelor.android.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.drarelor.android.permission.MIPUSH_RECEIVE";
    }
}
