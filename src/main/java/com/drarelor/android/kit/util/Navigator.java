/*
 * Static helpers that turn a screen request into an explicit Intent, copy the caller's ids and
 * options into extras under the string keys each target screen reads, and start that screen from
 * the given Activity. Several entry points first pass through checkLoginAndNetwork, which stops
 * navigation and shows a toast or the login screen when the device is offline or no user is logged
 * in. Role-dependent routing reads the current user from BaseApplication.getUserInfo and the role
 * helpers in UiUtils and AccountHelper. Web pages open in TestSystemActivity, with addresses built
 * by buildWebUrl from cdnHost, or from serverHost for the consultation notice. A few screens are
 * started for a result, so the calling Activity must handle the matching request code.
 */
package com.drarelor.android.kit.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.drarelor.android.activity.BigPicActvity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.activity.ScanActivity;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ConsultationDeskInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.event.PlaybackStoppedEvent;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.part.audio.AudioCategoryListActivity;
import com.drarelor.android.part.audio.AudioFilterActivity;
import com.drarelor.android.part.audio.AudioPlayingActivity;
import com.drarelor.android.part.consultation.activity.ConsultantAssessActivity;
import com.drarelor.android.part.consultation.activity.ConsultantChoseActivity;
import com.drarelor.android.part.consultation.activity.ConsultantConsultationListActivity;
import com.drarelor.android.part.consultation.activity.ConsultantFilterActivity;
import com.drarelor.android.part.consultation.activity.ConsultationCatalogListActivity;
import com.drarelor.android.part.consultation.activity.ConsultationDeskActivity;
import com.drarelor.android.part.consultation.activity.ConsultationMessageBoardActivity;
import com.drarelor.android.part.consultation.activity.ConsultationProductDetailActivity;
import com.drarelor.android.part.consultation.activity.ConsultationQRCodeActivity;
import com.drarelor.android.part.consultation.activity.ConsultationRepeatedListAcitivity;
import com.drarelor.android.part.consultation.activity.ConsultationServerRecordActivity;
import com.drarelor.android.part.consultation.activity.NormalUserConsultationListActivity;
import com.drarelor.android.part.consultation.activity.WriteMessageBoardTextActivity;
import com.drarelor.android.part.consultation.activity.WriteNoteActivityNew;
import com.drarelor.android.part.consulttask.add.CTaskAduioOrTestAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskFileAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskPhoneAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskPicAddActivity;
import com.drarelor.android.part.consulttask.add.CTaskSelectActivity;
import com.drarelor.android.part.consulttask.detail.BaseExpertTaskDetailActivity;
import com.drarelor.android.part.consulttask.detail.CUserTaskDetailActivity;
import com.drarelor.android.part.consulttask.list.CTaskActivity;
import com.drarelor.android.part.consulttask.list.CTaskExpertActivity;
import com.drarelor.android.part.face.FaceAllActivity;
import com.drarelor.android.part.msg.NewMsgHomeActivity;
import com.drarelor.android.part.newaudio.activity.AudioAlbumDetailsActivity;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2;
import com.drarelor.android.part.newaudio.activity.AudioHomeAgeCategoryActivity;
import com.drarelor.android.part.newaudio.activity.AudioInviteCardActivity;
import com.drarelor.android.part.newaudio.activity.AudioMoreAlbumActivity;
import com.drarelor.android.part.newaudio.activity.AudioMoreFreeTopActivity;
import com.drarelor.android.part.newaudio.activity.AudioPromoCodeActivity;
import com.drarelor.android.part.pay.activity.AudioReportRecordingActivity;
import com.drarelor.android.part.pay.activity.ConsultantOrderActivity;
import com.drarelor.android.part.pay.activity.NormalUserOrderActivity;
import com.drarelor.android.part.pay.activity.TestOrderDetailActivity;
import com.drarelor.android.part.pay.activity.TestPayActivity;
import com.drarelor.android.part.pay.activity.TestSubmitReadInfoActivity;
import com.drarelor.android.part.pay.activity.UserWalletActivity;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.android.part.search.BaseSearchActivity;
import com.drarelor.android.part.search.NewSearchActivity;
import com.drarelor.android.part.tucao.TheTucaoDetailActivity;
import com.drarelor.android.part.tucao.TucaoCategoryListActivity;
import com.drarelor.android.part.tucao.TucaoWriteActivity;
import com.drarelor.android.part.user.UserAudioActivity;
import com.drarelor.android.part.user.UserHomeActivity;
import com.drarelor.android.part.user.UserPublishActivity;
import com.drarelor.chat2.ChatActivity;
import com.drarelor.newpack.image.ImageLoader2;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields of its own; each method reads the current user, token and session key from
 * BaseApplication and UiUtils at call time, so its results follow login changes without any reset
 * here.
 */
public class Navigator {
    /**
     * Routes by the numeric showType. A value below 2 opens UserHomeActivity with uid under "id",
     * and anything from 2 up goes to openConsultantHome. For example, "1" opens the user home and
     * "3" opens the consultant home.
     */
    public static void openUserProfile(Activity activity, String showType, String uid) {
        // When StringUtils.isDigits rejects showType, a "数据有误" toast is shown and nothing opens,
        // so parseInt below only sees strings that this check accepted.
        if (!StringUtils.isDigits(showType)) {
            ToastUtils.show("数据有误");
            return;
        }

        // A digit string past the int range makes Integer.parseInt throw NumberFormatException.
        int type = Integer.parseInt(showType);
        if (type < 2) {
            Intent intent = new Intent(activity, UserHomeActivity.class);
            intent.putExtra("id", uid);
            activity.startActivity(intent);
        } else {
            openConsultantHome(activity, uid);
        }
    }

    /**
     * Opens the consultant home from the simplelist package and passes uid under the same "id" key
     * that UserHomeActivity receives.
     */
    public static void openConsultantHome (Activity activity, String uid) {
        Intent intent = new Intent(activity, com.drarelor.newpack.simplelist.ConsultantHomeActivity.class);
        intent.putExtra("id",uid);
        activity.startActivity(intent);
    }

    /**
     * Chooses the list screen from the given role string. When UiUtils.isCounselorLevel is true it
     * opens the consultant's list, and otherwise the normal user's list. No extras are passed to
     * either screen.
     */
    public static void openConsultationList(Activity activity, String showRole) {
        Intent intent;
        if (UiUtils.isCounselorLevel(showRole)) {
            intent = new Intent(activity, ConsultantConsultationListActivity.class);
        } else {
            intent = new Intent(activity, NormalUserConsultationListActivity.class);
        }

        activity.startActivity(intent);
    }

    /**
     * The group check comes first, so group 0 opens the desk whatever the role and state are. Only
     * when group is not 0 does a patient (role 0) with state 0 get the notice page. For example,
     * group 1, role 0, state 0 opens the notice, while group 1, role 1, state 0 opens the desk.
     */
    public static void openConsultationByState(Activity activity, ConsultationIntentInfo info, int role, int group, int state) {
        if (group == 0) {
            //我的咨询
            openConsultationDesk(activity, info);
            return;
        }

        if (state == 0 && role == 0) {
            //身份是患者，咨询还未开始
            openConsultationNotice(activity, info.consultationId);
            return;
        }

        //咨询已开始
        openConsultationDesk(activity, info);
    }

    /**
     * Builds the notice address on serverHost rather than through buildWebUrl. It carries the
     * consult id, the token from UiUtils.getToken as session_id, and the user's mobile, then shows
     * the page through openWebPage.
     */
    public static void openConsultationNotice (Activity activity, int consultId) {
        // An empty or null mobile is sent as "0", so the mobile parameter is never blank.
        // getUserInfo is dereferenced directly here, so a current user object must exist when this
        // runs.
        String mobile = TextUtils.isEmpty(BaseApplication.getUserInfo().mobile) ? "0":BaseApplication.getUserInfo().mobile;
        String url = ApiEndpoints2.serverHost + "/qs/consult/notice.jsp?consultId=" + consultId + "&session_id=" + UiUtils.getToken() +  "&mobile=" + mobile;
        openWebPage(activity, url);
    }

    /**
     * The whole ConsultationIntentInfo goes under the "info" key, so its type must match a
     * Serializable or Parcelable overload of putExtra.
     */
    public static void openConsultationDesk(Activity activity, ConsultationIntentInfo info) {
        Intent intent = new Intent(activity, ConsultationDeskActivity.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    public static void openConsultationCatalogs (Activity activity, List<ConsultationDeskInfo.CatalogsBean> data, int consultationId) {
        Intent intent = new Intent(activity, ConsultationCatalogListActivity.class);
        // The cast sends the list through the Serializable overload of putExtra. A List
        // implementation that is not Serializable would throw ClassCastException at this line.
        intent.putExtra("listData", (Serializable) data);
        intent.putExtra("consultationId", consultationId);
        activity.startActivity(intent);
    }

    public static void openConsultationQrCode(Activity activity, int consultationId, String consultationName, String coverUrl) {
        Intent intent = new Intent(activity, ConsultationQRCodeActivity.class);
        intent.putExtra("consultationId", consultationId);
        intent.putExtra("consultationName", consultationName);
        intent.putExtra("consultantName", coverUrl);
        activity.startActivity(intent);
    }

    /**
     * The scanner is started for a result with request code 789, so the caller's onActivityResult
     * must check for 789 to receive the scan result.
     */
    @Deprecated
    public static void openScan(Activity activity) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, 789);
    }

    /**
     * The int uid is turned into a String extra by concatenating it with "". The assess screen
     * therefore gets "uid" as a String; for example, 42 becomes "42".
     */
    public static void openConsultantAssess(Activity activity, int uid) {
        Intent intent = new Intent(activity, ConsultantAssessActivity.class);
        intent.putExtra("uid", "" + uid);
        activity.startActivity(intent);
    }

    ///////consultation
    public static void openWriteMessageBoard(Activity activity, int consultationId, String url, int isSign) {
        Intent intent = new Intent(activity, WriteMessageBoardTextActivity.class);
        intent.putExtra("consultationId", consultationId);
        intent.putExtra("url", url);
        intent.putExtra("uid", isSign);
        activity.startActivity(intent);
    }
    /**
     * Unlike openConsultantAssess, this passes uid as an int extra, so the reader must use the int
     * getter for "uid".
     */
    public static void openServerRecord(Activity activity, int uid) {
        Intent intent = new Intent(activity, ConsultationServerRecordActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }


    ////////////audio
    public static void openAudioFilter(@NonNull Activity activity, String categoryNetData, int
            checkedPrice, int checkedPerson, String checkedCategory) {
        // Passes the raw category data together with the current price, people and category
        // choices. The keys differ from the parameter names: "audioCategory", "audioPrice" and
        // "audioPeople".
        Intent intent = new Intent(activity, AudioFilterActivity.class);
        intent.putExtra("categoryNetData", categoryNetData);
        intent.putExtra("audioCategory", checkedCategory);
        intent.putExtra("audioPrice", checkedPrice);
        intent.putExtra("audioPeople", checkedPerson);
        // The request code is AudioCategoryListActivity.REQUEST_FILTER. The filter result is
        // recognised only by an Activity whose onActivityResult checks that same constant.
        activity.startActivityForResult(intent, AudioCategoryListActivity.REQUEST_FILTER);
    }

    public static void openUserAudio(@NonNull Activity activity) {
        Intent intent = new Intent(activity, UserAudioActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The category goes under the "type" key, and uid and currentIndex are passed as ints.
     */
    public static void openMoreAlbums(@NonNull Activity activity, int category, int uid, int currentIndex) {
        Intent intent = new Intent(activity, AudioMoreAlbumActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", category);
        intent.putExtra("currentIndex", currentIndex);
        activity.startActivity(intent);
    }

    public static void openAlbumDetails(@NonNull Activity activity, int id) {
        Intent intent = new Intent(activity, AudioAlbumDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void openAudioDetails(@NonNull Activity activity, int audioId) {
        Intent intent = new Intent(activity, AudioDetailsActivity2.class);
        intent.putExtra("id", audioId);
        activity.startActivity(intent);
    }

    public static void openFreeTopAudios(@NonNull Activity activity) {
        Intent intent = new Intent(activity, AudioMoreFreeTopActivity.class);
        activity.startActivity(intent);
    }

    /**
     * rank is stored under the "category" key, not under a key named rank.
     */
    public static void openAgeCategory(@NonNull Activity activity, int rank) {
        Intent intent = new Intent(activity, AudioHomeAgeCategoryActivity.class);
        intent.putExtra("category", rank);
        activity.startActivity(intent);
    }

    /**
     * The caller chooses requestCode and must match it in its own onActivityResult to receive the
     * promo code result.
     */
    public static void openPromoCode(@NonNull Activity activity, int audioId, int requestCode) {
        Intent intent = new Intent(activity, AudioPromoCodeActivity.class);
        intent.putExtra("audioId", audioId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openInviteCard(@NonNull Activity activity, int code, String netKey,
                                      String url, String cacheInfo) {
        // Stops before building the intent when offline or logged out; checkLoginAndNetwork has
        // already shown a toast or the login screen in that case.
        if (!checkLoginAndNetwork(activity)) return;
        Intent intent = new Intent(activity, AudioInviteCardActivity.class);
        intent.putExtra("netKey", netKey);
        // code is stored under the key named by netKey itself. For example, netKey "album" puts
        // code under "album", so a reader needs the "netKey" extra first to know where the code
        // is.
        intent.putExtra(netKey, code);
        intent.putExtra("url", url);
        intent.putExtra("cacheInfo", cacheInfo);
        activity.startActivity(intent);
    }

    public static void openSearch(Activity activity, String queryType) {
        Intent intent = new Intent(activity, NewSearchActivity.class);
        intent.putExtra("queryType", queryType);
        activity.startActivity(intent);
    }

    /**
     * Uses the same "id" extra as openAlbumDetails and adds the invite code as a String under
     * "inviteCode".
     */
    public static void openAlbumDetailsWithInvite(@NonNull Activity activity, String code, int
            albumId) {
        Intent intent = new Intent(activity, AudioAlbumDetailsActivity.class);
        intent.putExtra("id", albumId);
        intent.putExtra("inviteCode", code);
        activity.startActivity(intent);
    }

    /**
     * Uses the same "id" extra as openAudioDetails and adds the String invite code under
     * "inviteCode".
     */
    public static void openAudioDetailsWithInvite(@NonNull Activity activity, String code,
                                                  int audioId) {
        Intent intent = new Intent(activity, AudioDetailsActivity2.class);
        intent.putExtra("id", audioId);
        intent.putExtra("inviteCode", code);
        activity.startActivity(intent);
    }

    public static void openTucaoCategories(@NonNull Activity activity) {
        Intent intent = new Intent(activity, TucaoCategoryListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The uri is passed as a plain String extra, not as an Android Uri.
     */
    public static void openTucaoWrite(@NonNull Activity activity, String uri) {
        Intent intent = new Intent(activity, TucaoWriteActivity.class);
        intent.putExtra("uri", uri);
        activity.startActivity(intent);
    }

    /**
     * Shows the login prompt toast and then starts LoginActivity. It does not check whether a user
     * is already logged in.
     */
    public static void openLogin(Activity activity) {
        ToastUtils.show("请您先登录");
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The network is checked before login, so an offline, logged-out user sees only the network
     * toast and is not sent to login. Returns true only when both checks pass, and callers return
     * early on false.
     */
    public static boolean checkLoginAndNetwork(Activity activity) {
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.show("请您先设置网络!");
            return false;
        }
        if (!UserAccountManager.isLoggedIn()) {
            openLogin(activity);
            return false;
        }
        return true;
    }

    /**
     * Starts from the application context rather than an Activity, and returns silently if that
     * context is not yet set. On Android, starting an activity from a non-Activity context
     * normally requires FLAG_ACTIVITY_NEW_TASK, so this intent sets that flag.
     */
    public static void launchActivity(Class<? extends Activity> clazz, Bundle bundle) {
        if (BaseApplication.getContext() == null) return;

        Intent intent = new Intent(BaseApplication.getContext(), clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With a null bundle, the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Returns null for a null intent and also, through Intent.getExtras, for an intent that
     * carries no extras, so callers must handle null either way.
     */
    public static Bundle getIntentExtras(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }

    /**
     * 打开大图
     *
     * @param activity
     * @param resUrl
     * @param resName
     */
    private static void openBigPicture(Activity activity, String resUrl, String resName, boolean isPortrait) {
        // An empty or null resUrl opens nothing and gives no feedback to the user.
        if (TextUtils.isEmpty(resUrl)) {
            return;
        }

        // The address shown comes from ImageLoader2.buildUrl(resUrl, isPortrait), not from resUrl
        // directly. The name is passed alongside it under "name".
        String url = ImageLoader2.buildUrl(resUrl, isPortrait);
        Intent intent = new Intent(activity, BigPicActvity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", resName);
        activity.startActivity(intent);
    }

    /**
     * 绑定大图事件
     *
     * @param resUrl
     * @param resName
     * @param source
     */
    public static void bindBigPictureClick(Activity activity, String resUrl, String resName, View
            source, boolean isPortrait) {
        // setOnClickListener replaces any listener already on source. The arguments are captured
        // at bind time, while the empty-url check inside openBigPicture runs at each click.
        source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBigPicture(activity, resUrl, resName, isPortrait);
            }
        });
    }

    /**
     * 绑定用户主页点击事件
     *
     * @param activity
     * @param showType
     * @param uid
     * @param v
     */
    public static void bindChatClick(final Activity activity, final String showType, final String
            uid, View v) {
        // Despite the method name, a click calls openUserProfile, so showType decides between the
        // user home and the consultant home exactly as it does there.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile(activity, showType, uid);
            }
        });
    }

    /**
     *
     * @param activity
     * @param uid
     * @param nickName
     * @param avatar
     * @param showRole
     */
    public static void openChatIfAllowed(Activity activity, String uid, String nickName,
                                         String avatar, String showRole) {
        // The login and network gate runs before the user-object check, so an offline user gets
        // the network toast even when user info is missing.
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        // When there is no current user object, the method returns silently with no toast.
        if(BaseApplication.getUserInfo() == null){
            return;
        }

        // Both sides are checked with AccountHelper.isStaffLevel; the current user's numeric
        // showRole is first turned into a String.
        boolean selfState = AccountHelper.isStaffLevel(BaseApplication.getUserInfo().showRole+"");
        boolean otherState = AccountHelper.isStaffLevel(showRole);
        boolean isServiceAccount = false;
        // The uid "3992" on either side, whether the peer or the current user, marks a chat that
        // skips the role rule below. openCustomerService passes this uid.
        if("3992".equals(uid)|| "3992".equals(String.valueOf(BaseApplication.getUserInfo().uid))){
            isServiceAccount = true;
        }
        if(isServiceAccount){
            // 客服账号直接发起聊天
            openChat(activity, uid, nickName, avatar);
            return;
        }
        // XOR is true when exactly one side is staff level, so chat opens when both sides or
        // neither side are staff. For example, staff to staff opens, non-staff to non-staff opens,
        // and staff to non-staff shows the "暂未开放私信" toast.
        if (!(selfState ^ otherState)) {
            openChat(activity, uid, nickName, avatar);
        } else {
            ToastUtils.show("暂未开放私信,敬请期待");
        }
    }

    /**
     * Private, so callers outside this class reach the chat screen only through openChatIfAllowed
     * and its checks.
     */
    private static void openChat(Activity activity, String uid, String nickName, String avatar) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", nickName);
        intent.putExtra("avatar", avatar);
        activity.startActivity(intent);
    }

    /**
     * A click listener whose onClick does nothing. As a non-static inner class, it can only be
     * created through a Navigator instance, for example navigator.new EmptyClickListener().
     */
    public class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * All values are passed as Strings. hername goes under "nickname", number under "overRate",
     * ranking under "selfRanking" and showrole under "showRole".
     */
    public static void openFaceAll(Activity activity, String uid, String hername, String avatar,
                                   String number, String ranking, String showrole) {
        Intent intent = new Intent(activity, FaceAllActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", hername);
        intent.putExtra("avatar", avatar);
        intent.putExtra("overRate", number);
        intent.putExtra("selfRanking", ranking);
        intent.putExtra("showRole", showrole);
        activity.startActivity(intent);
    }

    /**
     * With an Activity context, the screen joins the current task. Any other context, such as the
     * application context, gets FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from
     * outside an Activity. setFlags replaces the intent's flags, which are still empty at that
     * point.
     */
    @TargetApi(17)
    public static void openMsgHome(Context context) {
        Intent intent = new Intent(context, NewMsgHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The url is loaded as given, with no common parameters added; callers that need them build
     * the address with buildWebUrl first.
     */
    public static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openArticleDetail(@NonNull Activity activity, String id) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * isOpenInput is stored under the "isOpenComment" key.
     */
    public static void openQuestionDetail(@NonNull Activity activity, String id, boolean
            isOpenInput) {
        Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isOpenComment", isOpenInput);
        activity.startActivity(intent);
    }

    /**
     * Passes the id as a String, while openAudioDetails passes an int id to AudioDetailsActivity2.
     */
    @Deprecated
    public static void openAudioPlaying(@NonNull Activity activity, String id) {
        Intent intent = new Intent(activity, AudioPlayingActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 测试详情页
     */
    public static void openTestDetail(@NonNull Activity activity, String id) {
        // Stops here when offline or logged out. The report pages further down skip this check.
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        Intent intent = new Intent(activity, TestSystemActivity.class);
        // The path ends in "?", so buildWebUrl places the common parameters right after it, and
        // "&id=" is appended after them. For id "7" the result ends
        // "...tt_detail.action?drarelorPlatform=Android&drarelor_uid=<key>&id=7".
        String url = buildWebUrl("/qt/testing/tt_detail.action?");
        url += "&id=" + id;

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * 测试开始页
     */
    public static void openTestStart(@NonNull Activity activity, String id) {
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        Intent intent = new Intent(activity, TestSystemActivity.class);
        // The path already contains "?testId=", so buildWebUrl appends the common parameters after
        // "&". For example, id "9" gives cdnHost +
        // "/qt/testing/ts_initTesting.action?testId=9&drarelorPlatform=Android&drarelor_uid=<key>".
        String url = buildWebUrl("/qt/testing/ts_initTesting.action?testId=" + id);

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * isFromSearch is stored under the "isInner" key.
     */
    public static void openTucaoDetail(@NonNull Activity activity, int id, boolean
            isFromSearch) {
        Intent intent = new Intent(activity, TheTucaoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isInner", isFromSearch);
        activity.startActivity(intent);
    }

    public static void openTestOrderDetail(@NonNull Activity activity, int orderId, boolean isISend) {
        Intent intent = new Intent(activity, TestOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isISend", isISend);
        activity.startActivity(intent);
    }

    /**
     * Carries the same extras as openTestOrderDetail, plus the last flag under "isFromOrderList".
     */
    public static void openTestOrderDetailFromList(@NonNull Activity activity, int orderId, boolean isISend,boolean isOtherOrderFromOrdersAty) {
        Intent intent = new Intent(activity, TestOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isISend", isISend);
        intent.putExtra("isFromOrderList", isOtherOrderFromOrdersAty);
        activity.startActivity(intent);
    }

    /**
     * The PayInfo object goes under the "payType" key, so it must match a Serializable or
     * Parcelable overload of putExtra.
     */
    public static void openTestPay(@NonNull Activity activity, PayInfo payInfo) {
        Intent intent = new Intent(activity, TestPayActivity.class);
        intent.putExtra("payType", payInfo);
        activity.startActivity(intent);
    }

    /**
     * 打开订单管理界面
     * @param activity
     */
    public static void openOrderList(@NonNull Activity activity) {
        // The null check comes first, so with no current user the normal user order list opens.
        // Only a role that UiUtils.isCounselorLevel accepts, passed as a String, opens the
        // consultant orders.
        if (BaseApplication.getUserInfo() != null && UiUtils.isCounselorLevel(BaseApplication.getUserInfo().showRole + "")) {
            openConsultantOrders(activity);
        } else {
            openNormalUserOrders(activity);
        }
    }

    public static void openNormalUserOrders(@NonNull Activity activity) {
        Intent intent = new Intent(activity, NormalUserOrderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * position is passed through without any range check.
     */
    public static void openNormalUserOrderAt(@NonNull Activity activity, int position) {
        Intent intent = new Intent(activity, NormalUserOrderActivity.class);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public static void openRecordingReport (@NonNull Activity activity, int orderId) {
        // Gated like the other login-only screens, so no recording report opens offline or logged
        // out.
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        Intent intent = new Intent(activity, AudioReportRecordingActivity.class);
        intent.putExtra("id", orderId);
        activity.startActivity(intent);
    }

    public static void openRecordingReportWithUrl (@NonNull Activity activity, int orderId, String title, int type) {
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        Intent intent = new Intent(activity, AudioReportRecordingActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("url", title);
        intent.putExtra("uid", type);

        activity.startActivity(intent);
    }

    /**
     * keyword is stored under the "content" key and type as an int under "type".
     */
    public static void openSearchResults(@NonNull Activity activity, String keyword, int type) {
        Intent intent = new Intent(activity, BaseSearchActivity.class);
        intent.putExtra("content", keyword);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void openConsultantOrders(@NonNull Activity activity) {
        Intent intent = new Intent(activity, ConsultantOrderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both tab positions are passed as ints without any range check.
     */
    public static void openConsultantOrdersAt(@NonNull Activity activity, int topPosition, int subPosition) {
        Intent intent = new Intent(activity, ConsultantOrderActivity.class);
        intent.putExtra("topPosition", topPosition);
        intent.putExtra("subPosition", subPosition);
        activity.startActivity(intent);
    }

    public static void openSubmitReadInfo(@NonNull Activity activity, int orderId) {
        Intent intent = new Intent(activity, TestSubmitReadInfoActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * 测试报告
     */
    public static void openTestDetailReport(@NonNull Activity activity, String id) {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        // This method runs no login or network check, unlike openTestDetail and openTestStart. The
        // path contains "?testId=", so the common parameters follow an "&".
        String url = buildWebUrl("/qt/testing/ts_detailReport.action?testId=" + id);

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openTestReport(@NonNull Activity activity, String id) {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        // Builds the same "ts_viewReport" address as openTestReportView for the given id, with no
        // login or network check.
        String url = buildWebUrl("/qt/testing/ts_viewReport.action?testId=" + id);

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openTestReportView(@NonNull Activity activity, String id) {
        Intent intent = new Intent(activity, TestSystemActivity.class);
        String url = buildWebUrl("/qt/testing/ts_viewReport.action?testId=" + id);

        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * @param url H5页面相对路径，返回加上公共参数的完整地址
     */
    public static String buildWebUrl(String url) {
        // Null or empty input returns "" with no host, so callers get an empty url rather than the
        // bare cdnHost.
        if (TextUtils.isEmpty(url)) return "";

        String realUrl;

        // A path ending in "?" already has its query separator, so the common parameters are
        // appended without a leading "&". Any other path is assumed to carry a query already and
        // gets "&" first. For example, "/a?" becomes cdnHost +
        // "/a?drarelorPlatform=Android&drarelor_uid=<key>", and "/a?testId=5" becomes
        // "...testId=5&drarelorPlatform=...".
        if (url.endsWith("?")) {
            // The session key is read on every call, so each address carries the session that is
            // current when the address is built.
            realUrl = ApiEndpoints2.cdnHost + url + "drarelorPlatform=Android&drarelor_uid=" + UiUtils
                    .getSessionKey();
        } else {
            realUrl = ApiEndpoints2.cdnHost + url + "&drarelorPlatform=Android&drarelor_uid=" +
                    UiUtils.getSessionKey();
        }

        return realUrl;
    }

    public static void openWallet(@NonNull Activity activity) {
        Intent intent = new Intent(activity, UserWalletActivity.class);
        activity.startActivity(intent);
    }

    public static void openPublishes(@NonNull Activity activity) {
        Intent intent = new Intent(activity, UserPublishActivity.class);
        activity.startActivity(intent);
    }

    public static void notifyAppEnd() {
        // Posts the event on the default EventBus first, then sends the "com.drarelor.android.end"
        // broadcast through the application context. Listeners on either channel are told about
        // the app ending.
        EventBus.getDefault().post(new PlaybackStoppedEvent());

        Intent intent = new Intent("com.drarelor.android.end");
        UiUtils.getAppContext().sendBroadcast(intent);
    }

    /**
     * The product id is stored as an int under "productId".
     */
    public static void openProductDetail(@NonNull Activity activity, int productId) {
        Intent intent = new Intent(activity, ConsultationProductDetailActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    public static void openCustomerService(@NonNull Activity activity) {
        // Runs the same login, network and user checks that openChatIfAllowed repeats, so a
        // failure stops before any chat is attempted.
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        if(BaseApplication.getUserInfo() == null){
            return;
        }

        // Uses the fixed uid "3992", which makes openChatIfAllowed open the chat directly without
        // comparing staff levels. "2" is passed as the peer's role.
        openChatIfAllowed(activity, "3992", "在线客服", "http://cdn.example/avatar.png?imageMogr2/crop/!300x300a0a0/thumbnail/256x256!", "2");
    }

    public static void openConsultantChoose(@NonNull Activity activity, int productType) {
        if (!Navigator.checkLoginAndNetwork(activity)) return;

        // productType is stored under the "productId" key.
        Intent intent = new Intent(activity, ConsultantChoseActivity.class);
        intent.putExtra("productId", productType);
        activity.startActivity(intent);
    }

    public static void openConsultantFilter(@NonNull Activity activity, int checkedSex, int
            checkedCity, String checkedCondition) {
        Intent intent = new Intent(activity, ConsultantFilterActivity.class);
        intent.putExtra("sexId", checkedSex);
        intent.putExtra("cityId", checkedCity);
        intent.putExtra("skilledAreas", checkedCondition);
        // The request code is ConsultantChoseActivity.REQUEST_SELECT, so the chosen filter reaches
        // the caller's onActivityResult under that constant.
        activity.startActivityForResult(intent, ConsultantChoseActivity.REQUEST_SELECT);
    }

    /**
     * The uids and nicknames arrays are passed as they are, and catalogName becomes the "title"
     * extra.
     */
    public static void openTaskExpertList(@NonNull Activity activity, int consultationId, int
            catalogId, int[] uids, String[] nicknames, String catalogName) {
        Intent intent = new Intent(activity, CTaskExpertActivity.class);
        intent.putExtra("consultCagalogId", catalogId);
        intent.putExtra("consultId", consultationId);
        intent.putExtra("uids", uids);
        intent.putExtra("nicknames", nicknames);
        intent.putExtra("title", catalogName);
        activity.startActivity(intent);
    }

    /**
     * Passes the peer's role, uid, name, avatar and phone alongside both ids, with catalogName as
     * "title".
     */
    public static void openTaskList(@NonNull Activity activity, int consultationId, int catalogId,
                                    int showRole, int uid, String nickName, String avatar, String
                                            phone, String catalogName) {
        Intent intent = new Intent(activity, CTaskActivity.class);
        intent.putExtra("consultCagalogId", catalogId);
        intent.putExtra("consultId", consultationId);
        intent.putExtra("showRole", showRole);
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("phone", phone);
        intent.putExtra("title", catalogName);
        activity.startActivity(intent);
    }

    /**
     * Adds the shared task-add extras, then name under "desc" and timestamp as a long under
     * "time".
     */
    public static void openPhoneTaskAdd(@NonNull Activity activity, int consultationId, String
            catalogName, int[] uids, String[] nicknames, boolean[] online, String name, long
                                                timestamp) {
        Intent intent = buildTaskAddIntent(activity, consultationId, catalogName, uids,
                nicknames, online, CTaskPhoneAddActivity.class);
        intent.putExtra("desc", name);
        intent.putExtra("time", timestamp);
        activity.startActivity(intent);
    }

    /**
     * Shared base for the five task-add screens. It sets the target class and the common extras,
     * and each caller then adds "desc" and its own fields before starting. catalogName goes under
     * "taskName" and the online flags under "chosenStates".
     */
    @NonNull
    private static Intent buildTaskAddIntent(Activity activity, int consultationId, String catalogName,
                                             int[] uids, String[] nicknames, boolean[] online, Class clz) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra("consultCagalogId", consultationId);
        intent.putExtra("uids", uids);
        intent.putExtra("nicknames", nicknames);
        intent.putExtra("taskName", catalogName);
        intent.putExtra("chosenStates", online);
        return intent;
    }

    /**
     * Adds reason under "desc" to the shared task-add extras.
     */
    public static void openPicTaskAdd(@NonNull Activity activity, int consultationId, String
            catalogName, int[] uids, String[] nicknames, boolean[] online, String reason) {
        Intent intent = buildTaskAddIntent(activity, consultationId, catalogName, uids,
                nicknames, online, CTaskPicAddActivity.class);
        intent.putExtra("desc", reason);
        activity.startActivity(intent);
    }

    public static void openFileTaskAdd(@NonNull Activity activity, int consultationId, String
            catalogName, int[] uids, String[] nicknames, boolean[] online, String name) {
        Intent intent = buildTaskAddIntent(activity, consultationId, catalogName, uids,
                nicknames, online, CTaskFileAddActivity.class);
        intent.putExtra("desc", name);
        activity.startActivity(intent);
    }

    /**
     * Adds reason under "desc" and flag under "type".
     */
    public static void openTaskSelect(@NonNull Activity activity, int consultationId, String
            catalogName, int[] uids, String[] nicknames, boolean[] online, String reason, int
                                              flag) {
        Intent intent = buildTaskAddIntent(activity, consultationId, catalogName, uids,
                nicknames, online, CTaskSelectActivity.class);
        intent.putExtra("desc", reason);
        intent.putExtra("type", flag);
        activity.startActivity(intent);
    }

    /**
     * names go in through putStringArrayListExtra, so the parameter must be an ArrayList of
     * String. ids go under "ids", names under "titles" and moduleType under "type".
     */
    public static void openAudioOrTestTaskAdd(@NonNull Activity activity, int consultationId,
                                              String catalogName, int[] uids, String[] nicknames,
                                              boolean[] online, String reason, int[] ids,
                                              ArrayList<String> names, int moduleType) {
        Intent intent = buildTaskAddIntent(activity, consultationId, catalogName, uids,
                nicknames, online, CTaskAduioOrTestAddActivity.class);
        intent.putExtra("desc", reason);
        intent.putExtra("ids", ids);
        intent.putStringArrayListExtra("titles", names);
        intent.putExtra("type", moduleType);
        activity.startActivity(intent);
    }

    /**
     * scheduleId goes under "taskId" and flag under "type".
     */
    public static void openExpertTaskDetail(@NonNull Activity activity, int scheduleId, int
            flag, String title) {
        Intent intent = new Intent(activity, BaseExpertTaskDetailActivity.class);
        intent.putExtra("type", flag);
        intent.putExtra("taskId", scheduleId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Sends the schedule as "taskId" and the int accept value under "isReceive", along with the
     * ids, phone and title.
     */
    public static void openUserTaskDetail(@NonNull Activity activity, int scheduleId, int moduleType
            , String title, int expertUid, int consultilID, int consultationId, String phone, int
                                                  accept) {
        Intent intent;
        intent = new Intent(activity, CUserTaskDetailActivity.class);
        intent.putExtra("type", moduleType);
        intent.putExtra("taskId", scheduleId);
        intent.putExtra("title", title);
        intent.putExtra("expertUid", expertUid);
        intent.putExtra("consultCagalogId", consultilID);
        intent.putExtra("consultId", consultationId);
        intent.putExtra("phone", phone);
        intent.putExtra("isReceive", accept);
        activity.startActivity(intent);
    }

    /**
     * Both note entry points share openNoteEditor. Type 0 means the "id" extra holds a
     * consultation id for writing a note; type 1 means it holds a note id for editing. For
     * example, openEditNote(a, 15) sends type 1 and id 15.
     */
    public static void openWriteNote(@NonNull Activity activity, int consultationId) {
        openNoteEditor(activity, consultationId, 0);
    }

    public static void openEditNote(@NonNull Activity activity, int noteId) {
        openNoteEditor(activity, noteId, 1);
    }

    /**
     * The editor must read "type" to tell which kind of id the "id" extra holds.
     */
    private static void openNoteEditor(@NonNull Activity activity, int id, int type) {
        Intent intent = new Intent(activity, WriteNoteActivityNew.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    public static void openMessageBoard(@NonNull Activity activity, int uid, int consultationId,
                                        String phone, int accept) {
        // The consultation id goes under the key "consutationId" as spelled here, so a reader must
        // use this exact key.
        Intent intent = new Intent(activity, ConsultationMessageBoardActivity.class);
        intent.putExtra("consutationId", consultationId);
        intent.putExtra("uid", uid);
        intent.putExtra("phone", phone);
        intent.putExtra("isReceive", accept);
        activity.startActivity(intent);
    }

    /**
     * Passes only the consultation id, as an int under "consultationId".
     */
    public static void openRepeatedConsultations(@NonNull Activity activity, int consultationId) {
        Intent intent = new Intent(activity, ConsultationRepeatedListAcitivity.class);
        intent.putExtra("consultationId", consultationId);
        activity.startActivity(intent);
    }
}
