/*
 * Shows one article's detail screen as a list with a header, a footer and comment rows, built on
 * BaseDetailActivity. The overrides supply the base class with a DetailListController made from
 * head and foot holder factories, the head and foot holders, detail type 1, and the WebView for
 * the article body. ArticleHeadHolder fills in the author, title, counts and content.
 * ArticleFootHolder shows the comment and praise counts and wires their clicks, and CommentHolder
 * fills one comment row. ensurePresenter creates the comment presenter lazily, and the activity's
 * lifecycle stops and destroys it.
 */
package com.drarelor.newpack.detaillist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.domain.ArticleCommentInfo;
import com.drarelor.android.domain.ArticleDetailInfo;
import com.drarelor.android.helper.DisplayUtils;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.view.CommentListController;
import com.drarelor.android.view.FollowUnFollowButtonView;
import com.drarelor.android.view.UserIdentityAvatarView;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.ListHeader;

/**
 * 
 * 文章详情
 * 
 */
public class ArticleDetailActivity extends BaseDetailActivity {

	private static final String TAG = "ArticleDetailActivity";


	ArticleDetailInfo article;
	/**
	 * Stays null until ensurePresenter is first called, which is why onStop and onDestroy check it
	 * for null.
	 */
	CommentListController<ArticleDetailInfo, ArticleCommentInfo> presenter;

	@Override
	protected void setupViews() {

	}

	/**
	 * Also stores the controller in the inherited dataSource field before returning it.
	 */
	@Override
	protected DetailAdapter createDataSource() {
		HeadHolderFactory headFactory = new HeadHolderFactory(this);
		FootHolderFactory footFactory = new FootHolderFactory(this);
		dataSource = new DetailListController(this, headFactory, footFactory);
		return dataSource;
	}

	@Override
	protected ListHeader createListAdapter() {
		return null;
	}

	/**
	 * Sets the inherited detailType field to 1 as a side effect and returns that value.
	 */
	@Override
	protected int getDetailType() {
		detailType = 1;
		return detailType;

	}
	
	

	@Override
	protected BaseHolder createHeadHolder() {
		return new ArticleHeadHolder();
	}

	@Override
	protected BaseHolder createFootHolder() {
		return new ArticleFootHolder();
	}

	/**
	 * Casts headHolder to ArticleHeadHolder, so headHolder must come from createHeadHolder here.
	 * wvContent is null until the holder's views are bound.
	 */
	@Override
	protected WebView getContentWebView() {
		ArticleHeadHolder holder = (ArticleHeadHolder) headHolder;
		return holder.wvContent;
	}

	@Override
	protected void loadData() {
		super.loadData();
	}

	/**
	 * Creates one CommentPresenter, passing this activity as both arguments; later calls keep the
	 * same instance.
	 */
	final void ensurePresenter() {
		if (presenter == null) {
			presenter = new CommentPresenter(this, this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (presenter != null) {
			presenter.stop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.destroy();
		}
		// Cancels requests made with this tag, which matches the TAG value.
		ApiClient.cancel("ArticleDetailActivity");
	}

	/**
	 * The header's fields are bound by id. createView inflates the layout with the application
	 * context rather than the activity.
	 */
	class ArticleHeadHolder extends BaseHolder<ArticleDetailInfo> {
		@Bind(R.id.iv_articledetail_header_avatar)
		SimpleDraweeView ivAvatar;
		@Bind(R.id.iv_consultant_tag)
		ImageView ivConsultantTag;
		@Bind(R.id.ff_articledetail_header_avatar)
		FrameLayout ffArticledetailHeaderAvatar;
		@Bind(R.id.tv_articledetail_header_author)
		TextView tvAuthor;
		@Bind(R.id.item_articledetail_header_submittime)
		TextView submittime;
		@Bind(R.id.followview)
		FollowUnFollowButtonView followview;
		@Bind(R.id.rl_titleview)
		RelativeLayout rlTitleview;
		@Bind(R.id.tv_articledetail_title)
		TextView tvTitle;
		@Bind(R.id.tv_articledetail_viewcount)
		TextView tvViewcount;
		@Bind(R.id.tv_articledetail_category)
		TextView tvCategory;
		@Bind(R.id.tv_articledetail_showallcommentcount)
		TextView tvCommentcount;
		@Bind(R.id.wv_articledetail_content)
		public WebView wvContent;

		@Override
		public void createView() {
			view = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.head_article, null);
		}

		@Override
		public void bindData(final Activity activity, final ArticleDetailInfo item) {
			super.bindData(activity, item);
			// A null item leaves every view unchanged.
			if (item != null) {
				// Without a user, only the author text is set; the avatar, tag, follow button and
				// click listeners keep their earlier state.
				if (item.user == null) {
					tvAuthor.setText("匿名用户");
				} else {
					if (TextUtils.isEmpty(item.user.nickname)) {
						tvAuthor.setText("匿名用户");
					} else {
						tvAuthor.setText(item.user.nickname);
					}
					if (DisplayUtils.isConsultant(item.user.showRole)) {
						ivConsultantTag.setVisibility(View.VISIBLE);
					} else {
						ivConsultantTag.setVisibility(View.GONE);
					}
					String avatar = item.user.avatar;
					if (!TextUtils.isEmpty(avatar)) {
						ivAvatar.setImageURI(ImageUrls.getImageUri(avatar));
					}
					// Compares the user id as a string with the current uid, so id 42 becomes
					// "42". The follow button is hidden on the reader's own article and otherwise
					// receives the id and the follow state.
					if (("" + item.user.id).equals(AppUtils.getUid())) {
						followview.setVisibility(View.GONE);
					} else {
						followview.setData("" + item.user.id, item.user.isFollow, activity);
					}

					tvAuthor.setOnClickListener(new HeadAuthorClickListener(this, activity, item));
					ivAvatar.setOnClickListener(new HeadAvatarClickListener(this, activity, item));

				}
				submittime.setText(DisplayUtils.formatTime("" + item.createTime));
				tvTitle.setText(item.title);
				tvViewcount.setText("阅读: " + item.viewCount);
				tvCategory.setText("类别: " + item.category);
				String commentcount = "" + item.commentCount;
				tvCommentcount.setText("全部评论 ( " + commentcount + " )");
				ImageUrlUtils.showContent(wvContent, item.content, item.imgList);
			}

		}

		@Override
		public void bindData(ArticleDetailInfo item) {
			super.bindData(item);
		}
	}

	/**
	 * The bottom bar shows the comment and praise counts and sets the listeners for adding a
	 * comment, opening the comments and praising.
	 */
	class ArticleFootHolder extends BaseHolder<ArticleDetailInfo> {

		@Bind(R.id.tv_articledetail_addcomment)
		TextView tvAddcomment;
		@Bind(R.id.tv_articledetail_commentscount)
		ImageView tvArticledetailCommentscount;
		@Bind(R.id.tv_articledetail_commtents_count_bottom)
		TextView tvCommtentsCount;
		@Bind(R.id.iv_articledetail_agreecount)
		ImageView ivArticledetailAgreecount;
		@Bind(R.id.tv_articledetail_agreecount)
		TextView tvAgreecount;
		@Bind(R.id.ll_articledetail_bottom)
		LinearLayout llArticledetailBottom;
		@Bind(R.id.ll_articledetail_commentscount)
		LinearLayout ll_articledetail_commentscount;

		@Override
		public void createView() {
			view = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.footbar_article, null);
		}

		@Override
		public void bindData(final Activity activity, final ArticleDetailInfo item) {
			// Unlike the header, this method does not check item, so a null item throws at the
			// first count.
			super.bindData(activity, item);
			tvCommtentsCount.setText("" + item.commentCount);
			tvAgreecount.setText("" + item.praiseCount);

			ll_articledetail_commentscount.setOnClickListener(new CommentCountClickListener(this));

			tvAddcomment.setOnClickListener(new AddCommentClickListener(this, item));

			// A praised value of 1 selects the praise icon and attaches no praise listener; any
			// other value deselects the icon and attaches AgreeClickListener.
			if (1 == item.praised) {
				ivArticledetailAgreecount.setSelected(true);
			} else {
				ivArticledetailAgreecount.setSelected(false);

				ivArticledetailAgreecount.setOnClickListener(new AgreeClickListener(this, activity, item));
			}
		}
	}

	class CommentHolder extends BaseHolder<ArticleCommentInfo> {
		public UserIdentityAvatarView avatar;
		public TextView authorView;
		public TextView submitTimeView;
		public TextView contentView;

		@Override
		public void createView() {
			view = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_articledetail_commentslist, null);
			avatar = (UserIdentityAvatarView) view.findViewById(R.id.iv_avatar);
			authorView = (TextView) view.findViewById(R.id.tv_articledetail_header_author);
			submitTimeView = (TextView) view.findViewById(R.id.item_articledetail_header_submittime);
			contentView = (TextView) view.findViewById(R.id.tv_articledetail_commentcontent);
		}

		@Override
		public void bindData(final Activity activity, final ArticleCommentInfo subItem) {
			super.bindData(activity, subItem);
			if (subItem != null) {
				// Without a user, the avatar, the author name and their listeners keep their
				// earlier state, while the content, the time and the row click are still set.
				if (subItem.user != null) {
					avatar.setAvatar(subItem.user.avatar128, subItem.user.show_role);
					avatar.setOnClickListener(new CommentAvatarClickListener(this, subItem, activity));
					authorView.setText(subItem.user.nickname);
					authorView.setOnClickListener(new CommentAuthorClickListener(this, subItem, activity));
				}
				String content = subItem.content;
				contentView.setText(content);

				// create_time is shown as given, unlike the header, which formats its time.
				submitTimeView.setText(subItem.create_time);

				// The whole row gets a CommentClickListener that holds this holder and the
				// comment.
				view.setOnClickListener(new CommentClickListener(this, subItem));
			}

		}
	}
}
