/*
 * Shows one tucao topic as a list row. initView inflates the layout and binds its views, and
 * bindData fills them from a TucaoDetailInfo, which it keeps in detailInfo. A comment count can
 * reach the row in two ways: a direct updateCommentCount call, or a CommentCountEvent on the
 * EventBus. Both paths act only when the id matches the bound topic, and both write the new count
 * into detailInfo as well as into the label.
 */
package com.drarelor.android.holder.tucao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.event.CommentCountEvent;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.test.BaseItemHolder;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.image.MyImageView;

import de.greenrobot.event.EventBus;

public class TucaoCommonItemHolder extends BaseItemHolder {
	/**
	 * Topic last accepted by bindData. It stays null until then, and while it is null both
	 * count-update paths do nothing.
	 */
	TucaoDetailInfo detailInfo;

	@Override
	public void initView() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_tucao, null);
		lineView = rootView.findViewById(R.id.view_line);
		ButterKnife.bind(this, rootView);
		// Registered while the row is attached to a window. Sticky registration means the last
		// CommentCountEvent posted is delivered at once; it only changes the row if it concerns
		// the bound topic.
		rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// EventBus rejects registering the same subscriber twice, so the check guards
				// against an attach that repeats without a detach in between.
				if (!EventBus.getDefault().isRegistered(TucaoCommonItemHolder.this)) {
					EventBus.getDefault().registerSticky(TucaoCommonItemHolder.this);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				EventBus.getDefault().unregister(TucaoCommonItemHolder.this);
			}
		});
	}

	@Bind(R.id.iv_home_header_tucao_bg)
	MyImageView ivBg;
	@Bind(R.id.tv_home_tucao_title)
	TextView tvTitle;
	@Bind(R.id.tv_home_tucao_time)
	TextView tvTime;
	@Bind(R.id.tv_home_tucao_count)
	TextView tvCount;
	@Bind(R.id.iv_ismedia)
	ImageView ivIsMedia;
	View lineView;

	public	void updateCommentCount(int id,int commentCount) {
		if (detailInfo!=null&&detailInfo.id==id) {
			tvCount.setText(commentCount + "人吐槽");
			detailInfo.commentCount = commentCount;
		}
	}

	@Override
	public void bindData(final Activity activity, Object data) {
		// Anything that is not a TucaoDetailInfo, null included, is ignored, so the row and
		// detailInfo keep their previous content.
		if (data != null && data instanceof TucaoDetailInfo) {
			final TucaoDetailInfo info = (TucaoDetailInfo) data;
			detailInfo = info;
			ImageUrls.loadImage(ivBg,info.imgUrl);
			tvTitle.setText(detailInfo.name);
			tvCount.setText(detailInfo.commentCount + "人吐槽");
			tvTime.setText(DateFormatter.formatTime(detailInfo.createTime));
			// Type 1 makes the media marker INVISIBLE, so it still keeps its space; types 2 and 3
			// show it. Any other type leaves the marker's visibility as it was.
			switch (info.type) {
			case 1:
				ivIsMedia.setVisibility(View.INVISIBLE);
				break;
			case 2:
			case 3:
				ivIsMedia.setVisibility(View.VISIBLE);
				break;
			}
			rootView.setOnClickListener(new ItemClickListener(this, activity, info));
		}
	}

	/**
	 * The last row gets its divider GONE so no line is drawn beneath it; every other row shows the
	 * divider.
	 */
	public void setLineVisible(boolean lastItemInTable) {
		if (lastItemInTable) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * EventBus calls this on the main thread, so setting text here is allowed. For example, an
	 * event with tucaoId 12 changes the row only when the row is bound to topic 12.
	 */
	public void onEventMainThread(CommentCountEvent event) {
		if (detailInfo!=null&&event.tucaoId==detailInfo.id) {
			detailInfo.commentCount = event.commentCount;
			tvCount.setText(detailInfo.commentCount + "人吐槽");
		}
	}
}
