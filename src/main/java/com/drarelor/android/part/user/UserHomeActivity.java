/*
 * Shows one user's home page: a profile header loaded from the server above three tabbed lists
 * (article, question, answer). The lists are fragments that share the page's scroll view, refresh
 * layout and to-top button. onCreate inflates the views and tints the status bar on API 19 and
 * later. It then builds the fragments, which also registers for EventBus and starts the profile
 * load through the loading-page manager, and finally wires the listeners. Tab clicks update
 * currentIndex and previousIndex, restyle the tabs and swap the visible fragment, while
 * pull-to-refresh goes to the fragment at currentIndex. Chat and friend-list actions do nothing
 * until a successful load sets profile.
 */
package com.drarelor.android.part.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.CheckedFlag;
import com.drarelor.android.kit.event.CountHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.NewUserFollowUnFollowButton;
import com.drarelor.newpack.consultant.ConsultantAnswerFragment;
import com.drarelor.newpack.consultant.ConsultantArticleFragment;
import com.drarelor.newpack.consultant.ConsultantListFragment;
import com.drarelor.newpack.consultant.UserHomeQuestionFragment;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户主页
 */
public class UserHomeActivity extends FragmentActivity {

	/**
	 * Tags used to find fragments the fragment manager already holds after the activity is
	 * recreated, and to add new ones.
	 */
	private static final String TAG_ARTICLE = "aritclefragment";
	private static final String TAG_ANSWER = "AnswerFragment";
	private static final String TAG_QUESTION = "QuestionFragment";
	/**
	 * Passed to UserFriendsActivity as its starting tab and equal to that class's TAB_FANS.
	 */
	public static final int TAB_FANS = 1;
	public static final int TAB_ANSWER = 2;
	public static final String EXTRA_FANS_NUMBER = "fansnumber";
	public static final String EXTRA_FOLLOW_NUMBER = "follownumber";

	private static final String TAG = "UserHomeActivity";

	/**
	 * Null until loadProfile succeeds; handlers that need it return early while it is null.
	 */
	private UserProfile profile;
	private FragmentManager fragmentManager;
	private LinearLayout articleTab;
	private LinearLayout questionTab;
	private LinearLayout answerTab;
	private LinearLayout hobbyLayout;
	private TextView noHobbyText;
	private LinearLayout contentLayout;
	private ImageView backButton;
	private MySwipeToRefresh refreshLayout;
	private BottomScrollView bottomScrollView;
	private ConsultantArticleFragment articleFragment;
	private ConsultantAnswerFragment answerFragment;
	private UserHomeQuestionFragment questionFragment;
	private LoadingPageManager loadingPageManager;
	private TextView levelText;
	private LinearLayout privateMsgLayout;

	/**
	 * Ordered article, question, answer, so an index from 0 to 2 means the same tab here, in
	 * fragmentTags and in updateTabStyle.
	 */
	private ArrayList<ConsultantListFragment> pageFragments;

	private String[] fragmentTags;
	/**
	 * Fragment last switched to; it starts null, so the first switchFragment call always builds a
	 * transaction.
	 */
	private Fragment currentFragment;

	/**
	 * currentIndex is the tab on show, and previousIndex is the tab hidden by the last switch.
	 */
	private int currentIndex;
	private int previousIndex;

	/**
	 * Stays empty when the intent has no "id" extra, and the profile request then sends an empty
	 * uid.
	 */
	private String userId = "";
	private ImageView toTopButton;

	TextView fansText;

	private NewUserFollowUnFollowButton followButton;

	private ImageView articleIcon;
	private TextView articleText;
	private ImageView questionIcon;
	private TextView questionText;
	private ImageView answerIcon;
	private TextView answerText;

	private SimpleDraweeView avatarView;
	private TextView nicknameText;
	private TextView signatureText;
	private TextView fansCountText;
	private TextView followCountText;
	private TextView followText;
	private TextView followTextSecond;
	private TextView hobbyText1;
	private TextView hobbyText2;
	private TextView hobbyText3;
	private TextView hobbyText4;
	private TextView hobbyText5;
	private TextView hobbyText6;
	/**
	 * The six hobby views in order; bindProfile writes tag i into view i.
	 */
	private List<TextView> tagViews;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		// initViews calls setContentView, so every findViewById and everything after depends on it
		// running first.
		initViews();
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentFlag(true);
			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.base);
		}

		// initFragments hands the views found above to each fragment, and initListeners must
		// follow it because the refresh listener calls those fragments.
		initFragments();

		initListeners();

	}

	private void initViews() {
		setContentView(R.layout.activity_user_home);
		backButton = (ImageView) findViewById(R.id.iv_muyquestion_back);
		followButton = (NewUserFollowUnFollowButton) findViewById(R.id.iv_myquestions_ask);

		nicknameText = (TextView) findViewById(R.id.tv_userpage_nickname);
		signatureText = (TextView) findViewById(R.id.tv_userpage_words);
		fansCountText = (TextView) findViewById(R.id.tv_userpage_fans_count);
		followCountText = (TextView) findViewById(R.id.tv_user_follow_count);
		followText = (TextView) findViewById(R.id.tv_follow);
		followTextSecond = (TextView) findViewById(R.id.tv_follow);
		articleIcon = (ImageView) findViewById(R.id.iv_article);
		questionIcon = (ImageView) findViewById(R.id.iv_question);
		answerIcon = (ImageView) findViewById(R.id.iv_answer);
		articleText = (TextView) findViewById(R.id.tv_article);
		questionText = (TextView) findViewById(R.id.tv_question);
		answerText = (TextView) findViewById(R.id.tv_answer);
		avatarView = (SimpleDraweeView) findViewById(R.id.iv_userpage_avatar_login);
		articleTab = (LinearLayout) findViewById(R.id.consultant_ll_article);
		questionTab = (LinearLayout) findViewById(R.id.consultant_ll_question);
		answerTab = (LinearLayout) findViewById(R.id.consultant_ll_answer);
		contentLayout = (LinearLayout) findViewById(R.id.ll_LinearLayout);
		hobbyLayout = (LinearLayout) findViewById(R.id.ll_hobby);
		noHobbyText = (TextView) findViewById(R.id.tv_nohobby);
		hobbyText1 = (TextView) findViewById(R.id.hobby1);
		hobbyText2 = (TextView) findViewById(R.id.hobby2);
		hobbyText3 = (TextView) findViewById(R.id.hobby3);
		hobbyText4 = (TextView) findViewById(R.id.hobby4);
		hobbyText5 = (TextView) findViewById(R.id.hobby5);
		hobbyText6 = (TextView) findViewById(R.id.hobby6);
		refreshLayout = (MySwipeToRefresh) findViewById(R.id.user_home_scrooll);

		bottomScrollView = (BottomScrollView) findViewById(R.id.scrollView);

		levelText = (TextView) findViewById(R.id.userhome_tv_level);
		privateMsgLayout = (LinearLayout) findViewById(R.id.ll_pmsg);
		fansText = (TextView) findViewById(R.id.tv_fans);
		toTopButton = (ImageView) findViewById(R.id.iv_totop);
	}

	private void initLoadingPage() {
		// The manager wraps contentLayout and switches it between the loading, retry, empty and
		// content states.
		loadingPageManager = LoadingPageManager.generate(contentLayout, new LoadingPageListener() {

			@Override
			public void setRetryEvent(View retryView) {
				retryView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without a network a retry tap only prompts; with one it reloads and
						// shows loading until the callback picks the next state.
						if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
							NetworkUtils.promptNoNetwork(UserHomeActivity.this);
						} else {
							loadProfile();
							loadingPageManager.showLoading();
						}
					}
				});
			}
		});
		// The same check runs once at startup; without a network the retry view appears and no
		// request is sent.
		if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) { // 检查网络
			loadingPageManager.showRetry();
		} else {
			loadProfile();
			loadingPageManager.showLoading();
		}
	}

	private void initFragments() {
		// Lets CheckedFlag events reach the follow button; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// Incremented once per created page and decremented in onDestroy, after its value is
		// posted.
		BaseApplication.userHomeCount++;
		if (getIntent() != null && getIntent().getStringExtra("id") != null) {
			userId = getIntent().getStringExtra("id");
		}
		// Runs after userId is read, because loadProfile sends it.
		initLoadingPage();
		// The article tab starts styled as selected, matching currentIndex 0 set below.
		updateTabStyle(0);
		fragmentTags = new String[]{TAG_ARTICLE, TAG_QUESTION,
				TAG_ANSWER};

		fragmentManager = getSupportFragmentManager();

		// After recreation the fragment manager may already hold these fragments; reusing them by
		// tag keeps a second copy from being added.
		articleFragment = (ConsultantArticleFragment) fragmentManager.findFragmentByTag(TAG_ARTICLE);
		if (articleFragment == null) {
			articleFragment = new ConsultantArticleFragment();
		}

		// Every fragment receives userId and the shared views, whether it is new or reused.
		articleFragment.setViews(userId, bottomScrollView, refreshLayout, toTopButton);

		answerFragment = (ConsultantAnswerFragment) fragmentManager.findFragmentByTag(TAG_ANSWER);
		if (answerFragment == null) {
			answerFragment = new ConsultantAnswerFragment();
		}
		answerFragment.setViews(userId, bottomScrollView, refreshLayout, toTopButton);

		questionFragment = (UserHomeQuestionFragment) fragmentManager.findFragmentByTag(TAG_QUESTION);
		if (questionFragment == null) {
			questionFragment = new UserHomeQuestionFragment();
		}
		questionFragment.setViews(userId, bottomScrollView, refreshLayout, toTopButton);

		FragmentTransaction ft = fragmentManager.beginTransaction();
		pageFragments = new ArrayList<>();

		pageFragments.add(articleFragment);
		pageFragments.add(questionFragment);
		pageFragments.add(answerFragment);

		// A reused article fragment is shown and any reused siblings hidden; otherwise only the
		// article fragment is added, and the others are added on their first switch.
		if (articleFragment.isAdded()) {
			ft.show(articleFragment);
			if (questionFragment.isAdded()) {
				ft.hide(questionFragment);
			}
			if (answerFragment.isAdded()) {
				ft.hide(answerFragment);
			}
			ft.commit();
		} else {
			ft.add(R.id.fl_fragment, articleFragment, TAG_ARTICLE).commit();
		}

		currentIndex = 0;
		initTabs();

	}

	private void initTabs() {
		tagViews = new ArrayList<>();
		tagViews.add(hobbyText1);
		tagViews.add(hobbyText2);
		tagViews.add(hobbyText3);
		tagViews.add(hobbyText4);
		tagViews.add(hobbyText5);
		tagViews.add(hobbyText6);

	}

	/**
	 * Copies the follow state carried by a CheckedFlag event onto the follow button.
	 */
	public void onEventMainThread(CheckedFlag checkedFlag) {
		if (checkedFlag.checked) {
			followButton.setFollowedState();
		} else {
			followButton.setUnfollowedState();
		}
	}

	private void initListeners() {
		refreshLayout.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// index order matches pageFragments: article, question, answer
				switch (currentIndex) {
					case 0:
						articleFragment.pullRefresh();
						break;
					case 1:
						questionFragment.pullRefresh();
						break;
					case 2:
						answerFragment.pullRefresh();
						break;
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// One listener serves the three tabs and the follow and fans labels and counts,
		// dispatching on the clicked view's id.
		View.OnClickListener btnOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

					case R.id.consultant_ll_article:
						// 底色设置回白色
						refreshLayout.setBackgroundResource(R.color.white);
						updateTabStyle(0);

						// previousIndex is saved before currentIndex changes so switchFragment
						// knows which fragment to hide.
						previousIndex = currentIndex;
						currentIndex = 0;
						switchFragment(previousIndex, currentIndex);
						break;

					case R.id.consultant_ll_question:
						refreshLayout.setBackgroundResource(R.color.white);
						updateTabStyle(1);

						previousIndex = currentIndex;
						currentIndex = 1;
						switchFragment(previousIndex, currentIndex);
						break;

					case R.id.consultant_ll_answer:
						// The answer tab puts the background color behind its list instead of
						// white.
						refreshLayout.setBackgroundResource(R.color.background);
						updateTabStyle(2);
						previousIndex = currentIndex;
						currentIndex = 2;
						switchFragment(previousIndex, currentIndex);
						break;

					// Follow labels open the friends list on its follows tab, fans labels on its
					// fans tab.
					case R.id.tv_follow:
						openFriendsList(UserFriendsActivity.TAB_FOLLOW);
						break;
					case R.id.tv_user_follow_count:
						openFriendsList(UserFriendsActivity.TAB_FOLLOW);

						break;
					case R.id.tv_fans:
						openFriendsList(TAB_FANS);

						break;
					case R.id.tv_userpage_fans_count:
						openFriendsList(TAB_FANS);

						break;
				}
			}
		};

		articleTab.setOnClickListener(btnOnClickListener);
		questionTab.setOnClickListener(btnOnClickListener);
		answerTab.setOnClickListener(btnOnClickListener);
		fansCountText.setOnClickListener(btnOnClickListener);
		followCountText.setOnClickListener(btnOnClickListener);
		followText.setOnClickListener(btnOnClickListener);
		followTextSecond.setOnClickListener(btnOnClickListener);
		fansText.setOnClickListener(btnOnClickListener);

		privateMsgLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// profile is null until the first successful load, so a tap made before that is
				// ignored here.
				if (profile == null) {
					return;
				}
				Navigator.openChatIfAllowed(UserHomeActivity.this, profile.uid + "", profile.nickName, profile.avatar, profile.showRole + "");
			}
		});

	}

	/**
	 * Hides from, then either adds to under its tag the first time or shows it; nothing happens
	 * when to is already currentFragment. The tag comes from the field currentIndex, which callers
	 * set to the same value before calling. Going from answer (2) to a not-yet-added question (1)
	 * hides answer and adds question as QuestionFragment.
	 */
	public void switchFragment(int previousIndex, int currentIndex) {
		Fragment to = pageFragments.get(currentIndex);
		Fragment from = pageFragments.get(previousIndex);
		if (currentFragment != to) {
			currentFragment = to;
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			if (!to.isAdded()) {
				ft.hide(from).add(R.id.fl_fragment, to, fragmentTags[this.currentIndex]).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				ft.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	/**
	 * Needs profile for the uid and counts. The counts are passed as strings, so a fansCount of 12
	 * arrives as "12" and the fans tab reads 粉丝(12).
	 */
	private void openFriendsList(int index) {
		if (profile == null) {
			return;
		}

		Intent intent = new Intent(this, UserFriendsActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("uid", profile.uid + "");

		intent.putExtra(EXTRA_FANS_NUMBER, profile.fansCount + "");
		intent.putExtra(EXTRA_FOLLOW_NUMBER, profile.followCount + "");
		startActivity(intent);
	}

	/**
	 * Gives the selected tab's icon and text the base color and grays the other two; an index
	 * outside 0 to 2 changes nothing.
	 */
	private void updateTabStyle(int index) {
		switch (index) {
			case 0:
				articleIcon.setImageResource(R.drawable.userhome_article_selected);
				articleText.setTextColor(getResources().getColor(R.color.base));
				questionIcon.setImageResource(R.drawable.userhome_question_gray);
				questionText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				answerIcon.setImageResource(R.drawable.userhome_answer_gray);
				answerText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				break;
			case 1:
				articleIcon.setImageResource(R.drawable.userhome_article_gray);
				articleText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				questionIcon.setImageResource(R.drawable.userhome_question_selected);
				questionText.setTextColor(getResources().getColor(R.color.base));
				answerIcon.setImageResource(R.drawable.userhome_answer_gray);
				answerText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				break;
			case 2:
				articleIcon.setImageResource(R.drawable.userhome_article_gray);
				articleText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				questionIcon.setImageResource(R.drawable.userhome_question_gray);
				questionText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
				answerIcon.setImageResource(R.drawable.userhome_answer_selected);
				answerText.setTextColor(getResources().getColor(R.color.base));
				break;
		}
	}

	/**
	 * Reached only from loadProfile with a non-null profile.
	 */
	private void bindProfile() {

		followButton.setFollowState(userId, profile.isFollow, this);
		// 头像
		String avatar = profile.avatar;
		// An empty avatar leaves the image unset and adds no tap-to-enlarge handler.
		if (!TextUtils.isEmpty(avatar)) {
			Uri uri = ImageLoader2.getAvatarUri(avatar);
			avatarView.setImageURI(uri);
			Navigator.bindBigPictureClick(this, avatar, profile.nickName,
					avatarView, false);
		}
		// When userId equals the session key, the chat entry and follow button are hidden and a
		// fixed title replaces the nickname.
		if(UiUtils.getSessionKey().equals(userId)){
			privateMsgLayout.setVisibility(View.GONE);
			nicknameText.setText("我的主页");
			followButton.setVisibility(View.GONE);
		}else{
			nicknameText.setText(profile.nickName);
		}

		String signature = profile.signature;
		if (TextUtils.isEmpty(signature)) {
			signatureText.setText("当前没有设置签名哦~");
		} else {
			signatureText.setText(signature);
		}
		fansCountText.setText(profile.fansCount + "");
		followCountText.setText(profile.followCount + "");
		levelText.setText(profile.level);
		List<UserProfile.UserTagsBean> tags = profile.userTags;
		// An empty or absent tag list hides the hobby row and shows the no-hobby text instead.
		if (tags == null || tags.size() == 0) {
			hobbyLayout.setVisibility(View.GONE);
			noHobbyText.setVisibility(View.VISIBLE);
		} else {
			// The size check keeps index i inside the six tag views; tags are written in list
			// order and each written view is made visible.
			if (tags.size() <= 6) {
				for (int i = 0; i < tags.size(); i++) {
					UserProfile.UserTagsBean tag = tags.get(i);
					tagViews.get(i).setText(tag.title);
					tagViews.get(i).setVisibility(View.VISIBLE);
				}
			}
		}

	}

	private void loadProfile() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", userId + "");
		NetFacade.request("/api/user/getUserProfile/v1.json", TAG, params, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject o, String json) {
				// profile is assigned before the null check, so a null parse leaves the
				// profile-dependent handlers inert and the retry view replaces the content.
				profile = com.alibaba.fastjson.JSON.parseObject(json, UserProfile.class);
				loadingPageManager.showContent();
				if (profile != null) {
					bindProfile();
				} else {
					loadingPageManager.showRetry();
				}

			}

			@Override
			public void onError(String desc) {
				super.onError(desc);
				// A failed request switches the page to the retry view so the user can reload.
				loadingPageManager.showRetry();
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				// 无内容
				loadingPageManager.showEmpty();
			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The count is posted before the decrement, so receivers get a value that still includes
		// this page.
		EventBus.getDefault().post(new CountHolder(BaseApplication.userHomeCount));
		BaseApplication.userHomeCount--;
		// Cancels pending requests made under TAG, the tag loadProfile uses.
		NetFacade.cancelRequests(TAG);
		EventBus.getDefault().unregister(this);
	}

	/* 使状态栏透明 */
	@TargetApi(19)
	private void setTranslucentFlag(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit, keeping the other window flags, then
		// writes the attributes back.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics tracking is skipped in test mode; onResume makes the same check so the pause
		// and resume calls stay paired.
		if (!BaseApplication.isTestMode()) {
			// 友盟
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!BaseApplication.isTestMode()) {
			// 友盟
			MobclickAgent.onResume(this);
		}

		// 每次进入应用判断一下
		if (!BaseApplication.socketConnecting && UserAccountManager.isLoggedIn() && BaseApplication.serverConfig.environment == 3) {
			ToastUtils.show("socket已断，正重连。。。");
			UserAccountManager.getInstance().connectSocket();
		} else {
			if(BaseApplication.socketConnecting)
			ToastUtils.show("socketing");
		}
	}
}
