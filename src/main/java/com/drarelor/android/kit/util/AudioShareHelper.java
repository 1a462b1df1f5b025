/*
 * Turns pricing and content data for audio items into display state and share payloads.
 * applyPriceStyle sets the text, color, visibility and strike-through of a pair of price labels
 * from a status code. The two builders copy fields from an audio or album detail, plus an invite
 * card, into a new ShareInfo. Both builders use ShareHelper.DEFAULT_HEAD_PICTURE_URL whenever the
 * cover or QR code URL is empty.
 */
package com.drarelor.android.kit.util;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumDetailsInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.newpack.image.ImageLoader2;

public class AudioShareHelper
{
	/**
	 * @param color
	 *            价钱颜色
	 */
	public static void applyPriceStyle(int priceStatus, double price,
			double originalPrice, TextView tv_original_price, TextView tv_price,
			int color)
	{

		// priceStatus values outside 0 to 3 match no case, so both labels keep whatever state they
		// already had. color is passed to UiUtils.getColor the same way as the R.color ids used in
		// the fixed cases.
		switch (priceStatus) {
		case 0: // 免费
			// Clearing all paint flags removes any strike-through left from an earlier status when
			// the same views are styled again.
			tv_original_price.getPaint().setFlags(0);
			tv_original_price.setVisibility(View.GONE);

			tv_price.setText("免费听");
			tv_price.setTextColor(UiUtils.getColor(R.color.gray));
			break;
		case 1: // 已购买

			tv_original_price.getPaint().setFlags(0);
			tv_original_price.setVisibility(View.GONE);

			tv_price.setText("已购买");
			tv_price.setTextColor(UiUtils.getColor(R.color.gray));
			break;
		case 2: // 正常
			
			// This is an exact double comparison. With price 9.9 and originalPrice 19.9 the else
			// branch shows a struck-through "￥19.9" beside "￥9.9". A whole number such as 10.0
			// prints as "￥10.0".
			if (originalPrice==price)
			{
				tv_original_price.setVisibility(View.GONE);
				
				tv_price.setTextColor(UiUtils.getColor(color));
				tv_price.setText("￥"+price);
			
			}else {
				tv_original_price.setVisibility(View.VISIBLE);
				tv_original_price.setTextColor(UiUtils.getColor(R.color.text_gray));
				tv_original_price.setText("￥" + originalPrice);
				tv_original_price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

				tv_price.setTextColor(UiUtils.getColor(color));
				tv_price.setText("￥"+price);
			}
			
			break;
		case 3: // 限时免费

			tv_price.setText("限时免费");
			tv_price.setTextColor(UiUtils.getColor(color));

			tv_original_price.setVisibility(View.VISIBLE);
			tv_original_price.setTextColor(UiUtils.getColor(R.color.gray));
			tv_original_price.setText("￥" + originalPrice);
			tv_original_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			break;

		}
	}
	

	@NonNull
	public static ShareInfo buildAudioShareInfo(int shareClickType,
			AudioDetailInfo audioDetailInfo,
			AudioInviteCardInfo inviteCardData, int eventType)
	{
		ShareInfo shareInfo = new ShareInfo();

		// Writes the invite card's QR code URL back into the caller's detail object; the album
		// builder has no such side effect.
		audioDetailInfo.qrCodeUrl = inviteCardData.qrCodeUrl;

		// The cover is requested as a 30 dp square thumbnail. Both inputs must be non-null, since
		// their fields are read without checks.
		if (TextUtils.isEmpty(audioDetailInfo.coverUrl))
			shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
		else
			shareInfo.shareImageUrl = ImageLoader2.buildThumbnailUrl(
					audioDetailInfo.coverUrl, UiUtils.dp2px(30), UiUtils
							.dp2px(30), true, true);
		
		if (TextUtils.isEmpty(inviteCardData.qrCodeUrl))
			shareInfo.qrCodeUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
		else
			shareInfo.qrCodeUrl = inviteCardData.qrCodeUrl;

		shareInfo.shareTitle = audioDetailInfo.title;
		shareInfo.shareContent = StringUtils.stripHtml(audioDetailInfo.desc);

		shareInfo.id = audioDetailInfo.id;
		shareInfo.eventType = eventType;
		shareInfo.shareUrl = audioDetailInfo.shareUrl;
		shareInfo.shareClickType = shareClickType;
		return shareInfo;
	}
	@NonNull
	public static ShareInfo buildAlbumShareInfo(int shareClickType,
			AudioAlbumDetailsInfo audioDetailInfo,
			AudioInviteCardInfo inviteCardData, int eventType)
	{
		ShareInfo shareInfo = new ShareInfo();
		
		// Follows the same fallback rules as the audio builder; only the title source (name
		// instead of title) and the missing write-back differ.
		if (TextUtils.isEmpty(audioDetailInfo.coverUrl))
			shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
		else
			shareInfo.shareImageUrl = ImageLoader2.buildThumbnailUrl(
					audioDetailInfo.coverUrl, UiUtils.dp2px(30), UiUtils
							.dp2px(30), true, true);
		
		if (TextUtils.isEmpty(inviteCardData.qrCodeUrl))
			shareInfo.qrCodeUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
		else
			shareInfo.qrCodeUrl = inviteCardData.qrCodeUrl;
		
		shareInfo.shareTitle = audioDetailInfo.name;
		shareInfo.shareContent = StringUtils.stripHtml(audioDetailInfo.desc);
		
		shareInfo.id = audioDetailInfo.id;
		shareInfo.eventType = eventType;
		shareInfo.shareUrl = audioDetailInfo.shareUrl;
		shareInfo.shareClickType = shareClickType;
		return shareInfo;
	}
}
