/*
 * Shows one article in a list row built from item_lv_article. bindData fills the cover thumbnail,
 * author, time, title, view and comment counts and the praise control, then bindClickListeners
 * makes the row open the article and the author open the user profile. A tap on the thumbnail is
 * bound through Navigator to show the cover as a large picture. Nothing is changed when the item
 * is null.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drarelor.android.R;
import com.drarelor.android.adapter.base.ViewHolder;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.home.ArticleListItemInfoHome;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ArticlePraiseView;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.newpack.image.ImageLoader2;

public class MyNewArticleHolderForNewHome extends ViewHolder<ArticleListItemInfoHome> {
	@Bind(R.id.iv_item_lv_article_snapshot) SimpleDraweeView ivItemLvArticleSnapshot;
	@Bind(R.id.tv_item_lv_article_title) TextView tvItemLvArticleTitle;
	@Bind(R.id.tv_item_lv_article_author) TextView tvItemLvArticleAuthor;
	@Bind(R.id.tv_item_lv_article_submittime) TextView tvItemLvArticleSubmittime;
	@Bind(R.id.tv_item_lv_article_read) TextView tvItemLvArticleRead;
	@Bind(R.id.tv_item_lv_article_comment) TextView tvItemLvArticleComment;
	@Bind(R.id.tv_item_lv_article_support) ArticlePraiseView tvItemLvArticleSupport;
	public MyNewArticleHolderForNewHome(Activity activity) {
		super(activity);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.item_lv_article;
	}

	@Override
	public void bindData(Activity activity,ArticleListItemInfoHome info) {
		if(info!=null) {
			// The cover is requested at 70 by 70 dp, converted to pixels for the device density.
			ImageLoader2.loadSizedImage(ivItemLvArticleSnapshot, info.cover, UiUtils.dp2px(70), UiUtils.dp2px(70), true, true);
			// Items without a user show the fixed label "匿名用户" (anonymous user).
			if (info.user == null) {
				tvItemLvArticleAuthor.setText("匿名用户");
			} else {
				tvItemLvArticleAuthor.setText(info.user.nickname);
			}
			tvItemLvArticleSubmittime.setText(AccountHelper.formatTimestamp(info.createTime));
            UiUtils.setStatusText(tvItemLvArticleTitle, info.title, info.hasRead);
			// The counts are concatenated with an empty string because TextView.setText(int) would
			// treat a bare int as a string resource id.
			tvItemLvArticleRead.setText(info.view + "");
			tvItemLvArticleComment.setText(info.comment + "");
			// The praise view receives the article id, the praise count and whether the article is
			// already praised.
			tvItemLvArticleSupport.setPraise(info.id, info.praisedNum, info.praised, activity);

			// Listeners are rebound on every bind, so a reused row does not keep the previous
			// article's targets.
			bindClickListeners(activity, info);
			Navigator.bindBigPictureClick(activity, info.cover, info.title, ivItemLvArticleSnapshot, true);
		}
	}

	private void setCover(Activity activity, ArticleListItemInfoHome info) {
		if (TextUtils.isEmpty(info.cover)) {
			ivItemLvArticleSnapshot.setImageURI(Uri.EMPTY);
			return ;
		}
		if (info.cover.contains("/")) {
			if (ivItemLvArticleSnapshot != null) {
				ivItemLvArticleSnapshot.setVisibility(View.VISIBLE);
				ImageRequest request = ImageRequestBuilder
						.newBuilderWithSource(ImageLoader2.getCoverUri(info.cover))
						.build();
				AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
						.setImageRequest(request)
						.setAutoPlayAnimations(true)
						.build();
				ivItemLvArticleSnapshot.setController(controller);
			}
		} else {
			ivItemLvArticleSnapshot.setImageURI(Uri.EMPTY);
		}
	}

	/**
	 * The author click is set only when a user exists. Because rows are reused, a listener set for
	 * an earlier item with a user is cleared otherwise, and a tap on the author opens the article.
	 */
	public void bindClickListeners(final Activity activity,final ArticleListItemInfoHome info) {
		// The listener captures info, so a tap opens ArticleDetailActivity with the id of the item
		// bound last, passed as a string extra.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent   = new Intent(activity, ArticleDetailActivity.class);
				intent.putExtra("id", ""+info.id);
				activity.startActivity(intent);
			}
		});
		if(info.user!=null) {
			tvItemLvArticleAuthor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the user's showRole and id, both converted to strings.
					Navigator.openUserProfile(activity, ""+info.user.showRole, "" + info.user.id);
				}
			});
		} else {
			tvItemLvArticleAuthor.setOnClickListener(null);
			tvItemLvArticleAuthor.setClickable(false);
		}
	}
}
