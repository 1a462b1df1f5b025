/*
 * Draws one tucao entry in a list row inflated from item_tucao. onBind loads the background image,
 * shows the name, the comment count with a suffix and the formatted creation time, sets the media
 * icon by type, and makes the row open the entry's detail page.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.MyImageView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class NewTucaoItemHolder extends ItemBinder<TucaoDetailInfo> {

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

	@Override
	public void inflateView() {
		rootView = (ViewGroup) View
				.inflate(UiUtils.getAppContext(), R.layout.item_tucao,null);
	}

	@Override
	public void onBind(Activity activity, final TucaoDetailInfo tucao) {
		super.onBind(activity, tucao);
		if (tucao!=null) {
			// Forced visible on each bind, whatever state a reused row left it in.
			tvTime.setVisibility(View.VISIBLE);
			ImageLoader2.loadImage(ivBg,tucao.imgUrl);
			tvTitle.setText(tucao.name);
			// The count gets the fixed suffix 人吐槽, so a commentCount of 12 shows as "12人吐槽".
			tvCount.setText(tucao.commentCount + "人吐槽");
			tvTime.setText(DateTimeUtil.formatMinuteTimestamp(tucao.createTime));
			// Type 1 hides the media icon while types 2 and 3 show it; any other type leaves the
			// icon as the row last had it.
			switch (tucao.type) {
				case 1:
					ivIsMedia.setVisibility(View.INVISIBLE);
					break;
				case 2:
					ivIsMedia.setVisibility(View.VISIBLE);
					break;

				case 3:
					ivIsMedia.setVisibility(View.VISIBLE);
					break;
			}
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openTucaoDetail(activity, tucao.id, true);
				}
			});
		}
	}
}
