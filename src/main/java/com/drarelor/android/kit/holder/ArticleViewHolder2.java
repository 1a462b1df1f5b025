/*
 * Plain holder of view references for one article list row: avatar, title, content, name, time,
 * count, praise widget and a container layout, filled in by outside code.
 */
package com.drarelor.android.kit.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.kit.view.ArticlePraiseView;

/**
 * 文章列表的每一条的holder(带带有标签的)
 *
 */
public class ArticleViewHolder2 {
	public SimpleDraweeView avatar;
	public TextView titleView;
	public TextView contentView;
	public TextView nameView;
	public TextView timeView;
	public TextView countView;
	
	public ArticlePraiseView praiseView;
	public LinearLayout container;
}
