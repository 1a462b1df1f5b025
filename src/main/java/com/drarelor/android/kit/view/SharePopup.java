/*
 * Builds and shows a full-screen share menu for one target id and share type, and routes taps to
 * platform sharing, link copying, favorite toggling or a report popup. Callers set the target with
 * setShareTarget, and for type 1 the article with setShareData, before the first getSharePopup or
 * showSharePopup call, because the view is inflated once and the favorite row is set up only then.
 * In mode 0 a platform tap fills content through ShareHelper and posts it with the social service;
 * in mode 1 it only passes a platform number to the ShareClickListener. Favorite and report taps
 * send NetFacade requests whose callbacks update the popups and the article's favorited flag.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分享菜单
 */
public class SharePopup {
    private static final String TAG = "SharePopupWindow";
    private static final String CANCEL_FAVORITE_TEXT = "取消收藏";
    private static final String ADD_FAVORITE_TEXT = "添加收藏";
    /**
     * Created on the first tap on the report item by createReportPopup, so it stays null until
     * then.
     */
    PopupWindow reportWindow;
    /**
     * Created together with the share view and passed to every postShare call, both from menu taps
     * and from performShare.
     */
    ShareResultListener shareListener;
    ImageView enshrineIcon;
    TextView enshrineText;
    RelativeLayout shareView;
    /**
     * Created and configured only inside getSharePopup; every dismiss call in this class goes
     * through this field.
     */
    PopupWindow sharePopup;
    private UMSocialService socialService;
    private Activity activity;
    /**
     * Sent as newsId for favorites and reportId for reports, and appended to the copied share URL.
     */
    private String id;
    /**
     * Chooses the menu rows in getSharePopup, the copied URL in buildShareUrl and the report code
     * in toTypeCode.
     */
    private int shareType;
    /**
     * Report type code derived from shareType by setShareTarget and sent as the "type" parameter
     * of sendReport.
     */
    private String type;
    /**
     * Set and cleared around performShare so that share() returns early while a share is being
     * prepared.
     */
    private boolean sharing;
    private Object articleInfo;//用于取得是否已经收藏
    /**
     * Mirror of the article's favorited flag, written only through setFavorited.
     */
    private boolean favorited;
    private LinearLayout enshrineLayout;
    private ShareClickListener shareCallback;
    /**
     * Only the value 1 is checked; any other value shares directly.
     */
    private int shareMode = 0;//分享模式，直接分享，通过回调通知外部（0-直接分享，1-回调）
    public ShareHelper shareManager;// 分享管理类

    public SharePopup(Activity activity, ShareHelper shareManager) {
        this.activity = activity;
        this.socialService = shareManager.getSocialService();
        this.shareManager = shareManager;
    }

    /**
     * Maps a share type to the report code sent to the server, for example 2 gives "3" and 4 gives
     * "5"; any type other than 1 to 4 gives an empty string.
     */
    private String toTypeCode(int shareType) {
        String shareTypeCode = "";
        switch (shareType) {
            case 1:
                shareTypeCode = "1";
                break;
            case 2:
                shareTypeCode = "3";
                break;
            case 3:
                shareTypeCode = "4";
                break;
            case 4:
                shareTypeCode = "5";
                break;
            default:
                break;
        }
        return shareTypeCode;
    }

    /**
     * Keeps the field, the article's favorited value (1 or 0) and the menu icon and text in step;
     * it needs articleInfo to be an ArticleDetailInfo and the menu view to be inflated.
     */
    private void setFavorited(boolean favorited) {
        this.favorited = favorited;
        ArticleDetailInfo data = (ArticleDetailInfo) articleInfo;
        if (favorited) {
            data.favorited = 1;
        } else {
            data.favorited = 0;
        }
        updateEnshrineView(favorited);
    }

    /**
     * The icon and text show the action now available, so a collected article offers the cancel
     * text.
     */
    private void updateEnshrineView(boolean collected) {
        if (collected) {
            enshrineIcon.setImageResource(R.drawable.icon_enshrine);
            enshrineText.setText(CANCEL_FAVORITE_TEXT);
        } else {
            enshrineIcon.setImageResource(R.drawable.icon_notenshrine);
            enshrineText.setText(ADD_FAVORITE_TEXT);
        }
    }

    /**
     * Inflates and wires the menu only on the first call; later calls return the cached window
     * without reading shareType or articleInfo again.
     */
    public PopupWindow getSharePopup() {
        if (shareView == null) {
            shareView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.popupwindow_half_transparent_share, null);
            ShareMenuClickListener clickListener = new ShareMenuClickListener();
            Button cancelButton = (Button) shareView.findViewById(R.id.btn_questiondetail_share_cancle);
            cancelButton.setOnClickListener(clickListener);
            shareView.findViewById(R.id.iv_questiondetail_wechat).setOnClickListener(clickListener);
            shareView.findViewById(R.id.tv_questiondetail_wechat_freinds).setOnClickListener(clickListener);
            shareView.findViewById(R.id.tv_questiondetail_qq).setOnClickListener(clickListener);
            shareView.findViewById(R.id.tv_questiondetail_qqzone).setOnClickListener(clickListener);
            shareView.findViewById(R.id.tv_questiondetail_sina).setOnClickListener(clickListener);
            shareView.findViewById(R.id.ll_report).setOnClickListener(new ReportButtonClickListener());
            shareView.findViewById(R.id.ll_enshrine).setOnClickListener(clickListener);
            shareView.findViewById(R.id.ll_copylink).setOnClickListener(clickListener);
            enshrineIcon = (ImageView) shareView.findViewById(R.id.iv_article_enshrine);
            enshrineText = (TextView) shareView.findViewById(R.id.tv_article_enshrine);
            enshrineLayout = (LinearLayout) shareView.findViewById(R.id.ll_enshrine);
            // Taps on the dimmed area around the buttons reach the root view and close the menu.
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                    }
                }
            });
            // Full-screen and focusable, with a transparent background drawable so that
            // PopupWindow can handle outside touches and the back key.
            sharePopup = new PopupWindow(shareView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            sharePopup.setOutsideTouchable(true);
            sharePopup.setFocusable(true);
            sharePopup.setBackgroundDrawable(new ColorDrawable(0));
            shareListener = new ShareResultListener();
            //处理各种分享类型
            switch (shareType) {
                case 1:
                    enshrineLayout.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    hideSecondRow();
                    break;
                default:
                    //通用分享展示
                    enshrineLayout.setVisibility(View.INVISIBLE);
                    break;
            }
            // Only type 1 has article data to read; a favorited value other than 0 or 1 leaves the
            // icon and text as the layout sets them.
            switch (shareType) {
                case 1:
                    ArticleDetailInfo data = (ArticleDetailInfo) articleInfo;
                    if (data.favorited == 0) {
                        updateEnshrineView(false);
                    } else if (data.favorited == 1) {
                        updateEnshrineView(true);
                    }
                    break;
                default:
                    break;
            }
        }
        return this.sharePopup;
    }

    /**
     * Shows a toast and nothing else when there is no network connection; otherwise it builds the
     * window if needed and centres it over the activity's decor view.
     */
    public void showSharePopup() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            if (sharePopup == null) {
                sharePopup = getSharePopup();
            }
            if (!sharePopup.isShowing()) {
                sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } else {
            ToastUtils.showToast("请您先设置网络");
        }
    }
    /**
     * shareView is only set by getSharePopup, so this and hideCopyLink must run after the menu is
     * built.
     */
    public void hideReportItem() {
        shareView.findViewById(R.id.ll_report).setVisibility(View.INVISIBLE);
    }

    public void hideCopyLink() {
        View item = shareView.findViewById(R.id.ll_copylink);
        item.setVisibility(View.INVISIBLE);
    }
    /**
     * 隐藏分享对话框的第二行
     */
    public void hideSecondRow() {
        View secondLayout = shareView.findViewById(R.id.ll_second);
        secondLayout.setVisibility(View.GONE);
    }
    /**
     * 设置分享模式
     */
    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    /**
     * Builds the link copied by the copy-link item, for example shareType 2 with id "42" gives
     * shareUrl + "&type=1&id=42.html"; types without a case give an empty string.
     */
    private String buildShareUrl() {
        String shareUrl = "";
        switch (shareType) {
            case 1:
                shareUrl = ApiEndpoints.shareUrl + "&type=0&id=" + id + ".html";
                break;
            case 2:
                shareUrl = ApiEndpoints.shareUrl + "&type=1&id=" + id + ".html";
                break;
            case 3:
                shareUrl = ApiEndpoints.shareUrl + "&type=2&id=" + id + ".html";
                break;
            case 6:
                shareUrl = ApiEndpoints2.serverHost + "/qs/share/s_shareFaceSwiping.action?faceId=" + id;
                break;
            default:
                break;
        }
        return shareUrl;
    }

    /**
     * Handles every item in the share menu except the report item, which has its own listener.
     */
    private class ShareMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_questiondetail_wechat:
                    // The install check runs before the mode check, so a missing app blocks both
                    // direct sharing and the callback.
                    if (!AppInstallChecker.isWeixinInstalled()) {
                        ToastUtils.showToast("你还没有安装微信");
                    } else {
                        // In callback mode the menu stays open and the caller gets platform
                        // numbers 1 to 5 in menu order.
                        if (shareMode == 1) {
                            if (shareCallback != null) {
                                shareCallback.onShareTypeClicked(1);
                            }
                        } else {
                            // ShareHelper fills the content for the platform before postShare
                            // sends it, and the menu closes right after posting.
                            shareManager.shareToWeixin();
                            socialService.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
                            sharePopup.dismiss();
                        }
                    }
                    break;
                case R.id.btn_questiondetail_share_cancle:
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                    }
                    break;
                case R.id.tv_questiondetail_wechat_freinds:
                    if (!AppInstallChecker.isWeixinInstalled()) {
                        ToastUtils.showToast("你还没有安装微信");
                    } else {
                        if (shareMode == 1) {
                            if (shareCallback != null) {
                                shareCallback.onShareTypeClicked(2);
                            }
                        } else {
                            shareManager.shareToWeixinCircle();
                            socialService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                            sharePopup.dismiss();
                        }
                    }
                    break;
                case R.id.tv_questiondetail_qq:
                    if (!AppInstallChecker.isQqInstalled()) {
                        ToastUtils.showToast("你还没有安装QQ");
                    } else {
                        if (shareMode == 1) {
                            if (shareCallback != null) {
                                shareCallback.onShareTypeClicked(3);
                            }
                        } else {
                            shareManager.shareToQq();
                            socialService.postShare(activity, SHARE_MEDIA.QQ, shareListener);
                            sharePopup.dismiss();
                        }
                    }
                    break;
                case R.id.tv_questiondetail_qqzone:
                    if (!AppInstallChecker.isQqInstalled()) {
                        ToastUtils.showToast("你还没有安装QQ");
                    } else {
                        if (shareMode == 1) {
                            if (shareCallback != null) {
                                shareCallback.onShareTypeClicked(4);
                            }
                        } else {
                            shareManager.shareToQzone();
                            socialService.postShare(activity, SHARE_MEDIA.QZONE, shareListener);
                            sharePopup.dismiss();
                        }
                    }
                    break;
                // The Sina item has no install check, unlike the WeChat and QQ items.
                case R.id.tv_questiondetail_sina:
                    if (shareMode == 1) {
                        if (shareCallback != null) {
                            shareCallback.onShareTypeClicked(5);
                        }
                    } else {
                        shareManager.shareToSina();
                        socialService.postShare(activity, SHARE_MEDIA.SINA, shareListener);
                        sharePopup.dismiss();
                    }
                    break;
                case R.id.ll_copylink:
                    String shareUrl = buildShareUrl();
                    ClipboardUtil.copyText(UiUtils.getAppContext(), shareUrl);
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                    }
                    break;
                // A login and network check comes first; the current favorited value then picks
                // the request, so 1 cancels and any other value adds.
                case R.id.ll_enshrine://收藏，取消收藏
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        ArticleDetailInfo articleDetailInfo = (articleInfo instanceof ArticleDetailInfo) ? ((ArticleDetailInfo) articleInfo) : null;
                        if (articleDetailInfo.favorited == 1) {
                            cancelFavorite();
                        } else {
                            addFavorite();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * State changes only in onEmpty, when the request returns no data: the flag is cleared, the
     * menu closes and a success toast shows. onSuccess with a payload leaves flag and view
     * unchanged.
     */
    private void cancelFavorite() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("newsId", id);
        NetFacade.request("/api/article/delFavorite/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object response, String message) {

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                ToastUtils.showToast("取消收藏失败,请重试");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                setFavorited(false);
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                ToastUtils.showToast(CANCEL_FAVORITE_TEXT + "成功");
            }
        });
    }

    /**
     * Mirrors cancelFavorite: only onEmpty closes the menu, sets the flag and shows the success
     * toast, and an error only shows a retry toast.
     */
    private void addFavorite() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("newsId", id);
        NetFacade.request("/api/article/addFavorite/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object response, String message) {

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                setFavorited(true);
                ToastUtils.showToast("收藏成功");
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast("收藏失败,请重试");
                super.onError(message);
            }
        });
    }
    // 显示举报
    private void showReportPopup() {
        if (sharePopup.isShowing()) {
            sharePopup.dismiss();
        }
        if (reportWindow == null) {
            createReportPopup();
        }
        reportWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Returns null until the report window has been opened once.
     */
    public PopupWindow getReportPopup() {
        return this.reportWindow;
    }

    /**
     * Builds the report window with the same full-screen, focusable, transparent setup as the
     * share menu, and wires five reason items plus cancel and background taps that close it.
     */
    private void createReportPopup() {
        RelativeLayout contentView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.popupwindow_report, null);
        TextView adsView = (TextView) contentView.findViewById(R.id.tv_ads);
        TextView sexView = (TextView) contentView.findViewById(R.id.tv_sex);
        TextView copyView = (TextView) contentView.findViewById(R.id.tv_copy);
        TextView crimeView = (TextView) contentView.findViewById(R.id.tv_crime);
        TextView otherView = (TextView) contentView.findViewById(R.id.tv_other);
        Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancle);
        reportWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        reportWindow.setOutsideTouchable(true);
        reportWindow.setFocusable(true);
        reportWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 取消按钮的点击事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (reportWindow.isShowing()) {
                    reportWindow.dismiss();
                }
            }
        });
        // 5个举报类型项的点击事件
        ReportItemClickListener itemClickListener = new ReportItemClickListener();
        adsView.setOnClickListener(itemClickListener);
        sexView.setOnClickListener(itemClickListener);
        copyView.setOnClickListener(itemClickListener);
        crimeView.setOnClickListener(itemClickListener);
        otherView.setOnClickListener(itemClickListener);
        // 点击背景，举报窗口消失
        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (reportWindow.isShowing()) {
                    reportWindow.dismiss();
                }
            }
        });
    }

    /**
     * The trimmed label of the tapped reason is sent as the report content, so changing the label
     * text changes what the server receives.
     */
    private class ReportItemClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (!Navigator.checkLoginAndNetwork(activity)) {
                return;
            }
            String reportType = ((TextView) v).getText().toString().trim();
            sendReport(reportType);
        }

    }

    /**
     * Only opens the report window; the login check happens later, when a reason is chosen.
     */
    private class ReportButtonClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showReportPopup();
        }
    }

    /**
     * Sends the reason with the current id, a fixed subId of "0" and the type code from
     * setShareTarget; success, or an empty reply passed on to onSuccess, shows a thank-you toast
     * and closes both popups.
     */
    public void sendReport(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("reportId", id);
        params.put("subId", "0");
        params.put("type", type);
        NetFacade.request(ApiEndpoints2.commonReport, TAG, params, true,
                new ResultCallback<JSONObject>() {
                    public void onSuccess(JSONObject response, String message) {
                        ToastUtils.showToast("感谢您的举报");
                        if (reportWindow.isShowing()) {
                            reportWindow.dismiss();
                        }
                        if (sharePopup.isShowing()) {
                            sharePopup.dismiss();
                        }
                    }

                    // Shows the server's message, or a default failure text when none is given,
                    // and closes only the report window, so the share menu stays as it is.
                    public void onJsonResponse(JSONObject json) {
                        super.onJsonResponse(json);
                        String message = json.optString("message", "举报失败,请稍后重试");
                        ToastUtils.showToast(message);
                        if (reportWindow.isShowing()) {
                            reportWindow.dismiss();
                        }
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        onSuccess(null, null);
                    }

                });
    }

    /**
     * Stores the target and its report code; for type 4 the copy-link item is hidden only if the
     * menu view already exists, so calling this before the menu is built leaves the item visible.
     */
    public void setShareTarget(String id, int shareType) {
        this.id = id;
        this.shareType = shareType;
        switch (shareType) {
            case 4:
                if (shareView != null) {
                    shareView.findViewById(R.id.ll_copylink).setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        type = toTypeCode(shareType);
    }



    /**
     * Read as an ArticleDetailInfo when the menu is built for type 1 and on each favorite tap.
     */
    public void setShareData(Object articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * Both callbacks are empty, so a post's result does not change any state here.
     */
    private class ShareResultListener implements SocializeListeners.SnsPostListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
        }
    }
    // 设置分享类型回调
    public void setShareCallback(ShareClickListener clickListener) {
        this.shareCallback = clickListener;
    }
    // 按分享信息直接分享
    public void share(ShareInfo shareInfo, int shareMode) {
        if (sharing) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        if (shareInfo.shareClickType == 0) {
            return;
        }
        performShare(shareInfo);
    }

    /**
     * Platforms 1 and 2 use ShareHelper's prepared WeChat content, while 3 to 5 pass the title and
     * qrCodeUrl, and for Sina also the content text; types with no case post nothing. The sharing
     * flag is set and cleared within this one call, and the menu is dismissed at the end, so the
     * menu must already have been built.
     */
    private void performShare(ShareInfo shareInfo) {
        sharing = true;
        shareManager.setShareInfo(shareInfo);
        switch (shareInfo.shareClickType) {
            case 1:
                shareManager.shareToWeixin();
                socialService.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case 2:
                shareManager.shareToWeixinCircle();
                socialService.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case 3:
                shareManager.shareToQqLink(shareInfo.shareTitle, shareInfo.qrCodeUrl);
                socialService.postShare(activity, SHARE_MEDIA.QQ, shareListener);
                break;
            case 4:
                shareManager.shareToQzoneLink(shareInfo.shareTitle, shareInfo.qrCodeUrl);
                socialService.postShare(activity, SHARE_MEDIA.QZONE, shareListener);
                break;
            case 5:
                shareManager.shareToSinaWithImage(shareInfo.shareTitle, shareInfo.shareContent, shareInfo.qrCodeUrl);
                socialService.postShare(activity, SHARE_MEDIA.SINA, shareListener);
                break;
            default:
                break;
        }
        sharing = false;
        sharePopup.dismiss();
    }
}
