/*
 * Bare set of text view references for a detail item's title, subtitle, time, reply count, tag and
 * extra text, with no logic.
 */
package com.drarelor.android.kit.holder;

import android.widget.TextView;

/**
 * 视频Item布局的标题，点赞，时间，回复数holder
 */
public class DetailTextHolder {
    public TextView titleView;//标题

    public TextView subtitleView;

    public TextView timeView;//更新时间

    public TextView countView;//回复数

    public TextView tagView;//标签
    public TextView extraView;//更多
}
