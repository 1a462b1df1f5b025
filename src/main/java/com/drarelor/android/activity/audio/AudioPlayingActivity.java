/*
 * Detail screen for one audio item, built on BaseDetailActivity's hooks. It uses detail type 3, no
 * list header and no web view. Its AudioDetailAdapter gets a comment listener and a foot listener.
 * The head holder shows the audio's cover, metadata and a play bar. The foot holder shows the
 * add-comment entry. CommentItemHolder shows each comment. The ServiceConnection callbacks do
 * nothing. ensureAdapter creates the comment list controller only on first use.
 */
package com.drarelor.android.activity.audio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.AudioCommentInfo;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.view.CommentListController;
import com.drarelor.android.view.PlayBarView;
import com.drarelor.android.view.UserIdentityAvatarView;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailAdapter;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.ListHeader;

public class AudioPlayingActivity extends BaseDetailActivity implements ServiceConnection {

	private static final String	TAG	= "AudioPlayingActivity";

	CommentListController<AudioDetailInfo, AudioCommentInfo>	listAdapter;
	AudioDetailInfo				audioDetail;

	@Override
	protected int getDetailType() {
		return 3;
	}

	@Override
	protected ListHeader createListHeader() {
		return null;
	}

	@Override
	protected DetailAdapter createDetailAdapter() {
		PlayingCommentListener commentListener = new PlayingCommentListener(this);
		PlayingFootListener footListener = new PlayingFootListener(this);
		// The adapter is stored in the inherited detailAdapter field as well as returned, so the
		// activity keeps its own reference to it.
		detailAdapter = new AudioDetailAdapter(this, commentListener, footListener);
		return detailAdapter;
	}

	@Override
	protected WebView createWebView() {
		return null;
	}

	@Override
	protected BaseHolder createFootHolder() {
		return new FootHolder();
	}

	@Override
	protected BaseHolder createHeadHolder() {
		return new HeadItemHolder();
	}

	/**
	 * Top block of the screen. bind expects itemData's coverUrl and user to be present whenever
	 * itemData itself is non-null.
	 */
	class HeadItemHolder extends BaseHolder<AudioDetailInfo> {

		SimpleDraweeView coverView;
		TextView titleView;
		TextView authorView;
		TextView createTimeView;
		TextView categoryView;
		TextView playedCountView;
		PlayBarView playBar;
		TextView commentCountView;

		@Override
		public void initItemView() {
			itemView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_audio_playing_head, null);
			coverView = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
			titleView = (TextView) itemView.findViewById(R.id.tv_audio_title);
			authorView = (TextView) itemView.findViewById(R.id.tv_audio_author);
			createTimeView = (TextView) itemView.findViewById(R.id.tv_create_time);
			playedCountView = (TextView) itemView.findViewById(R.id.tv_played_count);
			playBar = (PlayBarView) itemView.findViewById(R.id.playbar);
			commentCountView = (TextView) itemView.findViewById(R.id.tv_audioplaying_showallcommentcount);
			categoryView = (TextView) itemView.findViewById(R.id.tv_category);
		}

		@Override
		public void bind(Activity activity, AudioDetailInfo itemData) {
			super.bind(activity, itemData);
			if (itemData != null) {
				String subUrlString = itemData.coverUrl;
				// A cover URL without "http" anywhere in it is treated as relative and given the
				// base URL as a prefix. For example "/img/a.jpg" becomes base URL plus
				// "/img/a.jpg". The result is written back into itemData, so a later bind finds
				// "http" and does not add the prefix again.
				if (!subUrlString.contains("http")) {
					subUrlString = BaseApplication.getBaseUrl() + subUrlString;
					itemData.coverUrl = subUrlString;
				}
				coverView.setImageURI(Uri.parse(subUrlString));
				titleView.setText(itemData.title);
				createTimeView.setText(DateFormatter.formatPublishTime(itemData.publishTime));
				authorView.setText(itemData.user.nickname);
				// Turned into a String because TextView.setText(int) would treat the number as a
				// resource id.
				playedCountView.setText(itemData.playCount + "");
				playBar.setAudio(itemData, null, AudioPlayingActivity.this);
				// A commentCount of 12 gives "全部评论( 12 )".
				commentCountView.setText("全部评论( " + itemData.commentCount + " )");
				// A null or empty category clears the text, so a reused header does not keep an
				// earlier category.
				if (TextUtils.isEmpty(itemData.categoryTitle)) {
					categoryView.setText("");
				} else {
					categoryView.setText("分类 : " + itemData.categoryTitle);
				}
			}
		}
	}

	class FootHolder extends BaseHolder<AudioDetailInfo> {

		/**
		 * Filled by the generated ViewBinder. bind uses it directly, so binding must have happened
		 * before bind runs or the click listener call fails on null.
		 */
		@Bind(R.id.et_questiondetail_addanswer)
		TextView mEtAddanswer;

		@Override
		public void initItemView() {
			itemView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.foot_question, null);
		}

		@Override
		public void bind(Activity activity, AudioDetailInfo itemData) {
			super.bind(activity, itemData);

			// A new listener each bind carries the current itemData, so the add-comment action
			// targets the audio now shown.
			mEtAddanswer.setOnClickListener(new AddCommentClickListener(this, activity, itemData));

		}
	}

	/**
	 * Both ServiceConnection callbacks are empty, so connecting or losing a service changes
	 * nothing on this screen.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	/**
	 * Creates the comment list controller only on the first call. Later calls reuse the same
	 * instance.
	 */
	final void ensureAdapter() {
		if (listAdapter == null) {
			listAdapter = new AudioCommentListController(this, this);
		}
	}

	/**
	 * One comment row: avatar with role badge, author, time and text.
	 */
	class CommentItemHolder extends BaseHolder<AudioCommentInfo> {

		UserIdentityAvatarView	avatarView;
		TextView				authorView;
		TextView				timeView;
		TextView				contentView;

		@Override
		public void initItemView() {
			itemView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_audio_commentslist, null);
			avatarView = (UserIdentityAvatarView) itemView.findViewById(R.id.iv_avatar);
			authorView = (TextView) itemView.findViewById(R.id.tv_audio_author);
			timeView = (TextView) itemView.findViewById(R.id.item_audio_submittime);
			contentView = (TextView) itemView.findViewById(R.id.tv_audio_commentcontent);
		}

		@Override
		public void bind(final Activity activity, final AudioCommentInfo itemData) {
			super.bind(activity, itemData);
			if (itemData != null) {
				// A comment without a user gets its avatar hidden and its name and listeners
				// cleared. The time and content are still updated.
				if (itemData.user != null) {
					avatarView.setVisibility(View.VISIBLE);
					// showRole is turned into a String by concatenating it with "".
					avatarView.setAvatar(itemData.user.avatar, "" + itemData.user.showRole);
					authorView.setText(itemData.user.nickname);
					authorView.setOnClickListener(new CommentAuthorClickListener(this, activity, itemData));
					avatarView.setOnClickListener(new CommentAvatarClickListener(this, activity, itemData));
				} else {
					// INVISIBLE rather than GONE keeps the avatar's space, so rows without a user
					// line up with the others.
					avatarView.setVisibility(View.INVISIBLE);
					authorView.setText("");
					authorView.setOnClickListener(null);
					avatarView.setOnClickListener(null);
				}
				timeView.setText(DateFormatter.formatPublishTime(itemData.publishTime));
				contentView.setText(itemData.content);
			}
		}
	}

	@Override
	protected void initListeners() {

	}
}
