/*
 * Shows a consultant's home page: a header with avatar, background, nickname, signature, level,
 * fan and answer counts and a follow button, above four switchable tabs (profile, voice, article,
 * answer) hosted as fragments in one container. onCreate binds the views first. initData then
 * reads the consultant id from the intent, starts the first load through the loading page, and
 * creates or recovers the fragments; initListeners then wires the taps and pull-to-refresh.
 * loadData fetches the consultant info into the shared field info. updateProfileView draws that
 * info, and the fan, message and background taps read it, so those taps do nothing until a load
 * has succeeded. currentTab picks both the visible fragment and what a pull-to-refresh reloads.
 */
package com.drarelor.newpack.simplelist;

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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.event.CountHolder;
import com.drarelor.android.kit.event.CheckedFlag;
import com.drarelor.android.kit.domain.ConsultantHomeInfo;
import com.drarelor.android.kit.domain.ConsultantRoleAndTag;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.UserFollowUnFollowButton;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.part.newaudio.fragment.ConsultantVoiceFragment;
import com.drarelor.android.part.user.UserFriendsActivity;
import com.drarelor.android.part.user.UserProfileOfficePortraitActivity;
import com.drarelor.android.part.user.UserScoreLevelActivity;
import com.drarelor.newpack.consultant.ConsultantArticleFragment;
import com.drarelor.newpack.consultant.ConsultantAnswerFragment;
import com.drarelor.newpack.consultant.ConsultantProfileFragment;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultantHomeActivity extends FragmentActivity {

    public static final int DEFAULT_LIMIT = 10;
    public static final int RETRY_COUNT = 5;
    public static final int MAX_TABS = 6;
    /**
     * Intent extra keys under which openUserFriends passes the fan and follow counts to
     * UserFriendsActivity.
     */
    public static final String FANS_NUMBER_KEY = "fansnumber";
    public static final String FOLLOW_NUMBER_KEY = "follownumber";
    private static final String PROFILE_FRAGMENT_TAG = "profilefragmenttag";
    private static final String ARTICLE_FRAGMENT_TAG = "aritclefragment";
    private static final String ANSWER_FRAGMENT_TAG = "AnswerFragment";
    private static final String VOICE_FRAGMENT_TAG = "VoiceFragment";
    private static final String ACTIVITY_TAG = "ConsultantHomeActivity";

    private LoadingPageManager loadingPage;
    FrameLayout signatureFrame;
    private LinearLayout dataLayout;
    private LinearLayout answerTab;
    private LinearLayout articleTab;
    private LinearLayout voiceTab;
    private ConsultantArticleFragment articleFragment;
    private ConsultantVoiceFragment voiceFragment;
    private ConsultantAnswerFragment answerFragment;
    private ConsultantProfileFragment profileFragment;
    private BottomScrollView scrollView;
    private MySwipeToRefresh swipeRefresh;
    private ImageView userProfileIcon;
    private TextView userProfileText;
    private TextView answerCountText;
    private TextView praiseCountText;
    private LinearLayout userProfileTab;
    private ImageView toTopButton;
    private String consultantId;
    private SimpleDraweeView avatarView;
    private TextView fansCountText;
    private TextView levelText;
    private TextView signatureText;
    private UserFollowUnFollowButton followButton;
    private RelativeLayout fansLayout;
    private RelativeLayout levelLayout;
    LinearLayout messageLayout;
    private LinearLayout noteLayout;
    private SimpleDraweeView backgroundImage;
    private View noteDivider;
    private RelativeLayout titleLayout;
    private String[] fragmentTags;
    private RightTextTitlebarView titleBar;
    private List<ConsultantRoleAndTag.RoleListEntity> roleList = new ArrayList<>();
    /**
     * Index of the shown tab into fragments and fragmentTags: 0 profile, 1 voice, 2 article, 3
     * answer; onRefresh switches on it.
     */
    private int currentTab;
    /**
     * Tab shown before the last tap, passed to switchFragment as the one to hide.
     */
    private int previousTab;
    private List<Fragment> fragments;
    /**
     * Fragment last switched to; null until the first switch, so at first only the
     * target-equals-source check in switchFragment can stop a switch.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Used only for the first add or show in initData; switchFragment opens a fresh transaction
     * each time, since a committed transaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;
    private LinearLayout titleContainer;
    LinearLayout tabLine;
    private ImageView articleIcon;
    private TextView articleText;
    private ImageView voiceIcon;
    private TextView voiceText;
    private ImageView answerIcon;
    private TextView answerText;
    /**
     * Last consultant info parsed by loadData; null until a load succeeds.
     */
    private ConsultantHomeInfo info;


    String emptyText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because initData and initListeners both use them.
        initViews();
        // On API 19 and up the status bar is made translucent, then tinted with the base color by
        // the tint manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(org.kymjs.chat.R.color.base);

        }
        initData();
        initListeners();
    }

    private void initViews() {
        setContentView(com.drarelor.android.R.layout.activity_consultant_homepage2);
        articleTab = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_ll_article);
        voiceTab = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_ll_voice);
        answerTab = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_ll_answer);
        articleIcon = (ImageView) findViewById(com.drarelor.android.R.id.iv_article);
        articleText = (TextView) findViewById(com.drarelor.android.R.id.tv_article);
        voiceIcon = (ImageView) findViewById(com.drarelor.android.R.id.iv_voice);
        voiceText = (TextView) findViewById(com.drarelor.android.R.id.tv_voice);
        answerIcon = (ImageView) findViewById(com.drarelor.android.R.id.iv_answer);
        answerText = (TextView) findViewById(com.drarelor.android.R.id.tv_answer);
        avatarView = (SimpleDraweeView) findViewById(com.drarelor.android.R.id.consultant_home_avatar);
        fansCountText = (TextView) findViewById(com.drarelor.android.R.id.consultant_tv_fans);
        levelText = (TextView) findViewById(com.drarelor.android.R.id.consultant_tv_level);
        messageLayout = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_home_ll_message);
        noteLayout = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_home_ll_note);
        backgroundImage = (SimpleDraweeView) findViewById(com.drarelor.android.R.id.iv_brckground);
        signatureText = (TextView) findViewById(com.drarelor.android.R.id.tv_consultant_signature);
        followButton = (UserFollowUnFollowButton) findViewById(com.drarelor.android.R.id.consultant_tv_ask);
        fansLayout = (RelativeLayout) findViewById(com.drarelor.android.R.id.ll_fans);
        levelLayout = (RelativeLayout) findViewById(com.drarelor.android.R.id.ll_level);
        titleBar = (RightTextTitlebarView) findViewById(com.drarelor.android.R.id.title_bar);
        swipeRefresh = (MySwipeToRefresh) findViewById(com.drarelor.android.R.id.cosultant_home_swipe);
        scrollView = (BottomScrollView) findViewById(com.drarelor.android.R.id.cosultant_home_Scroll);
        userProfileIcon = (ImageView) findViewById(com.drarelor.android.R.id.iv_userprofile);
        userProfileText = (TextView) findViewById(com.drarelor.android.R.id.tv_userprofile);
        answerCountText = (TextView) findViewById(com.drarelor.android.R.id.consultant_tv_anwers);
        praiseCountText = (TextView) findViewById(com.drarelor.android.R.id.consultant_tv_star);
        userProfileTab = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_ll_userprofile);
        titleContainer = (LinearLayout) findViewById(com.drarelor.android.R.id.ll_title);
        signatureFrame = (FrameLayout) findViewById(com.drarelor.android.R.id.fl_cosultant_signature);
        swipeRefresh.setBackgroundResource(org.kymjs.chat.R.color.white);
        tabLine = (LinearLayout) findViewById(com.drarelor.android.R.id.line4);
        noteDivider = findViewById(com.drarelor.android.R.id.consultant_home_view_noteline);
        dataLayout = (LinearLayout) findViewById(com.drarelor.android.R.id.consultant_ll_data);
        toTopButton = (ImageView) findViewById(com.drarelor.android.R.id.iv_totop);
        titleLayout = (RelativeLayout) findViewById(com.drarelor.android.R.id.rl_title);
    }

    private void initData() {
        // Registers this page for onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Counts live instances of this page; onDestroy posts the count and then decrements it.
        BaseApplication.instanceCount++;
        // Without an id extra, consultantId stays null, and null is then sent as the uid of the
        // request.
        if (getIntent() != null && getIntent().getStringExtra("id") != null) {
            consultantId = getIntent().getStringExtra("id");
        }
        // When the session key equals the consultant id, the message and note controls and their
        // divider are hidden.
        if (UiUtils.getSessionKey().equals(consultantId)) {
            messageLayout.setVisibility(View.GONE);
            noteDivider.setVisibility(View.GONE);
            noteLayout.setVisibility(View.GONE);
        }
        // Starts the first request, or shows the error page when offline, before the fragments
        // below exist.
        initLoadingPage();
        currentTab = 0;
        // Tags are chosen by tab index, both here and in switchFragment, so a tag's name need not
        // match the fragment stored under it; for example the voice tab (index 1) is stored under
        // ARTICLE_FRAGMENT_TAG.
        fragmentTags = new String[]{PROFILE_FRAGMENT_TAG, ARTICLE_FRAGMENT_TAG, ANSWER_FRAGMENT_TAG, VOICE_FRAGMENT_TAG};
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Fragments restored with the activity (after a turn of the screen) are found by the tags
        // switchFragment gave them (tab i under fragmentTags[i]) and reused; on a fresh activity
        // none is found.
        profileFragment = (ConsultantProfileFragment) fragmentManager.findFragmentByTag(fragmentTags[0]);
        voiceFragment = (ConsultantVoiceFragment) fragmentManager.findFragmentByTag(fragmentTags[1]);
        articleFragment = (ConsultantArticleFragment) fragmentManager.findFragmentByTag(fragmentTags[2]);
        answerFragment = (ConsultantAnswerFragment) fragmentManager.findFragmentByTag(fragmentTags[3]);
        if (profileFragment == null) {
            profileFragment = new ConsultantProfileFragment();

        }
        if (articleFragment == null) {
            articleFragment = new ConsultantArticleFragment();

        }
        if (answerFragment == null) {
            answerFragment = new ConsultantAnswerFragment();
        }
        if (voiceFragment == null) {
            voiceFragment = new ConsultantVoiceFragment();
        }
        // The article and answer lists get the page's scroll view, refresh spinner and to-top
        // button; the voice list gets only the id and the spinner. This runs for found and new
        // fragments alike, so restored ones get this activity's views.
        articleFragment.setViews(consultantId, scrollView, swipeRefresh, toTopButton);
        answerFragment.setViews(consultantId, scrollView, swipeRefresh, toTopButton);
        voiceFragment.bindArguments(consultantId, swipeRefresh);
        // A fragment's position in this list is the tab index used by currentTab, switchFragment
        // and onRefresh.
        fragments = new ArrayList<>();
        fragments.add(profileFragment);
        fragments.add(voiceFragment);
        fragments.add(articleFragment);
        fragments.add(answerFragment);
        // A fresh page adds only the profile tab; each other tab is added on its first
        // switchFragment.
        if (!profileFragment.isAdded()) {
            fragmentTransaction.add(com.drarelor.android.R.id.fl_fragment, profileFragment, PROFILE_FRAGMENT_TAG).commit();
        } else {
            // Restored: the page opens again on the profile tab, so the other tabs restored are hidden.
            for (Fragment fragment : fragments) {
                if (fragment != profileFragment && fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
            fragmentTransaction.show(profileFragment).commit();
        }

    }

    private void initListeners() {
        // Pull-to-refresh is enabled only while the scroll view is at its top, so dragging down
        // inside scrolled content scrolls back instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (null != swipeRefresh) {
                    swipeRefresh.setEnabled(scrollView.getScrollY() == 0);
                }

            }
        });

        swipeRefresh.setColorSchemeResources(org.kymjs.chat.R.color.base, org.kymjs.chat.R.color.base_deep,
                org.kymjs.chat.R.color.oriange);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each tab refreshes its own content; only the profile tab reloads the header info
                // through loadData.
                switch (currentTab) {
                    case 0:
                        loadData();
                        break;
                    case 1:
                        voiceFragment.refresh();
                        break;
                    case 2:
                        articleFragment.pullRefresh();
                        break;
                    case 3:
                        answerFragment.pullRefresh();
                        break;
                    default:
                        break;
                }

            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab case saves the old tab and sets currentTab before calling
                // switchFragment, which reads currentTab to tag a newly added fragment. updateTabs
                // uses its own numbering (0 article, 1 answer, 2 voice, 3 profile), so for example
                // the voice tab (currentTab 1) calls updateTabs(2).
                switch (v.getId()) {
                    case com.drarelor.android.R.id.consultant_ll_userprofile:
                        swipeRefresh.setBackgroundResource(org.kymjs.chat.R.color.white);
                        previousTab = currentTab;
                        currentTab = 0;
                        switchFragment(previousTab, currentTab);
                        updateTabs(3);
                        break;
                    case com.drarelor.android.R.id.consultant_ll_voice:
                        swipeRefresh.setBackgroundResource(org.kymjs.chat.R.color.white);
                        previousTab = currentTab;
                        currentTab = 1;
                        switchFragment(previousTab, currentTab);
                        updateTabs(2);
                        break;
                    case com.drarelor.android.R.id.consultant_ll_article:
                        swipeRefresh.setBackgroundResource(org.kymjs.chat.R.color.white);
                        previousTab = currentTab;
                        currentTab = 2;
                        switchFragment(previousTab, currentTab);
                        updateTabs(0);
                        break;
                    case com.drarelor.android.R.id.consultant_ll_answer:
                        // The answer tab puts the background color behind its list and whitens the
                        // tab line and the title area; the other tabs only reset the spinner
                        // background to white.
                        swipeRefresh.setBackgroundResource(org.kymjs.chat.R.color.background);
                        tabLine.setBackgroundResource(org.kymjs.chat.R.color.white);
                        titleLayout.setBackgroundResource(org.kymjs.chat.R.color.white);
                        previousTab = currentTab;
                        currentTab = 3;
                        switchFragment(previousTab, currentTab);
                        updateTabs(1);
                        break;
                    case com.drarelor.android.R.id.ll_fans:
                        openUserFriends(2);
                        break;
                    case com.drarelor.android.R.id.ll_level:
                        Intent intent = new Intent(ConsultantHomeActivity.this, UserScoreLevelActivity.class);
                        // Integer.parseInt throws NumberFormatException if consultantId is null or
                        // not a decimal integer.
                        intent.putExtra("uid", Integer.parseInt(consultantId));
                        startActivity(intent);
                        break;
                    case com.drarelor.android.R.id.consultant_home_ll_message:
                        // Chat needs the loaded uid, nickname, avatar and role, so before the
                        // first successful load the tap does nothing.
                        if (info != null) {
                            Navigator.openChatIfAllowed(ConsultantHomeActivity.this, "" + info.uid, info.nickName, info.avatar, "" + info.showRole);
                        }
                        break;
                }
            }
        };
        articleTab.setOnClickListener(clickListener);
        voiceTab.setOnClickListener(clickListener);
        answerTab.setOnClickListener(clickListener);
        fansLayout.setOnClickListener(clickListener);
        levelLayout.setOnClickListener(clickListener);
        messageLayout.setOnClickListener(clickListener);
        userProfileTab.setOnClickListener(clickListener);
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A background tap opens the portrait screen with the background URL only when the
                // loaded uid matches the session key.
                if (info != null && UiUtils.getSessionKey().equals("" + info.uid)) {
                    Intent intent = new Intent(ConsultantHomeActivity.this, UserProfileOfficePortraitActivity.class);
                    intent.putExtra("url", info.bgImg);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Opens the friends list for the loaded consultant, passing the given index and the fan and
     * follow counts as extras; with no loaded info it does nothing.
     */
    private void openUserFriends(int index) {
        if (info == null) {
            return;
        }
        Intent intent = new Intent(ConsultantHomeActivity.this, UserFriendsActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("uid", info.uid + "");
        intent.putExtra(FANS_NUMBER_KEY, info.fansCount);
        intent.putExtra(FOLLOW_NUMBER_KEY, info.followCount);
        startActivity(intent);
    }


    /**
     * Hides the fragment at lastIndex and shows the one at index, adding it on first use under
     * fragmentTags[currentTab], so callers set currentTab to index first. It returns early when
     * the target is already current or both indices name the same fragment; for example, tapping
     * profile while on profile gives switchFragment(0, 0) and no transaction.
     */
    public void switchFragment(int lastIndex, int index) {
        Fragment to = fragments.get(index);
        Fragment from = fragments.get(lastIndex);
        if (currentFragment == to || to == from) {
            return;
        }
        currentFragment = to;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) {
            fragmentTransaction.hide(from).add(com.drarelor.android.R.id.fl_fragment, to, fragmentTags[currentTab]).commit();
        } else {
            fragmentTransaction.hide(from).show(to).commit();
        }

    }


    /**
     * Requests the info for consultantId. Every outcome stops the spinner if it is running. On
     * success the raw JSON text (not resultData) is parsed with fastjson into info, the header is
     * redrawn and the content is shown; failure and empty results show the loading page's error or
     * empty state.
     */
    private void loadData() {
        Map params = new HashMap();
        params.put("uid", consultantId);
        NetFacade.request("/api/user/expertInfo/v1.json", ACTIVITY_TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object resultData, String jsonObject) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                info = com.alibaba.fastjson.JSON.parseObject(jsonObject, ConsultantHomeInfo.class);
                updateProfileView();
                loadingPage.showContent();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                loadingPage.showError();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPage.showEmpty();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Highlights one tab: its indicator icon becomes visible and its label takes the base color,
     * while the other three icons turn invisible (keeping their space) and their labels take the
     * normal color. Index 0 is article, 1 answer, 2 voice, 3 profile; any other value changes
     * nothing.
     */
    private void updateTabs(int index) {
        switch (index) {
            case 0:
                articleIcon.setVisibility(View.VISIBLE);
                answerIcon.setVisibility(View.INVISIBLE);
                voiceIcon.setVisibility(View.INVISIBLE);
                userProfileIcon.setVisibility(View.INVISIBLE);

                articleText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.base));
                voiceText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                answerText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                userProfileText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));

                break;
            case 1:
                articleIcon.setVisibility(View.INVISIBLE);
                answerIcon.setVisibility(View.VISIBLE);
                voiceIcon.setVisibility(View.INVISIBLE);
                userProfileIcon.setVisibility(View.INVISIBLE);

                articleText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                voiceText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                answerText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.base));
                userProfileText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                break;
            case 2:
                articleIcon.setVisibility(View.INVISIBLE);
                answerIcon.setVisibility(View.INVISIBLE);
                voiceIcon.setVisibility(View.VISIBLE);
                userProfileIcon.setVisibility(View.INVISIBLE);

                articleText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                voiceText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.base));
                answerText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                userProfileText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                break;
            case 3:
                articleIcon.setVisibility(View.INVISIBLE);
                answerIcon.setVisibility(View.INVISIBLE);
                voiceIcon.setVisibility(View.INVISIBLE);
                userProfileIcon.setVisibility(View.VISIBLE);

                articleText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                voiceText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                answerText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.tab_title_naomal));
                userProfileText.setTextColor(getResources().getColor(org.kymjs.chat.R.color.base));
                break;
            default:
                break;
        }
    }

    /**
     * Draws the header from info and hands the profile fields to the profile fragment. It
     * dereferences info at once, so it may only run after info is set, as on loadData's success
     * path.
     */
    public void updateProfileView() {
        answerCountText.setText("" + info.answerCount);
        praiseCountText.setText("" + info.praiseCount);
        profileFragment.bindData(info.skill, info.showRole + "", info.description, info.uid, info.evaluationAvgScore, info.evaluationRateGood);
        final String fansCount = info.fansCount;
        String nickName = info.nickName;
        String levelLabel = "LV" + info.level;
        // A missing nickname shows a dash as the title; a missing signature shows a fixed
        // placeholder text.
        if (!TextUtils.isEmpty(nickName)) {
            titleBar.setTitle(nickName);
        } else {
            titleBar.setTitle("--");
        }
        if (!TextUtils.isEmpty(info.signature)) {
            signatureText.setText(info.signature);
        } else {
            signatureText.setText("该用户没有签名");
        }

        // The avatar URL goes through ImageLoader2.toUri, while the background URL is parsed as
        // is. With no background URL, a res: URI built from the drawable id loads the bundled
        // default image.
        if (!TextUtils.isEmpty(info.avatar)) {
            avatarView.setImageURI(ImageLoader2.toUri(info.avatar));
        }
        String bgImg = info.bgImg;
        if (!TextUtils.isEmpty(bgImg)) {
            backgroundImage.setImageURI(Uri.parse(bgImg));
        } else {
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(com.drarelor.android.R.drawable.consultan_bg2))
                    .build();
            backgroundImage.setImageURI(uri);
        }
        if (!TextUtils.isEmpty(levelLabel)) {
            levelText.setText(levelLabel);
        } else {
            levelText.setText("-");
        }
        if (!TextUtils.isEmpty(fansCount)) {
            fansCountText.setText(fansCount);
        } else {
            fansCountText.setText("-");
        }
        // The follow button is set up with the intent's consultant id and the server's follow
        // flag; later CheckedFlag events update it through onEventMainThread.
        int isFollow = info.isFollow;
        followButton.setup(consultantId, isFollow, this, true);
        // The line count is known only after layout, so the check waits until just before drawing;
        // returning true lets that frame draw. A new listener is added on every header redraw.
        followButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // a signature of at most one line gets extra top padding
                int lineCount = signatureText.getLineCount();
                if (lineCount == 0 || lineCount == 1) {
                    ToastUtils.showToast("1");
                    signatureText.setPadding(0, UiUtils.dp2px(12), 0, 0);
                }
                signatureText.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }


    /**
     * Wraps the scroll view in a loading page. A tap on its view opens network settings when
     * offline, and otherwise reloads and shows the loading state. The same network check decides
     * the first load, so starting offline shows the error page without sending a request.
     */
    private void initLoadingPage() {
        loadingPage = LoadingPageManager.create(scrollView, new LoadingPageListener() {
            @Override
            public void onViewReady(View successView) {
                successView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.openNetworkSettings(ConsultantHomeActivity.this);
                        } else {
                            loadData();
                            loadingPage.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPage.showError();
        } else {
            loadData();
            loadingPage.showLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posted count still includes this instance, because the decrement comes after the
        // post.
        EventBus.getDefault().post(new CountHolder(BaseApplication.instanceCount));
        BaseApplication.instanceCount--;
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus delivers this on the main thread because of the method name. A checked flag shows
     * the followed state; an unchecked one shows the follow state.
     */
    public void onEventMainThread(CheckedFlag event) {
        if (event.checked) {
            followButton.showFollowedState();
        } else {
            followButton.showFollowState();
        }
    }


    /**
     * Sets or clears the translucent-status bit in the window's attributes and reapplies them.
     * That flag exists from API 19, and onCreate calls this only behind that version check.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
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
        // The analytics pause and resume calls are paired, and both are skipped in test mode.
        if (!BaseApplication.isTestMode()) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        if (!BaseApplication.isTestMode()) {
            MobclickAgent.onResume(this);
        }
        // On resume, if no socket connection is in progress, a user is logged in and the server
        // environment is 3, a toast is shown and the socket reconnects; if a connection is already
        // in progress, only a different toast is shown.
        if (!BaseApplication.socketConnecting && UserAccountManager.isLoggedIn() && BaseApplication.serverConfig.environment == 3) {
            ToastUtils.showToast("socket已断，正重连。。。");
            UserAccountManager.getInstance().connectSocket();
        } else if (BaseApplication.socketConnecting) {
            ToastUtils.showToast("socketing");
        }


    }


}
