/*
 * Shows the signed-in user's profile tab: a header with avatar, nickname, signature and follow,
 * fan, level and score values, plus rows that each open another screen. initView inflates the
 * layout and finds the views; initData seeds the message object, wraps the scroll view in a
 * LoadingPageManager and registers for EventBus events; loadOnce and onShow then request the
 * profile, and fillUserInfo copies it into the views. The needsRefresh flag decides whether a load
 * shows the loading and error views: it starts true, several events set it again, and a successful
 * reply clears it, after which reloads happen quietly behind the existing content.
 */
package com.drarelor.android.part.pagelevle1;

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

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.activity.UserChooseProposerIdentityActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.domain.msg.MsgSocketInfo;
import com.drarelor.android.kit.event.VoicePublishFailedEvent;
import com.drarelor.android.kit.event.MappingHolder;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.event.ToggleState;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.UserpageItemClickView;
import com.drarelor.android.part.face.FaceOperationActivity;
import com.drarelor.android.part.newaudio.activity.AudioAlbumFavoriteListActivity;
import com.drarelor.android.part.user.UserFriendsActivity;
import com.drarelor.android.part.user.UserProfileEditActivity;
import com.drarelor.android.part.user.UserScoreLevelActivity;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.FriendsDynamicActivity;
import com.drarelor.newpack.simplelist.PlayHistoryActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class UserPage extends LazyLoadPage {

    /**
     * Seed for msgSocketInfo, parsed in initData so setMsgNum has a Data object to write into; the
     * message count starts at zero.
     */
    private static final String DEFAULT_MSG_JSON = "{\"Code\": 1,\"Data\": {\"MsgNum\": 0},\"ToUid\": 106}";

    private ScrollView scrollView;

    private LinearLayout scrollContent;

    private LinearLayout containerLayout;

    private RelativeLayout userBgLayout;//用户信息区域layout
    private ImageView settingsButton;
    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private TextView wordsView;

    private LinearLayout followLayout;
    private TextView followCountView;
    private LinearLayout fansLayout;
    private TextView fansCountView;
    private LinearLayout levelLayout;
    private TextView levelNumView;
    private LinearLayout scoreLayout;
    private TextView scoreNumView;
    private RelativeLayout msgLayout;
    private TextView newMsgView;

    private UserpageItemClickView testItem;
    private UserpageItemClickView enshrineItem;
    private UserpageItemClickView orderItem;

    private View walletLine;

    private PopupWindow popupWindow;

    private FrameLayout loadingContainer;

    private boolean isLoading = false;

    private boolean pending;

    /**
     * Set while the page should show a full load: refreshPage and the request callbacks show the
     * loading or error view only while it is set, and onShow skips its quiet reload while it is
     * set.
     */
    private boolean needsRefresh;

    public UserPage(MainActivity activity) {
        super(activity);
    }

    /**
     * Only changes the flag; nothing reloads until refreshPage, the retry view or onShow runs.
     */
    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /**
     * Finds the views ButterKnife does not bind. It must run after container is inflated, and
     * initListener, fillUserInfo and the event handlers rely on the fields it sets.
     */
    private void bindViews() {
        scrollView = (ScrollView) container.findViewById(R.id.sv_container);
        containerLayout = (LinearLayout) container.findViewById(R.id.ll_container);
        userBgLayout = (RelativeLayout) container.findViewById(R.id.ll_user_bg);

        settingsButton = (ImageView) container.findViewById(R.id.iv_userpage_settings);
        avatarView = (SimpleDraweeView) container.findViewById(R.id.iv_userpage_avatar_login);
        nicknameView = (TextView) container.findViewById(R.id.tv_userpage_nickname);
        wordsView = (TextView) container.findViewById(R.id.tv_userpage_words);
        followLayout = (LinearLayout) container.findViewById(R.id.ll_userpage_follow);
        followCountView = (TextView) container.findViewById(R.id.tv_user_follow_count);
        fansLayout = (LinearLayout) container.findViewById(R.id.ll_userpage_fans);
        fansCountView = (TextView) container.findViewById(R.id.tv_userpage_fans_count);
        levelLayout = (LinearLayout) container.findViewById(R.id.ll_userpage_level);
        levelNumView = (TextView) container.findViewById(R.id.tv_userpage_level_num);
        scoreLayout = (LinearLayout) container.findViewById(R.id.ll_userpage_score);
        scoreNumView = (TextView) container.findViewById(R.id.tv_userpage_scorenum);
        msgLayout = (RelativeLayout) container.findViewById(R.id.rl_userpage_msg);
        newMsgView = (TextView) container.findViewById(R.id.tv_userpage_newmsg);
        draftsItem = (UserpageItemClickView) container.findViewById(R.id.rl_userpage_drafts);
        testItem = (UserpageItemClickView) container.findViewById(R.id.rl_userpage_test);
        enshrineItem = (UserpageItemClickView) container.findViewById(R.id.rl_userpage_enshrine);
        friendsItem = (RelativeLayout) container.findViewById(R.id.rl_userpage_friends);
        enshrineItem = (UserpageItemClickView) container.findViewById(R.id.rl_userpage_enshrine);
        final UserpageItemClickView faceItem = (UserpageItemClickView) container.findViewById(R.id.rl_userpage_face);
        final View operationFaceLine = container.findViewById(R.id.line_operation_face);
        // The face row and its divider end up hidden whichever value isDebug returns.
        if (BaseApplication.isDebug()) {
            faceItem.setVisibility(View.GONE);
            operationFaceLine.setVisibility(View.GONE);
        } else {
            faceItem.setVisibility(View.GONE);
            operationFaceLine.setVisibility(View.GONE);
        }

        walletItem = container.findViewById(R.id.rl_userpage_wallet);
        walletLine = container.findViewById(R.id.view_wallet_line);
        friendsCountView = (TextView) container.findViewById(R.id.tv_userpage_friends);

    }

    /**
     * Decides what the loading manager shows for a full reload. Offline with needsRefresh set, the
     * error view appears; offline otherwise, the current view stays. Online, the requests start,
     * then the loading view is shown while needsRefresh is set, or the content stays visible.
     */
    private void refreshPage() {
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
            if (needsRefresh) {
                loadingPageManager.showError();
            }
        } else {
            loadUserData();

            if (needsRefresh) {
                loadingPageManager.showLoading();
            } else {
                loadingPageManager.showContent();
            }
        }
    }

    @Override
    protected void initView() {
        container = (ViewGroup) View.inflate(activity, R.layout.page_user, null);
        // ButterKnife.bind fills lineDraft and lineAudios and attaches the click handlers below;
        // bindViews then fetches the remaining views by id from the same container.
        ButterKnife.bind(this, container);
        bindViews();
    }

    /**
     * Created in initData; requestPersonalInfo checks it for null, so no profile request starts
     * before the page has its loading wrapper.
     */
    LoadingPageManager loadingPageManager;

    @Override
    protected void initData() {
        msgSocketInfo = JsonUtils.fromJson(DEFAULT_MSG_JSON, MsgSocketInfo.class);
        // Setting the flag here makes the first loadOnce show the loading or error view instead of
        // the empty content.
        needsRefresh = true;
        loadingPageManager = LoadingPageManager.generate(scrollView, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The retry view checks the network again: offline it only shows a tip and leaves
                // the error view up; online it restarts both requests and shows the loading view.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
                            NetworkUtils.showNoNetworkTip(activity);
                        } else {
                            loadUserData();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        // Registration lets the onEventMainThread methods below receive ToggleState,
        // VoicePublishFailedEvent, TextToggle and MappingHolder posts on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Last profile parsed from the server, null until the first successful parse; fillUserInfo,
     * the follow and fans handlers, updateFollowFans and the face and consultation handlers
     * dereference it.
     */
    UserProfile userProfile;

    @Override
    protected void initListener() {
        // friendsItem is assigned in bindViews, so initView must have run before this.
        friendsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FriendsDynamicActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    boolean isLoggedOut = false;

    int pageSize = 10;

    /**
     * Does nothing when offline; otherwise starts the profile request and the unread-count fetch,
     * which do not wait on each other.
     */
    public void loadUserData() {
        if (NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
            requestPersonalInfo();

            refreshInbox();
        }
    }

    private void requestPersonalInfo() {
        // Skipped before initData has created the manager and when the user id is empty, so
        // without an id the page keeps whatever view it last showed.
        if (loadingPageManager != null && !TextUtils.isEmpty(UiUtils.getUid())) {

            Map<String, String> params = new HashMap<>();
            params.put("uid", UiUtils.getUid());
            Logger.print("--------------------------------------------");
            NetFacade.request("/api/user/personalInfo/v1.json",
                    "userpage",
                    params,
                    true,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, String result) {
                            // Any reply reaching onSuccess shows the content and clears
                            // needsRefresh, even when the body then fails to parse.
                            loadingPageManager.showContent();
                            if (needsRefresh) {
                                needsRefresh = false;
                            }
                            UserProfile tmpUser = JsonUtils.fromJson(result, UserProfile.class);
                            // If the reply cannot be parsed, the previous profile is kept. On the
                            // first load userProfile may still be null here, and then the views
                            // are left as they are.
                            if (tmpUser != null) {
                                userProfile = tmpUser;
                            }
                            if (userProfile != null) {
                                fillUserInfo();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            super.onError(message);
                            // Once a load has succeeded, errors leave the old content in place
                            // instead of covering it with the error view.
                            if (needsRefresh) {
                                loadingPageManager.showError();
                            }
                        }

                        @Override
                        public void onLoginRequired() {
                            super.onLoginRequired();
                            // Handled like a network error: the error view appears only while
                            // needsRefresh is set.
                            if (needsRefresh) {
                                loadingPageManager.showError();
                            }
                        }
                    });

        }
    }

    /**
     * Copies userProfile into the header and sets the row visibility; userProfile must be
     * non-null.
     */
    public void fillUserInfo() {
        //填充用户数据
        String avatarUrl = userProfile.avatar;
        // This is called only for its side effect. getImageUri on the next line reads
        // BaseApplication.Dimens.bannerHeight.
        UiUtils.getBannerHeight();
        // The avatar URI is built with the banner height as its size argument.
        Uri targetUri = WebUtils.getImageUri(avatarUrl, BaseApplication.Dimens.bannerHeight);
        avatarView.setImageURI(targetUri);
        nicknameView.setText(userProfile.nickName);
        wordsView.setText(userProfile.signature);
        // Concatenating with an empty string turns the numeric counts into text, so setText
        // receives a CharSequence; a fansCount of 12 shows as 12.
        followCountView.setText("" + userProfile.followCount);
        fansCountView.setText("" + userProfile.fansCount);
        levelNumView.setText(userProfile.level);
        scoreNumView.setText("" + userProfile.score);

        // The role is passed as a string. Both branches hide the drafts row and its divider and
        // show the test row; only a staff role also shows the wallet row and its divider.
        if (AccountHelper.isStaffLevel("" + userProfile.showRole)) {
            draftsItem.setVisibility(View.GONE);
            lineDraft.setVisibility(View.GONE);
            testItem.setVisibility(View.VISIBLE);
            walletItem.setVisibility(View.VISIBLE);
            walletLine.setVisibility(View.VISIBLE);
        } else {
            draftsItem.setVisibility(View.GONE);
            lineDraft.setVisibility(View.GONE);
            testItem.setVisibility(View.VISIBLE);
            walletItem.setVisibility(View.GONE);
            walletLine.setVisibility(View.GONE);
        }
    }

    /**
     * When active, hides both unread badges and marks the page for a full reload; it does not
     * reload by itself, and onShow skips its quiet reload until refreshPage or the retry view
     * runs.
     */
    public void onEventMainThread(ToggleState toggleState) {
        if (toggleState.getActive()) {
            newMsgView.setVisibility(View.INVISIBLE);
            friendsCountView.setVisibility(View.INVISIBLE);
            needsRefresh = true;
        }
    }

    /**
     * Forces a full reload with the loading view, even on a page that already shows a profile.
     */
    public void onEventMainThread(VoicePublishFailedEvent event) {
        needsRefresh = true;
        refreshPage();
    }

    /**
     * Posted on every log-in (the log-in screen, registering, a saved account chosen in Settings):
     * reloads as above.
     */
    public void onEventMainThread(TextToggle textToggle) {
        needsRefresh = true;
        refreshPage();
    }

    /**
     * Puts the header back to placeholders: the unlogin drawable, empty texts and -- for each
     * value; row visibility matches the non-staff branch of fillUserInfo.
     */
    private void showUnloginState() {
        avatarView.setImageURI(ImageUtils.getResourceUri(R.drawable.unlogin));
        nicknameView.setText("");
        wordsView.setText("");
        followCountView.setText("--");
        fansCountView.setText("--");
        levelNumView.setText("--");
        scoreNumView.setText("--");
        draftsItem.setVisibility(View.GONE);
        lineDraft.setVisibility(View.GONE);
        testItem.setVisibility(View.VISIBLE);
        walletItem.setVisibility(View.GONE);
        walletLine.setVisibility(View.GONE);
    }

    /**
     * Badges come from keys 20 and 19 of the posted map. With 19→5 and 20→2 the friends badge
     * shows (2 > 0) and the message badge shows (5 − 2 = 3 > 0); with 19→2 and 20→2 only the
     * friends badge shows. Both keys must be present, since a missing one unboxes null and throws.
     */
    public void onEventMainThread(MappingHolder holder) {
        Map<Integer, Integer> mapping = holder.mapping;
        if (mapping.get(20) > 0) {
            friendsCountView.setVisibility(View.VISIBLE);
        } else {
            friendsCountView.setVisibility(View.INVISIBLE);
        }

        if (mapping.get(19) - mapping.get(20) > 0)
            newMsgView.setVisibility(View.VISIBLE);
        else
            newMsgView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the friends screen at index 0 with both counts as strings, so userProfile must already
     * be loaded.
     */
    @OnClick({R.id.ll_userpage_follow})
    void viewAdmires() {
        Intent intent = new Intent(activity, UserFriendsActivity.class);
        intent.putExtra("fansnumber", "" + userProfile.fansCount);
        intent.putExtra("follownumber", "" + userProfile.followCount);
        intent.putExtra("tag", "tag");
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }

    /**
     * Same screen as viewAdmires, at index 1 and without the tag extra.
     */
    @OnClick({R.id.ll_userpage_fans})
    void viewFans() {
        Intent intent = new Intent(activity, UserFriendsActivity.class);
        intent.putExtra("fansnumber", "" + userProfile.fansCount);
        intent.putExtra("follownumber", "" + userProfile.followCount);
        intent.putExtra("index", 1);
        activity.startActivity(intent);
    }

    /**
     * Shared handler for the level and score tiles.
     */
    @OnClick({R.id.ll_userpage_level, R.id.ll_userpage_score})
    void viewLevelAndScore() {
        Intent intent = new Intent(activity, UserScoreLevelActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_msg)
    void userMsg() {
        Navigator.openMsgHome((Context) activity);
    }

    @OnClick(R.id.iv_userpage_settings)
    void appSettings() {
        Intent intent = new Intent(activity, AppSettingsActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_userpage_avatar_login)
    void editProfile() {
        // The editor opens only when Navigator.checkLoginAndNetwork returns true.
        if (Navigator.checkLoginAndNetwork(activity)) {
            Intent intent = new Intent(activity, UserProfileEditActivity.class);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_userpage_verify)
    void verify() {
        Intent intent = new Intent(activity, UserChooseProposerIdentityActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 改变关注和粉丝的数量
     *
     * @param followcount 关注数
     * @param fanscount   粉丝数
     */
    public void updateFollowFans(String followcount, String fanscount) {
        // Each count is applied only when non-empty, to both the view and userProfile, so later
        // intents from viewAdmires and viewFans carry the new numbers. A non-numeric string makes
        // parseInt throw after the view has already changed, and userProfile must be non-null.
        if (!TextUtils.isEmpty(fanscount)) {
            fansCountView.setText(fanscount);
            userProfile.fansCount = Integer.parseInt(fanscount);
        }
        if (!TextUtils.isEmpty(followcount)) {
            followCountView.setText(followcount);
            userProfile.followCount = Integer.parseInt(followcount);
        }
    }

    /**
     * Changes only the views, not userProfile, so the next fillUserInfo shows whatever the server
     * returns. Empty arguments leave their view alone, and the avatar is parsed without the size
     * fillUserInfo uses.
     */
    public void updateProfile(String avatar, String nickname, String about) {
        if (!TextUtils.isEmpty(nickname))
            nicknameView.setText(nickname);
        if (!TextUtils.isEmpty(avatar))
            avatarView.setImageURI(WebUtils.parseUri(avatar));

        if (!TextUtils.isEmpty(about))
            wordsView.setText(about);
    }

    /**
     * Writes the count into the seed object's Data and posts it sticky, so subscribers that
     * register later still receive the latest count.
     */
    private void setMsgNum(int number) {
        msgSocketInfo.Data.MsgNum = number;
        EventBus.getDefault().postSticky(msgSocketInfo.Data);
    }

    MsgSocketInfo msgSocketInfo;

    /**
     * Starts a fetch on the shared UnreadCounter; nothing here reads its result directly.
     */
    public void refreshInbox() {
        UnreadCounter.sharedCounter().fetchUnreadCounts();
    }

    /**
     * After a profile has loaded, each showing reloads it quietly; while needsRefresh is set,
     * loading is left to loadOnce, refreshPage or the retry view.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (!needsRefresh)
            loadUserData();
    }

    @Override
    public void onHide() {
    }

    @OnClick(R.id.rl_userpage_playhistory)
    void viewHistory() {
        if (Navigator.checkLoginAndNetwork(activity)) {
            Intent intent = new Intent(activity, PlayHistoryActivity.class);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_userpage_test)
    void viewtest() {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        intent.putExtra("url", Navigator.buildWebUrl("/qt/testing/ts_list.action?"));
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_enshrine)
    void viewenshrine() {
        Intent intent = new Intent(activity, AudioAlbumFavoriteListActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_publish)
    void viewpublish() {
        Navigator.openPublishes(activity);
    }

    @OnClick(R.id.rl_userpage_face)
    void viewyunying() {
        Intent intent = new Intent(activity, FaceOperationActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_userpage_userface)
    void viewuserface() {
        // Passes the loaded uid, nickname, avatar and role, with two empty strings between them,
        // so userProfile must be non-null.
        Navigator.openFaceAll(activity, "" + userProfile.uid, userProfile.nickName, userProfile.avatar, "", "", "" + userProfile.showRole);
    }

    @OnClick(R.id.rl_userpage_order)
    void viewuserorder() {
        Navigator.openOrderList(activity);
    }

    @OnClick(R.id.rl_userpage_wallet)
    void viewuserwallet() {
        Navigator.openWallet(activity);
    }

    @OnClick(R.id.rl_userpage_consultation)
    void viewUserConsultation() {
        Navigator.openConsultationList(activity, "" + userProfile.showRole);
    }

    @OnClick(R.id.rl_userpage_audio)
    void viewUserAudio() {
        Navigator.openUserAudio(activity);
    }

    /**
     * First load: initData has set needsRefresh, so refreshPage shows the loading view when online
     * or the error view when offline.
     */
    @Override
    protected void loadOnce() {
        refreshPage();
    }

    /**
     * lineDraft and lineAudios are assigned by ButterKnife, so they must stay non-private;
     * fillUserInfo and showUnloginState hide lineDraft.
     */
    @Bind(R.id.line_draft)
    View lineDraft;
    @Bind(R.id.line_audios)
    View lineAudios;
    /**
     * Assigned in bindViews; friendsCountView is the friends badge that MappingHolder and
     * ToggleState events show or hide.
     */
    RelativeLayout friendsItem;
    TextView friendsCountView;

    UserpageItemClickView draftsItem;

    /**
     * Plain View found in bindViews; shown together with walletLine only for a staff role.
     */
    View walletItem;
}
