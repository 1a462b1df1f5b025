/*
 * Shows one user's home page: a profile header, hobby tags and three content tabs (articles,
 * questions, answers), each backed by a fragment. onCreate has to run initViews first, because
 * initData, selectTab and the listeners all use the views it looks up. initData reads the user id
 * from the intent and starts the profile request through initLoadingPage. It then creates the
 * three tab fragments, giving each the same user id, scroll view, refresh view and to-top button,
 * and adds only the article fragment at start. From initData until onDestroy the activity is
 * registered on the default EventBus, and a counter in BaseApplication tracks how many of these
 * pages are alive.
 */
package com.drarelor.android.activity.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.event.ActivityCountEvent;
import com.drarelor.android.event.FollowStateEvent;
import com.drarelor.android.manager.FeatureSwitch;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.AvatarLoader;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.view.NewUserFollowUnFollowButton;
import com.drarelor.newpack.fragment.AnswerFragment;
import com.drarelor.newpack.fragment.ArticleFragment;
import com.drarelor.newpack.fragment.QuestionFragment;
import com.drarelor.newpack.fragment.UserTabFragment;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.image.ImageUrls;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户主页界面
 */
public class UserHomeActivity extends FragmentActivity {
	private static final String TAG="UserHomeActivity";
    /**
     * Fragment tags, stored in fragmentTags in article, question, answer order and used when a
     * fragment is added to fl_fragment.
     */
    private static final String ARTICLE_FRAGMENT_TAG = "aritclefragment";
    private static final String ANSWER_FRAGMENT_TAG = "AnswerFragment";
    private static final String QUESTION_FRAGMENT_TAG = "QuestionFragment";
	/**
	 * Tab indices matching selectTab's cases: 0 is articles, 1 questions, 2 answers.
	 */
	public static final int TAB_QUESTION=1;
	public static final int TAB_ANSWER=2;
	/**
	 * Intent extra keys under which startUserFriends passes the profile's fan and following counts
	 * to UserFriendsActivity.
	 */
	public static final String EXTRA_FANS_NUMBER = "fansnumber";
	public static final String EXTRA_FOLLOW_NUMBER = "follownumber";
	/**
	 * Stays empty until initData copies the "id" extra; with no extra, the profile request is sent
	 * with an empty uid.
	 */
	private String userId = "";
	private ImageView backButton;
	private NewUserFollowUnFollowButton followButton;
	private TextView nicknameView,signatureView,fansCountView,followCountView;
	private TextView followText;
	private TextView followLabel;
	private ImageView articleIcon,questionIcon,answerIcon;
	private TextView articleText,questionText,answerText;
	private SimpleDraweeView avatarView;
	private LinearLayout articleLayout,questionLayout,answerLayout;
	private FragmentManager fragmentManager;
	UserProfile profile;
	ArticleFragment articleFragment;
	QuestionFragment questionFragment;
	AnswerFragment answerFragment;
    private LoadingPageManager loadingPageManager;
    private LinearLayout contentLayout;
    private LinearLayout hobbyLayout;
    private TextView noHobbyView;
    private TextView hobbyTag1,hobbyTag2,hobbyTag3,hobbyTag4,hobbyTag5,hobbyTag6;
    private MySwipeToRefresh swipeRefresh;
    private TextView levelView;
    /**
     * Holds hobbyTag1 to hobbyTag6 in order, filled by initHobbyViews, so bindProfile can put tag
     * i into view i.
     */
    private List<TextView> hobbyViews;
    private LinearLayout privateMsgLayout;
    /**
     * Holds the fragments in article, answer, question order; switchFragment indexes it by
     * position.
     */
    private ArrayList<UserTabFragment> fragments;
    private String[] fragmentTags;
    /**
     * The fragment last switched to; it is null until the first switchFragment call, so that first
     * call always runs a transaction.
     */
    private Fragment currentFragment;
	int currentTab;
	int selectedTab;
    private BottomScrollView scrollView;
	TextView fansView;
	private ImageView toTopButton;
	Handler handler = new UserHomeHandler(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on, so the translucent status bar and its
        // base-colour tint are only applied there.
        if (Build.VERSION.SDK_INT >= 19) {
            setStatusBarTranslucent(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.base);
        }
        // initData must follow initViews because selectTab(0) and the fragment setup read views
        // looked up there; initListeners in turn needs swipeRefresh and the tab layouts.
        initData();
        initListeners();
    }

    private void initViews() {
        setContentView(R.layout.activity_user_home);
        backButton=(ImageView) findViewById(R.id.iv_muyquestion_back);
        followButton=(NewUserFollowUnFollowButton) findViewById(R.id.iv_myquestions_ask);
        nicknameView=(TextView) findViewById(R.id.tv_userpage_nickname);
        signatureView=(TextView) findViewById(R.id.tv_userpage_words);
        fansCountView=(TextView) findViewById(R.id.tv_userpage_fans_count);
        followCountView=(TextView) findViewById(R.id.tv_user_follow_count);
        followText=(TextView) findViewById(R.id.tv_follow);
        followLabel=(TextView) findViewById(R.id.tv_follow);
        articleIcon=(ImageView) findViewById(R.id.iv_article);
        questionIcon=(ImageView) findViewById(R.id.iv_question);
        answerIcon=(ImageView) findViewById(R.id.iv_answer);
        
        articleText=(TextView) findViewById(R.id.tv_article);
        questionText=(TextView) findViewById(R.id.tv_question);
        answerText=(TextView) findViewById(R.id.tv_answer);
        avatarView=(SimpleDraweeView) findViewById(R.id.iv_userpage_avatar_login);
        articleLayout=(LinearLayout) findViewById(R.id.consultant_ll_article);
        questionLayout=(LinearLayout) findViewById(R.id.consultant_ll_question);
        answerLayout=(LinearLayout) findViewById(R.id.consultant_ll_answer);
        contentLayout=(LinearLayout) findViewById(R.id.ll_LinearLayout);
        hobbyLayout=(LinearLayout) findViewById(R.id.ll_hobby);
        noHobbyView=(TextView) findViewById(R.id.tv_nohobby);
        hobbyTag1=(TextView) findViewById(R.id.hobby1);
        hobbyTag2=(TextView) findViewById(R.id.hobby2);
        hobbyTag3=(TextView) findViewById(R.id.hobby3);
        hobbyTag4=(TextView) findViewById(R.id.hobby4);
        hobbyTag5=(TextView) findViewById(R.id.hobby5);
        hobbyTag6=(TextView) findViewById(R.id.hobby6);
        swipeRefresh=(MySwipeToRefresh) findViewById(R.id.user_home_scrooll);
        scrollView=(BottomScrollView) findViewById(R.id.scrollView);
        levelView=(TextView) findViewById(R.id.userhome_tv_level);
         privateMsgLayout=(LinearLayout) findViewById(R.id.ll_pmsg);
		fansView = (TextView) findViewById(R.id.tv_fans);
		toTopButton=(ImageView) findViewById(R.id.iv_totop);
    }

	private void initLoadingPage() {
		loadingPageManager = LoadingPageManager.create(contentLayout,
				new LoadingCallback(this));
		//如果网络不可用时需要的特殊处理
		if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
			loadingPageManager.showError();
		}else{
            // The request is started before the loading state is shown; when offline, no request
            // is made and the error page is the only outcome.
            loadProfile();
			loadingPageManager.showLoading();
		}
	}

    private void initData() {
    	EventBus.getDefault().register(this);
		// Incremented here and decremented in onDestroy, so it counts live instances; opening a
		// second user page from the first makes it 2.
		BaseApplication.userHomeCount++;
    	// The id is copied only when the extra is present, so userId never becomes null.
    	if (getIntent() != null&&getIntent().getStringExtra("id")!=null) {
    		userId = getIntent().getStringExtra("id");
		}
    	// initLoadingPage needs userId set first, since loadProfile sends it as the uid.
    	initLoadingPage();
    	// Marks the article tab as selected, matching the article fragment added below.
    	selectTab(0);
    	fragmentTags=new String[]{
    			ARTICLE_FRAGMENT_TAG,QUESTION_FRAGMENT_TAG,ANSWER_FRAGMENT_TAG
    	};
    	fragmentManager = getSupportFragmentManager();
		articleFragment=new ArticleFragment();
		// All three fragments get the same user id and the activity's scroll view, refresh view
		// and to-top button, so they share one scrolling container rather than owning their own.
		articleFragment.init(userId,scrollView,swipeRefresh,toTopButton);
		questionFragment=new QuestionFragment();
		questionFragment.init(userId,scrollView,swipeRefresh,toTopButton);
		answerFragment=new AnswerFragment();
		answerFragment.init(userId,scrollView,swipeRefresh,toTopButton);
		FragmentTransaction transaction = fragmentManager.a();
		fragments = new ArrayList<>();
		fragments.add(articleFragment);
		fragments.add(answerFragment);
		fragments.add(questionFragment);
		// Only the article fragment is placed in fl_fragment here, under ARTICLE_FRAGMENT_TAG; the
		// other two are added on their first switch.
		transaction.a(R.id.fl_fragment, articleFragment, ARTICLE_FRAGMENT_TAG).h();
		selectedTab=0;
		// This must run before bindProfile indexes hobbyViews.
		initHobbyViews();
	}

	private void initHobbyViews() {
		hobbyViews=new ArrayList<TextView>();
		hobbyViews.add(hobbyTag1);
		hobbyViews.add(hobbyTag2);
		hobbyViews.add(hobbyTag3);
		hobbyViews.add(hobbyTag4);
		hobbyViews.add(hobbyTag5);
		hobbyViews.add(hobbyTag6);
	}

	/**
	 * EventBus delivers this on the main thread while the activity is registered, so the follow
	 * button can be updated directly: followed shows the followed look, anything else the
	 * add-friend look.
	 */
	public void onEventMainThread(FollowStateEvent followStateEvent){
		if(followStateEvent.followed){
			followButton.showFollowed();
		}else{
			followButton.showAddFriend();
		}
	}

    private void initListeners() {
    	swipeRefresh.setColorSchemeResources(R.color.base,R.color.base_deep,R.color.oriange);
    	swipeRefresh.setOnRefreshListener(new RefreshListener(this));
    	backButton.setOnClickListener(new BackClickListener(this));
		// One TabClickListener serves the three tab layouts as well as the fan and follow count
		// views and their labels.
		TabClickListener clickListener = new TabClickListener(this);
		articleLayout.setOnClickListener(clickListener);
    	questionLayout.setOnClickListener(clickListener);
		answerLayout.setOnClickListener(clickListener);
		fansCountView.setOnClickListener(clickListener);
		followCountView.setOnClickListener(clickListener);
		followText.setOnClickListener(clickListener);
		followLabel.setOnClickListener(clickListener);
		fansView.setOnClickListener(clickListener);
    	privateMsgLayout.setOnClickListener(new PrivateMsgClickListener(this));
    }
    /**
     * Example: switchFragment(0, 2) targets fragments.get(2), the question fragment. If the target
     * is already current, nothing happens. A target not yet added goes into fl_fragment under
     * fragmentTags[selectedTab], so that tag comes from selectedTab, not toPosition. An already
     * added target is reused instead of being added again.
     */
    public void switchFragment(int fromPosition,int toPosition){
    	Fragment fragment = fragments.get(toPosition);
    	Fragment fromFragment=fragments.get(fromPosition);
		if (currentFragment != fragment) {
			currentFragment = fragment;
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.a();
			if(!fragment.isAdded()) {
				transaction.b(fromFragment).a(R.id.fl_fragment, fragment, fragmentTags[selectedTab]).h();
			}else{
				transaction.b(fromFragment).c(fragment).h();
			}
		}
    }


	/**
	 * Reads profile, so it only works once the profile has been loaded into that field; position
	 * goes as the "index" extra, alongside uid and both counts.
	 */
	private void startUserFriends(int position) {
		Intent followIntent=new Intent(this, UserFriendsActivity.class);
		followIntent.putExtra("index", position);
		followIntent.putExtra("uid",profile.uid);
		followIntent.putExtra(EXTRA_FANS_NUMBER,profile.fans);
		followIntent.putExtra(EXTRA_FOLLOW_NUMBER,profile.following);
		startActivity(followIntent);
	}
    
	/**
	 * 选中tab时对tab文件颜色的改变
	 * @param position
	 */
	final void selectTab(int position) {
		// Each case gives the chosen tab the selected icon and base colour and grays the other
		// two; any position other than 0, 1 or 2 changes nothing.
		switch (position) {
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

		default:
			break;
		}
	}
	/**
	 * 加载用户信息bind到view
	 */
	final void bindProfile() {
    	// Needs profile to be non-null; the follow button is bound to the viewed user's id and the
    	// profile's is_follow state.
    	followButton.bind(userId, profile.is_follow, this);
		String avatarid = profile.avatar256;
		if (!TextUtils.isEmpty(avatarid)) {
			// The avatar URI is set directly, and AvatarLoader.load is also called with the same
			// id and the nickname; both steps are skipped when avatar256 is empty.
			Uri allImageUrl= ImageUrls.toUri(avatarid);
			avatarView.setImageURI(allImageUrl);
			AvatarLoader.load(this,avatarid,profile.nickname,avatarView,false);
		}
		// Compares the logged-in uid with the viewed id; on a match the follow button is hidden
		// too and the title becomes "我的主页" instead of the nickname.
		if (AppUtils.getUid().equals(userId)) {
			//如果是我自己就不显示私信按钮
			privateMsgLayout.setVisibility(View.GONE);
			nicknameView.setText("我的主页");
			followButton.setVisibility(View.GONE);
			
		}else{
			nicknameView.setText(profile.nickname);
		}
		String signature = profile.signature;
		if (TextUtils.isEmpty(signature)) {
			signatureView.setText("当前没有设置签名哦~");
		}else{
			signatureView.setText(signature);
		}
		
		fansCountView.setText(profile.fans);
		followCountView.setText(profile.following);
		levelView.setText(profile.title);
		List<UserProfile.UserTagsEntity> userTags = profile.userTags;
		// A null or empty tag list hides the hobby row and shows the no-hobby text instead.
		if(userTags==null||userTags.size()==0){
			hobbyLayout.setVisibility(View.GONE);
			noHobbyView.setVisibility(View.VISIBLE);
		}else{
			//如果超过了6个就不显示
			if(userTags.size()<=6){
				// Example: three tags fill hobby1 to hobby3 and make them visible, while hobby4 to
				// hobby6 keep their layout state; with seven or more tags no view is touched.
				for (int i = 0; i < userTags.size(); i++) {
					UserProfile.UserTagsEntity userTagsEntity = userTags.get(i);
					hobbyViews.get(i).setText(userTagsEntity.title);
					hobbyViews.get(i).setVisibility(View.VISIBLE);
				}
			}
		}
		
	}
	//信息载入
	final void loadProfile() {
		// uid is sent as a string, and TAG is passed so that onDestroy's ApiClient.cancel(TAG) can
		// drop the request if the page closes first.
		String url = ApiUrls.USER_INFO;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", "" + userId);
		ApiClient.request(url, TAG, params, false, new ProfileLoadCallback(this));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The count is posted before it is decremented, so the event includes this instance; with
		// one page open, the event holds 1 and the counter then becomes 0.
		EventBus.getDefault().post(new ActivityCountEvent(BaseApplication.userHomeCount));
		BaseApplication.userHomeCount--;
        ApiClient.cancel(TAG);
		// Pairs with the register call in initData.
		EventBus.getDefault().unregister(this);
	}
	
    @TargetApi(19)
    private void setStatusBarTranslucent(boolean makeTranslucent) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // true ORs the flag into the window flags; false clears only that bit and leaves the other
        // flags as they were.
        if (makeTranslucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }
    @Override
    protected void onPause() {
    	super.onPause();
    	// Analytics pause and resume calls are skipped in debug builds and are paired between
    	// onPause and onResume.
    	if(!BaseApplication.isDebug()){
    		MobclickAgent.onPause(this);	
    	}

    }
    @Override
    protected void onResume() {
    	super.onResume();
    	if(!BaseApplication.isDebug()){
    		MobclickAgent.onResume(this);	
    	}
		// When the socket is not connected, the feature switch is on and the socket client's state
		// equals 3, a debug toast is shown and a reconnect is requested; when connected, only a
		// debug toast is shown.
		if(!BaseApplication.socketConnected&& FeatureSwitch.isEnabled()&&BaseApplication.socketClient.state== 3){
			ToastUtils.showDebug("socket已断，正重连。。。");
			FeatureSwitch.getInstance().reconnect();
		}else if(BaseApplication.socketConnected){
			ToastUtils.showDebug("socketing");
		}
    }
}
