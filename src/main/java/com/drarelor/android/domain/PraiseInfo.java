/*
 * Holds an item's like flag and count alongside an Activity reference.
 */
package com.drarelor.android.domain;

import android.app.Activity;

/**
 * 文件名：PraiseInfo.java
 * 描述：点赞model
 */

public class PraiseInfo {
    public int id;
    public int isPraise;
    public int praiseCount;

    public Activity mActivity;
}
