/*
 * Holds an item id, its praise count and an int praise state, together with the Activity that made
 * the change.
 */
package com.drarelor.android.kit.domain;

import android.app.Activity;

/**
 * 用于修改评论点赞状态
 */
public class PraiseInfo {
    public int id;
    public Activity mActivity;
    public int praiseCount;
    public int isPraise;
}
