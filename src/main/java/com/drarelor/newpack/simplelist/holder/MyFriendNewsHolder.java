/*
 * Draws one friend activity entry in a list row and makes it clickable. inflateView creates the
 * row from item_friends_dynamic, the view binder fills the annotated fields, and onBind then fills
 * the shared header (avatar, nickname, time, title). It then branches on the entry type to choose
 * which of the cover, audio disk and content views show and where a tap on the row leads. The
 * avatar and nickname open the poster's profile.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.FrendNewsInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class MyFriendNewsHolder extends ItemBinder<FrendNewsInfo> {

	@Bind(R.id.news_avatar)
	SimpleDraweeView newsAvatar;
	@Bind(R.id.tv_news_name)
	TextView tvNewsName;
	@Bind(R.id.news_type)
	TextView newsType;
	@Bind(R.id.news_content_avatar)
	SimpleDraweeView cover;
	@Bind(R.id.news_title)
	TextView newsTitle;
	@Bind(R.id.news_content)
	TextView newsContent;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.playdisk)
	AudioPlayDiskView playDiskView;
	/**
	 * Shown for types 1, 3 and 4 and hidden for type 2.
	 */
	@Bind(R.id.rl_cover)
	RelativeLayout rlCover;

	@Override
	public void inflateView() {
		rootView = (ViewGroup) View
				.inflate(UiUtils.getAppContext(),R.layout.item_friends_dynamic,null);
	}

	@Override
	public void onBind(Activity activity, FrendNewsInfo newsInfo) {
		super.onBind(activity, newsInfo);
		// A null entry leaves every view as the previous binding left it.
		if (newsInfo != null) {
			// The user object is dereferenced without a check, so every entry passed here must
			// carry one.
			newsAvatar.setImageURI(ImageLoader2.getAvatarUri(newsInfo.user.avatar));
			tvNewsName.setText(newsInfo.user.nickname);
			tvTime.setText(DateTimeUtil.formatMinuteTimestamp(newsInfo.createTime));
			newsTitle.setText(newsInfo.title);

			// Each branch sets the visibility of the views it uses, because a reused row may still
			// show views from another type; a type outside 1 to 4 matches no case, so those views
			// and the row click listener stay as previously bound.
			switch (newsInfo.type){
				// Article: the cover image and HTML-stripped content are shown, and the audio disk
				// is INVISIBLE, so it still takes up layout space; the row opens
				// ArticleDetailActivity with the id passed as a string.
				case 1:
					rlCover.setVisibility(View.VISIBLE);
					newsType.setText("发表了一篇文章");
					playDiskView.setVisibility(View.INVISIBLE);
					cover.setVisibility(View.VISIBLE);
					newsContent.setVisibility(View.VISIBLE);
					cover.setImageURI(ImageLoader2.getCoverUri(newsInfo.cover));
					newsContent.setText(WebUtils.stripHtmlTags(newsInfo.content));
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent   = new Intent(activity, ArticleDetailActivity.class);
							intent.putExtra("id", ""+newsInfo.id);
							activity.startActivity(intent);
						}
					});

					break;
				// Question: the cover container is gone, and the content shows only if it is
				// non-empty after stripping HTML, so content made only of tags, such as "<p></p>",
				// hides the view.
				case 2:
					rlCover.setVisibility(View.GONE);
					newsType.setText("提了一个问题");
					if(TextUtils.isEmpty(WebUtils.stripHtmlTags(newsInfo.content))){
						newsContent.setVisibility(View.GONE);
					}else {
						newsContent.setVisibility(View.VISIBLE);
						newsContent.setText(WebUtils.stripHtmlTags(newsInfo.content));
					}
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
							intent.putExtra("id",""+newsInfo.id);
							activity.startActivity(intent);
						}
					});
					break;
				// Audio: the disk replaces the cover, which goes invisible, and an AudioDetailInfo
				// is assembled from the entry's media URL, cover, id, length, nickname and title
				// for the disk to use.
				case 3:
					rlCover.setVisibility(View.VISIBLE);
					playDiskView.setVisibility(View.VISIBLE);
					cover.setVisibility(View.INVISIBLE);
					newsContent.setVisibility(View.GONE);
					newsType.setText("发表了一条音频");
					AudioDetailInfo temp = new AudioDetailInfo();
					temp.url = newsInfo.mediaUrl;
					temp.coverUrl = newsInfo.cover;
					temp.id = newsInfo.id;
					temp.length = newsInfo.length;
					temp.user = new AudioDetailInfo.UserEntity();
					temp.user.nickname = newsInfo.user.nickname;
					temp.title = newsInfo.title;
					playDiskView.bindAudio(temp,null,activity,true);

					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Navigator.openAudioDetails(activity,newsInfo.id);
						}
					});
					break;
				// The cover is shown without content text, the title set above is replaced by the
				// stripped content, and a tap calls Navigator.openFaceAll with the poster's uid,
				// nickname, avatar and role.
				case 4:
					rlCover.setVisibility(View.VISIBLE);
					newsType.setText("发表了笑值");
					playDiskView.setVisibility(View.INVISIBLE);
					cover.setVisibility(View.VISIBLE);
					newsContent.setVisibility(View.GONE);
					cover.setImageURI(ImageLoader2.getCoverUri(newsInfo.cover));
					newsTitle.setText(WebUtils.stripHtmlTags(newsInfo.content));
					rootView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Navigator.openFaceAll(activity, ""+newsInfo.user.uid, newsInfo.user.nickname, newsInfo.user.avatar, "", "0", "" + newsInfo.user.show_role);
						}
					});
					break;
			}


			// The avatar and nickname both open the poster's profile, with show_role and uid
			// converted to strings.
			newsAvatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openUserProfile(activity,
							""+newsInfo.user.show_role, ""+newsInfo.user.uid);
				}
			});
			tvNewsName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openUserProfile(activity,
							""+newsInfo.user.show_role, ""+newsInfo.user.uid);
				}
			});
		}
	}
}
