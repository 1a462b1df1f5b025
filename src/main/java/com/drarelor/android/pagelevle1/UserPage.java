/*
 * Shows the logged-in user's profile tab. createView inflates the layout, binds the annotated
 * fields and handlers, and looks up the remaining views. initData then seeds a message-count
 * object, wraps the scroll container in a LoadingPageManager whose create callback calls
 * loadUserData, and registers for EventBus events. When the network is available, loadUserData and
 * refreshUserInfo request the user page and unread counts, and a successful response stores
 * userProfile, shows the content and fills the header, counts and role-dependent rows. EventBus
 * handlers toggle the update badge and unread markers, and most click handlers start another
 * activity, some only after a login check.
 */
package com.drarelor.android.pagelevle1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.activity.UserChooseProposerIdentityActivity;
import com.drarelor.android.activity.UserIdentityProposerResultActivity;
import com.drarelor.android.activity.audio.AudioDraftActivity;
import com.drarelor.android.activity.user.UserAnswerActivity;
import com.drarelor.android.activity.user.UserFriendsActivity;
import com.drarelor.android.activity.user.UserProfileEditActivity;
import com.drarelor.android.activity.user.UserQuestionActivity;
import com.drarelor.android.activity.user.UserScoreLevelActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.config.ServerConfig;
import com.drarelor.android.domain.MsgSocketInfo;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.event.FriendListReadEvent;
import com.drarelor.android.event.RequestUserPageEvent;
import com.drarelor.android.event.UpdateVersionEvent;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.manager.MsgUnreadManager;
import com.drarelor.android.msg.MsgCountEvent;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.AvatarLoader;
import com.drarelor.android.utils.ImageUrlUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.UpdateManager;
import com.drarelor.android.view.UserpageItemClickView;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.net.JsonHttpResponseHandler;
import com.drarelor.newpack.simplelist.ArticleEnshrineActivity;
import com.drarelor.newpack.simplelist.AudioMyListActivity;
import com.drarelor.newpack.simplelist.FriendsArticleActivity;
import com.drarelor.newpack.simplelist.PlayHistoryActivity;
import com.drarelor.newpack.simplelist.UserArticleActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的界面
 */
public class UserPage extends BasePage {
    /**
     * rlSound, lineDraft, lineAudios and tvUpdate are filled by ButterKnife.bind in createView;
     * the other view fields are looked up by hand in initViews.
     */
    @Bind(R.id.rl_userpage_sound)
    UserpageItemClickView rlSound;
    @Bind(R.id.line_draft)
    View lineDraft;
    @Bind(R.id.line_audios)
    View lineAudios;
    @Bind(R.id.tv_userpage_update)
    View tvUpdate;
    boolean initialized = false;
    private boolean refreshing = false;
    private boolean loaded;
    /**
     * Null until the first successful user-page response. viewAdmires, viewFans and viewuserface
     * return early while it is null, but bindUserInfo reads it without a check.
     */
    UserProfile userProfile;
    /**
     * Created in initData; requestUserPage does nothing while it is null, so a request made before
     * initData is dropped.
     */
    LoadingPageManager loadingPageManager;
    MsgSocketInfo msgSocketInfo;
    /**
     * Set true in initData. While it is true, onResume skips refreshUserInfo and loadUserData
     * shows the error state when offline; setNeedRefresh is the only other writer in this class.
     */
    boolean needRefresh;

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private ScrollView scrollContainer;
    private LinearLayout container;
    private RelativeLayout userBg;
    private ImageView settings;
    private SimpleDraweeView avatar;
    private TextView nickname;
    private TextView signature;
    private LinearLayout follow;
    private TextView followCount;
    private LinearLayout fans;
    private TextView fansCount;
    private LinearLayout level;
    private TextView levelNum;
    private LinearLayout score;
    private TextView scoreNum;
    private RelativeLayout msg;
    private UserpageItemClickView article;
    private UserpageItemClickView question;
    private UserpageItemClickView answer;
    private UserpageItemClickView test;
    private UserpageItemClickView face;
    UserpageItemClickView drafts;
    private UserpageItemClickView enshrine;
    private View lineTest;
    private TextView newMsg;
    RelativeLayout friends;
    View lineAudios2;
    private FrameLayout frameContainer;
    private PopupWindow popupWindow;
    private LinearLayout contentLayout;
    TextView friendsTip;

    public UserPage(MainActivity activity) {
        super(activity);
    }

    /**
     * Runs after ButterKnife.bind in createView and assigns the remaining views from rootView by
     * id. The face row and its divider are shown only if BaseApplication.isExpert() is true at
     * this moment, and they are not re-evaluated when the profile reloads.
     */
    private void initViews() {
        //根ViewGroup
        scrollContainer = (ScrollView) rootView.findViewById(R.id.sv_container);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        userBg = (RelativeLayout) rootView.findViewById(R.id.ll_user_bg);
        settings = (ImageView) rootView.findViewById(R.id.iv_userpage_settings);
        avatar = (SimpleDraweeView) rootView.findViewById(R.id.iv_userpage_avatar_login);
        nickname = (TextView) rootView.findViewById(R.id.tv_userpage_nickname);
        signature = (TextView) rootView.findViewById(R.id.tv_userpage_words);
        follow = (LinearLayout) rootView.findViewById(R.id.ll_userpage_follow);
        followCount = (TextView) rootView.findViewById(R.id.tv_user_follow_count);
        fans = (LinearLayout) rootView.findViewById(R.id.ll_userpage_fans);
        fansCount = (TextView) rootView.findViewById(R.id.tv_userpage_fans_count);
        level = (LinearLayout) rootView.findViewById(R.id.ll_userpage_level);
        levelNum = (TextView) rootView.findViewById(R.id.tv_userpage_level_num);
        score = (LinearLayout) rootView.findViewById(R.id.ll_userpage_score);
        scoreNum = (TextView) rootView.findViewById(R.id.tv_userpage_scorenum);
        msg = (RelativeLayout) rootView.findViewById(R.id.rl_userpage_msg);
        article = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_article);
        question = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_question);
        answer = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_answer);
        newMsg = (TextView) rootView.findViewById(R.id.tv_userpage_newmsg);
        drafts = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_drafts);
        test = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_test);
        lineTest = rootView.findViewById(R.id.line_test);
        lineAudios2 = rootView.findViewById(R.id.line_audios2);
        //收藏的文章
        enshrine = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_enshrine);
        friends = (RelativeLayout) rootView.findViewById(R.id.rl_userpage_friends);
        enshrine = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_enshrine);
        UserpageItemClickView faceView = (UserpageItemClickView) rootView.findViewById(R.id.rl_userpage_face);
        View lineFace = rootView.findViewById(R.id.line_operation_face);
        if (BaseApplication.isExpert()) {
            faceView.setVisibility(View.VISIBLE);
            lineFace.setVisibility(View.VISIBLE);
        } else {
            faceView.setVisibility(View.GONE);
            lineFace.setVisibility(View.GONE);
        }
        friendsTip = (TextView) rootView.findViewById(R.id.tv_userpage_friends);
    }

    /**
     * Inflates page_user with no parent, then binds before calling initViews so that the annotated
     * fields are already set; binding fails if any id the binder needs is missing from the layout.
     */
    @Override
    protected void createView() {
        //加载布局
        rootView = (ViewGroup) View.inflate(activity, R.layout.page_user, null);
        ButterKnife.bind(this, rootView);
        initViews();
    }

    /**
     * Parsed once in initData to build msgSocketInfo together with its nested Data object.
     */
    private static final String MSG_INFO_JSON = "{\"Code\": 1,\"Data\": {\"MsgNum\": 0},\"ToUid\": 106}";

    /**
     * Must run after createView, because the loading manager wraps scrollContainer, which
     * initViews assigns; the manager's create callback routes back into loadUserData.
     */
    @Override
    protected void initData() {
        msgSocketInfo = com.alibaba.fastjson.JSON.parseObject(MSG_INFO_JSON, MsgSocketInfo.class);
        needRefresh = true;
        loadingPageManager = LoadingPageManager.generate(scrollContainer, new LoadingPageManager.LoadSuccessPagerCreater() {
            @Override
            public void create() {
                loadUserData();
            }
        });
        // Registers for the onEventMainThread handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 刷新用户信息数据
     */
    public void refreshUserInfo() {
        // When offline, both the user-page request and the unread-count refresh are skipped
        // silently, and unlike loadUserData no error state is shown here.
        if (NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            requestUserPage();
            refreshUnreadCount();
        }
    }

    /**
     * Sends the current uid to the user-page endpoint, and the reply arrives in onResult. Every
     * success rebinds all profile views and calls bindListeners again, which replaces the friends
     * click listener rather than adding a second one.
     */
    private void requestUserPage() {
        if (loadingPageManager != null) {
            Map params = new HashMap<>();
            params.put("uid", AppUtils.getUid());
            ApiClient.request(ApiUrls.USER_PAGE, "userpage", params,
                    false,
                    new JsonHttpResponseHandler() {
                        @Override
                        protected void onResult(Context context, int code, String message, String response) {
                            if (loadingPageManager == null) {
                                return;
                            }
                            // Only code 1 with non-null data counts as success; any other code, or
                            // code 1 with no data, shows the error state and keeps the previous
                            // userProfile. For example, code 1 with a parsed profile shows the
                            // content and fills the views, while code 0 shows the error state.
                            if (code == 1 && getData() != null) {
                                userProfile = (UserProfile) getData();
                                loadingPageManager.showContent();
                                bindUserInfo();
                                bindListeners();
                            } else {
                                loadingPageManager.showError();
                            }
                        }
                    });
        }
    }

    /**
     * Requires userProfile to be non-null, because every field is read without a check. The avatar
     * URI is sized with imageConfig.avatarSize after initImageConfig has been called.
     */
    public void bindUserInfo() {
        String src = userProfile.avatar256;
        AppUtils.initImageConfig();
        Uri uri = ImageUrlUtils.getSizedUri(src, BaseApplication.imageConfig.avatarSize);
        avatar.setImageURI(uri);
        nickname.setText(userProfile.nickname);
        signature.setText(userProfile.signature);
        followCount.setText(userProfile.following);
        fansCount.setText(userProfile.fans);
        levelNum.setText(userProfile.title);
        scoreNum.setText(userProfile.score);
        // Role rule: the sound row, the drafts row and their two dividers are shown if show_role
        // is numeric and at least 2, or if the account is an expert; otherwise those four are
        // hidden. The test row and its divider are visible in every branch. For example, show_role
        // "3" shows everything, while "1" or a non-numeric value for a non-expert hides sound and
        // drafts but still shows test.
        if (StringUtils.isNumeric(userProfile.show_role) && Integer.parseInt(userProfile.show_role) >= 2) {
            rlSound.setVisibility(View.VISIBLE);
            drafts.setVisibility(View.VISIBLE);
            lineAudios2.setVisibility(View.VISIBLE);
            lineDraft.setVisibility(View.VISIBLE);
            lineTest.setVisibility(View.VISIBLE);
            test.setVisibility(View.VISIBLE);
        } else {
            if (BaseApplication.isExpert()) {
                rlSound.setVisibility(View.VISIBLE);
                drafts.setVisibility(View.VISIBLE);
                lineAudios2.setVisibility(View.VISIBLE);
                lineDraft.setVisibility(View.VISIBLE);
                lineTest.setVisibility(View.VISIBLE);
                test.setVisibility(View.VISIBLE);
            } else {
                rlSound.setVisibility(View.GONE);
                drafts.setVisibility(View.GONE);
                lineAudios2.setVisibility(View.GONE);
                lineDraft.setVisibility(View.GONE);
                lineTest.setVisibility(View.VISIBLE);
                test.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Wires only the friends row. It runs after each successful response, and setOnClickListener
     * replaces the listener from the previous run.
     */
    @Override
    protected void bindListeners() {

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FriendsArticleActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Hides both friend-related markers once the list has been read; an event with isRead false
     * leaves them unchanged, so only MsgCountEvent can show them again.
     */
    public void onEventMainThread(FriendListReadEvent msg) {
        if (msg.isRead()) {
            newMsg.setVisibility(View.INVISIBLE);
            friendsTip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the page on demand; it is subject to the loadingPageManager guard but, unlike
     * refreshUserInfo, performs no network check.
     */
    public void onEventMainThread(RequestUserPageEvent event) {
        requestUserPage();
    }

    public void onEventMainThread(UpdateVersionEvent event) {
        if (event.hasUpdate) {
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Keys 19 and 20 of countMap drive the markers: friendsTip shows when key 20 is positive, and
     * newMsg shows when key 19 exceeds key 20. For example, {19=5, 20=2} shows both markers, while
     * {19=2, 20=2} shows friendsTip and hides newMsg. The update badge here follows
     * BaseApplication.hasNewVersion, not the event.
     */
    public void onEventMainThread(MsgCountEvent event) {
        Map<Integer, Integer> countMap = event.countMap;
        if (countMap.get(20) > 0) {
            friendsTip.setVisibility(View.VISIBLE);
        } else {
            friendsTip.setVisibility(View.INVISIBLE);

        }
        if (BaseApplication.hasNewVersion) {
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
        }

        if (countMap.get(19) - countMap.get(20) > 0) {
            newMsg.setVisibility(View.VISIBLE);
        } else {
            newMsg.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Does nothing until the profile has loaded. Opens the friends screen at index 0 with both
     * counts, and this is the only entry point that adds the "tag" extra.
     */
    @OnClick(R.id.ll_userpage_follow)
    void viewAdmires() {
        if (userProfile == null) {
            return;
        }
        Intent intent = new Intent(activity, UserFriendsActivity.class);
        intent.putExtra("fansnumber", userProfile.fans);
        intent.putExtra("follownumber", userProfile.following);
        intent.putExtra("tag", "tag");
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }

    /**
     * Opens the same screen at index 1, without the "tag" extra.
     */
    @OnClick(R.id.ll_userpage_fans)
    void viewFans() {
        if (userProfile == null) {
            return;
        }
        Intent intent = new Intent(activity, UserFriendsActivity.class);
        intent.putExtra("fansnumber", userProfile.fans);
        intent.putExtra("follownumber", userProfile.following);
        intent.putExtra("index", 1);
        activity.startActivity(intent);
    }

    /**
     * Shared by the level and score containers.
     */
    @OnClick({R.id.ll_userpage_level, R.id.ll_userpage_score})
    void viewLevelAndScore() {
        Intent intent = new Intent(activity, UserScoreLevelActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_msg)
    void userMsg() {

        AvatarLoader.openMessages(activity);
    }

    @OnClick(R.id.rl_userpage_article)
    void userArticle() {
        Intent intent = new Intent(activity, UserArticleActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_question)
    void userQuestion() {
        Intent intent = new Intent(activity, UserQuestionActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_answer)
    void userAnswer() {
        Intent intent = new Intent(activity, UserAnswerActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_userpage_settings)
    void appSettings() {
        Intent intent = new Intent(activity, AppSettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the editor only when AvatarLoader.checkLogin returns true; otherwise nothing more
     * happens here.
     */
    @OnClick(R.id.iv_userpage_avatar_login)
    void editProfile() {

        if (AvatarLoader.checkLogin(activity)) {
            Intent intent = new Intent(activity, UserProfileEditActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Starts an update check with the flag set to true and hides the badge at once, before any
     * result arrives; a later UpdateVersionEvent with hasUpdate set shows it again.
     */
    @OnClick(R.id.rl_userpage_update)
    void update() {
        UpdateManager.checkUpdate(activity, true);
        tvUpdate.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_userpage_verify)
    void verify() {
        Intent intent = new Intent(activity, UserChooseProposerIdentityActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null or empty argument leaves the current text unchanged, so a caller can update one count
     * alone. Note the parameter order: follow comes first and fans second.
     */
    public void updateCounts(String followCount, String fansCount) {
        if (!TextUtils.isEmpty(fansCount)) {
            this.fansCount.setText(fansCount);
        }
        if (!TextUtils.isEmpty(followCount)) {
            this.followCount.setText(followCount);
        }
    }

    /**
     * Applies the same skip-on-empty rule to each argument; unlike bindUserInfo, this builds the
     * avatar URI with ImageUrlUtils.getUri, with no size.
     */
    public void updateHeader(String avatarUrl, String nickName, String signature) {
        if (!TextUtils.isEmpty(nickName))
            nickname.setText(nickName);
        if (!TextUtils.isEmpty(avatarUrl))
            avatar.setImageURI(ImageUrlUtils.getUri(avatarUrl));
        if (!TextUtils.isEmpty(signature))
            this.signature.setText(signature);
    }


    private void setMsgNum(int msgNum) {
        msgSocketInfo.Data.MsgNum = msgNum;
        EventBus.getDefault().postSticky(msgSocketInfo.Data);
    }

    public void refreshUnreadCount() {
        MsgUnreadManager.init();
        MsgUnreadManager.requestUnread();
    }

    /**
     * 我的声音
     */
    @OnClick(R.id.rl_userpage_sound)
    void viewSound() {
        // Only the sound list and the play history require a passing login check; viewDrafts,
        // viewtest, viewenshrine, verify and viewyunying open their screens without one.
        if (AvatarLoader.checkLogin(activity)) {
            Intent intent = new Intent(activity, AudioMyListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 播放历史
     */
    @OnClick(R.id.rl_userpage_playhistory)
    void viewHistory() {
        if (AvatarLoader.checkLogin(activity)) {
            Intent intent = new Intent(activity, PlayHistoryActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 草稿箱
     */
    @OnClick(R.id.rl_userpage_drafts)
    void viewDrafts() {
        Intent intent = new Intent(activity, AudioDraftActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 测评
     */
    @OnClick(R.id.rl_userpage_test)
    void viewtest() {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        // The test screen gets its list URL through the "url" extra, which is built from
        // ServerConfig.BASE_URL plus the current session id.
        intent.putExtra("url", ServerConfig.BASE_URL + "/qt/testing/ts_list.action?session_id=exampleapp." + AppUtils.getSessionId());
        activity.startActivity(intent);
    }

    /**
     * 收藏
     */
    @OnClick(R.id.rl_userpage_enshrine)
    void viewenshrine() {
        Intent intent = new Intent(activity, ArticleEnshrineActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 运营者身份认证
     */
    @OnClick(R.id.rl_userpage_face)
    void viewyunying() {
        Intent intent = new Intent(activity, UserIdentityProposerResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Does nothing until the profile has loaded. The uid is turned into a String by concatenation,
     * and empty strings fill the two middle arguments.
     */
    @OnClick(R.id.rl_userpage_userface)
    void viewuserface() {
        if (userProfile == null) {
            return;
        }
        AvatarLoader.openUserFace(activity, "" + userProfile.uid, userProfile.nickname,
                userProfile.avatar256, "", "", userProfile.show_role);
    }

    /**
     * Unregisters from EventBus to balance the register call in initData; it does not call
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls super first, then refreshes only when needRefresh is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!needRefresh) {
            refreshUserInfo();
        }
    }

    /**
     * Each time the page becomes visible, it goes through loadUserData.
     */
    @Override
    protected void onVisible() {
        loadUserData();
    }

    /**
     * Offline, it shows the error state only if needRefresh is set and otherwise leaves the page
     * as it is. Online, it starts the requests and shows the content immediately, before any
     * response; a failed response later switches to the error state. Both branches use
     * loadingPageManager directly, so initData must have run.
     */
    private void loadUserData() {
        if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            if (needRefresh) {
                loadingPageManager.showError();
            }
        } else {
            refreshUserInfo();
            loadingPageManager.showContent();
        }
    }
}
