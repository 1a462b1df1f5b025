/*
 * Displays a consultant's home page: a header with avatar, background, signature, level, fan count
 * and follow button, above four embedded tab fragments (article, voice, answer, profile) inside a
 * pull-to-refresh view. onCreate inflates the views, then initData reads the consultant id from
 * the intent, wires the fragments and starts the info request, then initListeners attaches click
 * and touch handlers. Results come back through dataHandler and touch the profile field. loadRoles
 * then finds the role title, from a cached preference string or from a network request.
 * bindProfileData fills the header and the profile fragment from that profile.
 */
package com.drarelor.android.activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.user.UserFriendsActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.ConsultantRoleAndTag;
import com.drarelor.android.domain.ProfilrJson;
import com.drarelor.android.event.ActivityCountEvent;
import com.drarelor.android.fragment.ConsultantAnswerFragment;
import com.drarelor.android.fragment.ConsultantArticleFragment;
import com.drarelor.android.fragment.ConsultantProfileFragment;
import com.drarelor.android.fragment.ConsultantVoiceFragment;
import com.drarelor.android.manager.ConsultantDataManager;
import com.drarelor.android.manager.FeatureSwitch;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.PreferenceUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.android.view.PullToRefreshView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.UserFollowUnFollowButton;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConsultantHomeActivity extends FragmentActivity {
	
	/**
	 * Tab indices used by selectTab; TAB_PROFILE also indexes the fragments array when the first
	 * visible fragment is chosen.
	 */
	private static final int TAB_PROFILE = 3;
	private static final int TAB_ARTICLE = 0;
	private static final int TAB_ANSWER = 1;
	private static final int TAB_VOICE = 2;
	public static final int ROLE_REQUEST_SIZE = 10;
	public static final int TAG_REQUEST_TYPE=5;
	/**
	 * Passed as the type argument to requestRoles in loadRoles, together with a size of 10.
	 */
	public static final int ROLE_REQUEST_TYPE=6;
	/**
	 * Intent extra keys under which openFriendsPage passes the fan and following counts to the
	 * friends screen.
	 */
	public static final String EXTRA_FANS_NUMBER = "fansnumber";
	public static final String EXTRA_FOLLOW_NUMBER = "follownumber";
	
	int currentTab;
	/**
	 * Read from the intent extra "id"; it stays null when the extra is absent, and that null is
	 * still stored in preferences and sent with requests.
	 */
	String consultantId;
	String unusedText;
	
	Fragment[] fragments;
	ConsultantArticleFragment articleFragment;
	ConsultantAnswerFragment answerFragment;
	ConsultantVoiceFragment voiceFragment;
	private ConsultantProfileFragment profileFragment;
	FragmentTransaction transaction;
	FragmentManager fragmentManager;
	/**
	 * These flags are handed to the fragments in initData as primitive values, so later changes to
	 * these fields here do not reach the fragments.
	 */
	boolean articleLoading;
	boolean answerLoading;
	boolean voiceLoading;
	boolean articleFinished;
	boolean voiceFinished;
	boolean answerFinished;
	
	/**
	 * Null until consultant data arrives; loadRoles, bindProfileData and openFriendsPage all
	 * dereference it, so none may run before it is set.
	 */
	ProfilrJson profile;
	LoadingPageManager loadingPageManager;
	List<ConsultantRoleAndTag.RoleListEntity> roles = new ArrayList<>();
	/**
	 * Starts empty, so showProfile receives an empty role title whenever no cached role id matches
	 * profile.show_role.
	 */
	String roleTitle= "";
	private  static int sDefaultIndex=1;
	private boolean dataLoaded = false;
    private RightTextTitlebarView titleBar;
    private SimpleDraweeView backgroundImage;
    private ScrollView scrollView;
    private LinearLayout articleLayout,voiceLayout,answerLayout,messageLayout;
    private ImageView articleIcon,answerIcon,voiceIcon;
    private TextView articleText,answerText,voiceText,fansText,levelText;
    TextView signatureText;
    private UserFollowUnFollowButton followButton;
    private SimpleDraweeView avatarImage;
    private LinearLayout fansLayout;
    private LinearLayout levelLayout;
    PullToRefreshView refreshView;
    private ImageView profileIcon;
    private LinearLayout profileLayout ;
	 
	private TextView  profileText;
	LinearLayout dividerLayout;
	FrameLayout signatureContainer;
	private LinearLayout statusLayout;
	private Fragment tabVoiceFragment;
	private ImageView badgeIcon;
	private LinearLayout askLayout;

	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: initData and initListeners use the views it looks up, and
        // findFragmentById only works once the layout is inflated.
        initViews();
     // Android4.4及以上为沉浸式状态栏
    		if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
    			// 透明状态栏
    			setTranslucentStatus(true);
    			// Paints the base colour behind the now translucent status bar so the header
    			// colour extends under it.
    			com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
    			tintManager.setStatusBarTintEnabled(true);
    			tintManager.setStatusBarTintResource(R.color.base);
    		}
        // initData runs before initListeners, so the refresh view already has pulling disabled
        // when its listeners are attached.
        initData();
        initListeners();
     }
	/**
	 * FLAG_TRANSLUCENT_STATUS exists from API 19, which is why the only call in onCreate is
	 * guarded by the KITKAT check.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {   
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits =WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// OR sets just the translucent bit and AND with its complement clears just that bit,
		// leaving the other window flags unchanged.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// The edited copy of the attributes only takes effect once it is set back on the window.
		win.setAttributes(winParams);

	}
	private void initViews() {
        setContentView(R.layout.activity_consultant_homepage);
        scrollView = (ScrollView) findViewById(R.id.cosultant_home_scrooll);
        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0,0);
        articleLayout = (LinearLayout) findViewById(R.id.consultant_ll_article);
        voiceLayout = (LinearLayout) findViewById(R.id.consultant_ll_voice);
        answerLayout = (LinearLayout) findViewById(R.id.consultant_ll_answer);
        articleIcon = (ImageView) findViewById(R.id.iv_article);
        articleText = (TextView) findViewById(R.id.tv_article);
        voiceIcon = (ImageView) findViewById(R.id.iv_voice);
        voiceText = (TextView) findViewById(R.id.tv_voice);
        answerIcon = (ImageView) findViewById(R.id.iv_answer);
        answerText = (TextView) findViewById(R.id.tv_answer);
        avatarImage = (SimpleDraweeView) findViewById(R.id.consultant_home_avatar);
        fansText = (TextView) findViewById(R.id.consultant_tv_fans);
        levelText = (TextView)findViewById(R.id.consultant_tv_level);
        messageLayout=(LinearLayout) findViewById(R.id.consultant_home_ll_message);
        titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.iv_brckground);
        signatureText = (TextView) findViewById(R.id.tv_consultant_signature);
        followButton = (UserFollowUnFollowButton) findViewById(R.id.consultant_tv_ask);
        fansLayout = (LinearLayout) findViewById(R.id.ll_fans);
        levelLayout = (LinearLayout) findViewById(R.id.ll_level);
        refreshView = (PullToRefreshView) findViewById(R.id.cosultant_home_pull);
        profileIcon = (ImageView) findViewById(R.id.iv_userprofile);
        profileText = (TextView) findViewById(R.id.tv_userprofile);
        profileLayout = (LinearLayout) findViewById(R.id.consultant_ll_userprofile);
        signatureContainer = (FrameLayout) findViewById(R.id.fl_cosultant_signature);
        refreshView.setBackgroundResource(R.color.white);
		dividerLayout  = (LinearLayout) findViewById(R.id.line4);
    }
	
	
	private void initData() {
		//记录当前activity的数量
		BaseApplication.activityCount++;
		// Called with a null handler and zero arguments, unlike the call in loadRoles, which
		// passes dataHandler.
		ConsultantDataManager.getInstance().requestRoles( null, 0,0);
		if(getIntent()!=null&&getIntent().getStringExtra("id")!=null){
			consultantId = getIntent().getStringExtra("id");
		}
		// The key joins the current uid with "consultantuid", so uid "42" stores the id under
		// "42consultantuid".
		PreferenceUtils.putString(this, AppUtils.getCurrentUid()+"consultantuid", consultantId);
		// Must come after consultantId is read, because it sends the info request with that id.
		initLoadingPage();
		currentTab= TAB_ARTICLE;
		refreshView.setPullEnabled(false);
		fragments = new Fragment[4];
		fragmentManager = getSupportFragmentManager();
		// Fragments come from layout ids in the array order article, voice, answer, profile; each
		// cast throws ClassCastException if the layout declares a different class.
		fragments[0] = fragmentManager.findFragmentById(R.id.fragement_main);

		articleFragment = (ConsultantArticleFragment) fragments[0];
		tabVoiceFragment = fragmentManager.findFragmentById(R.id.fragement_search);
		fragments[1] = tabVoiceFragment;

		voiceFragment = (ConsultantVoiceFragment) tabVoiceFragment;
		fragments[2] = fragmentManager.findFragmentById(R.id.fragement_setting);

		answerFragment = (ConsultantAnswerFragment) fragments[2];
		fragments[3] = fragmentManager.findFragmentById(R.id.fragement_userprofile);
		profileFragment = (ConsultantProfileFragment) fragments[3];
		

		// Hides all four fragments, then shows index TAB_PROFILE (3), so the profile fragment is
		// the one visible at start.
		transaction = fragmentManager.beginTransaction()
				.hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3]);

		transaction.show(fragments[TAB_PROFILE]).commit();
		// Each list fragment gets the shared refreshView plus the id and the current flag values
		// before its own loading page is set up.
		articleFragment.setConsultantParams(consultantId, articleLoading,
				articleFinished, refreshView);
		articleFragment.initLoadingPage();
		voiceFragment.setConsultantParams(consultantId,voiceLoading,voiceFinished,refreshView);
		voiceFragment.initLoadingPage();
		answerFragment.setConsultantParams(consultantId,answerLoading,answerFinished,refreshView);
		answerFragment.initLoadingPage();
		profileFragment.setRefreshView(refreshView);
	}

	
	private void initListeners() {
		// Every listener receives this activity, so each one can reach its fields and methods.
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		ViewClickListener listener=new ViewClickListener(this);
		articleLayout.setOnClickListener(listener);
		voiceLayout.setOnClickListener(listener);
		answerLayout.setOnClickListener(listener);
		fansLayout.setOnClickListener(listener);
		levelLayout.setOnClickListener(listener);
		messageLayout.setOnClickListener(listener);
		profileLayout.setOnClickListener(listener);
		fansLayout.setOnTouchListener(new FansTouchListener(this));
		levelLayout.setOnTouchListener(new LevelTouchListener(this));
		articleLayout.setOnTouchListener(new ArticleTouchListener(this));
		voiceLayout.setOnTouchListener(new VoiceTouchListener(this));
		answerLayout.setOnTouchListener(new AnswerTouchListener(this));
		profileLayout.setOnTouchListener(new ProfileTouchListener(this));
	}
	
	/**
	 * Uses profile.uid, fans and following, so it needs loaded profile data; index is forwarded
	 * unchanged as the "index" extra.
	 */
	private void openFriendsPage(int index) {
		Intent intent = new Intent(this, UserFriendsActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("uid", profile.uid);
		intent.putExtra(EXTRA_FANS_NUMBER, profile.fans);
		intent.putExtra(EXTRA_FOLLOW_NUMBER, profile.following);
		startActivity(intent);
	}
	
	
	final void loadConsultantInfo() {

		// The response is delivered to dataHandler, not returned here.
		ConsultantDataManager.getInstance().requestConsultantInfo(consultantId,dataHandler);
		
	}

	/**
	 * Only updates the tab indicators: the chosen tab's icon is made visible and its text coloured
	 * base, the rest are hidden and greyed; it never shows or hides fragments.
	 */
	final void selectTab(int position){
		switch (position) {

		case TAB_ARTICLE://笔记
			articleIcon.setVisibility(View.VISIBLE);
			answerIcon.setVisibility(View.INVISIBLE);
			voiceIcon.setVisibility(View.INVISIBLE);
			profileIcon.setVisibility(View.INVISIBLE);
			articleText.setTextColor(getResources().getColor(R.color.base));
			voiceText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			answerText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			profileText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			break; 

		case TAB_ANSWER://答疑
			articleIcon.setVisibility(View.INVISIBLE);
			answerIcon.setVisibility(View.VISIBLE);
			voiceIcon.setVisibility(View.INVISIBLE);
			profileIcon.setVisibility(View.INVISIBLE);
			articleText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			voiceText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			answerText.setTextColor(getResources().getColor(R.color.base));
			profileText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			break;
		case TAB_VOICE://声音
			articleIcon.setVisibility(View.INVISIBLE);
			answerIcon.setVisibility(View.INVISIBLE);
			voiceIcon.setVisibility(View.VISIBLE);
			profileIcon.setVisibility(View.INVISIBLE);
			articleText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			voiceText.setTextColor(getResources().getColor(R.color.base));
			answerText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			profileText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			break;
		case TAB_PROFILE://个人档案
			articleIcon.setVisibility(View.INVISIBLE);
			answerIcon.setVisibility(View.INVISIBLE);
			voiceIcon.setVisibility(View.INVISIBLE);
			profileIcon.setVisibility(View.VISIBLE);
			articleText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			voiceText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			answerText.setTextColor(getResources().getColor(R.color.tab_title_naomal));
			profileText.setTextColor(getResources().getColor(R.color.base));
			break;
		// Unknown positions leave every indicator as it was.
		default:
			break;
		}
	}
	
	 final void loadRoles() {
		// Cache key is "roleidListConsultanthome" followed by the current uid, so roles are cached
		// per logged-in user; a missing entry returns "".
		String strInfo = PreferenceUtils.getString(AppUtils.getContext(),"roleidListConsultanthome"+AppUtils.getCurrentUid(),"");
		if(!TextUtils.isEmpty(strInfo)){
			// Parsed with fastjson into ConsultantRoleAndTag; only its roleList is used.
			List<ConsultantRoleAndTag.RoleListEntity> roleList = com.alibaba.fastjson.JSON.parseObject(strInfo,ConsultantRoleAndTag.class).roleList;
			if(roleList!=null&&roleList.size()!=0){
				for(int i=0;i<roleList.size();i++){
					ConsultantRoleAndTag.RoleListEntity role = roleList.get(i);
					 // A role matches when its id equals profile.show_role; an empty show_role
					 // never matches and keeps the previous roleTitle.
					 if(!TextUtils.isEmpty(profile.show_role)&&profile.show_role.equals(role.id)){
						 roleTitle=   role.title;
					 }
					 loadingPageManager.showContent();
					 bindProfileData(); 
				}
				// Returning here skips the network request whenever the cache held a non-empty
				// role list.
				return;
			}
		}
		
		// Reached when the cache is empty or has no roles; the reply goes to dataHandler.
		ConsultantDataManager.getInstance().requestRoles( dataHandler,ROLE_REQUEST_TYPE,10);
	}

	public void bindProfileData() {
		
		// Tags are joined with "、" and none after the last, so titles A, B, C give "A、B、C"; a null
		// or empty list gives the fallback text instead.
		List<ProfilrJson.UserTagsEntity> userTags = profile.userTags ;
		StringBuffer buffer = new StringBuffer();
		if(userTags!=null&&userTags.size()!=0){
			for(int i=0;i<userTags.size();i++){
				ProfilrJson.UserTagsEntity tag = userTags.get(i);
				if(i==userTags.size()-1) buffer.append(tag.title);
				else buffer.append(tag.title+"、");
			}
		}else{
			buffer.append("当前咨询师没有设置专长");
		}
		// Passes the tag string, the role title found by loadRoles, and the description to the
		// profile fragment.
		profileFragment.showProfile(buffer,roleTitle,profile.description);
		String fans = this.profile.fans;
		String name=profile.nickname;
		String level=profile.title;
		// Empty or null fields fall back to placeholders: "--" for the name, "-" for level and
		// fans, and a no-signature text.
		if(!TextUtils.isEmpty(name)){
			titleBar.setTitle(name);
		}else{
			titleBar.setTitle("--");
		}
		if(!TextUtils.isEmpty(profile.signature)){
			signatureText.setText(profile.signature);
		}else{
			signatureText.setText("该用户没有签名");
		}
		// avatar256 takes precedence; the background URL is used for the avatar only when
		// avatar256 is empty, and neither is set when both are empty.
		if(!TextUtils.isEmpty(profile.avatar256)){ 
			AppUtils.prepareImageCache();
			avatarImage.setImageURI(ImageUrlUtils.buildImageUrl(profile.avatar256, BaseApplication.imageConfig.imageSize));
			AvatarLoader.loadAvatar(this,profile.avatar256,profile.nickname,avatarImage, false);
		}else if(!TextUtils.isEmpty(profile.avatar_bg_url)){
			avatarImage.setImageURI(ImageUrlUtils.buildBackgroundUrl(profile.avatar_bg_url));
		}
		String backgroundUrl = this.profile.avatar_bg_url;
		if (!TextUtils.isEmpty(backgroundUrl)) {
			backgroundImage.setImageURI(Uri.parse(backgroundUrl));
		}else{
			// Builds a "res" scheme URI whose path is the drawable's resource id, so the image
			// view loads the bundled default background.
			Uri uri =new Uri.Builder().scheme("res").path(
	                String.valueOf(R.drawable.consultan_bg2)).build();
			backgroundImage.setImageURI(uri);
		}
		if(!TextUtils.isEmpty(level)){
			levelText.setText(level);
		}else{
			levelText.setText("-");
		}
		if(!TextUtils.isEmpty(fans)){
			fansText.setText(fans);
		}else {
			fansText.setText("-");
		}
		final int is_follow = profile.is_follow;  
		// The follow button is configured with the consultant id and the server's is_follow value.
		followButton.configure(consultantId,is_follow,this,true);
		followButton.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
	}
	
	private void initLoadingPage() {  
		// The listener receives this activity.
		loadingPageManager = LoadingPageManager.create(this, new LoadingPageListener(this));
		// Offline, the error page is shown and no request is sent; online, the request is sent
		// before the loading page appears.
		if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
			loadingPageManager.showNetworkError();
			return;
		}else{
			loadConsultantInfo();
			loadingPageManager.showLoading();
		}
	}

	/**
	 * Created in a field initializer, so it exists at construction time, before initData sends the
	 * first request with it.
	 */
	Handler dataHandler = new DataHandler(this);

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The event carries the count before this activity's decrement, the counterpart of the
		// increment in initData.
		EventBus.getDefault().post(new ActivityCountEvent(BaseApplication.activityCount));
		BaseApplication.activityCount--;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking is paired between onPause and onResume and skipped entirely in
		// test mode.
		if(!BaseApplication.isTestMode())
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!BaseApplication.isTestMode())
		MobclickAgent.onResume(this);
		// When isSocketing is false, isSocketConnected is true and socketManager.state equals 3, a
		// toast is shown and a reconnect is asked for; while isSocketing is true it only shows a
		// toast.
		if(!BaseApplication.isSocketing && FeatureSwitch.isSocketConnected() && BaseApplication.socketManager.state == 3){
			ToastUtils.showToast("socket已断，正重连。。。");
			FeatureSwitch.getInstance().reconnect();
		}else if(BaseApplication.isSocketing){
			ToastUtils.showToast("socketing");
		}
	}
	
	
}
