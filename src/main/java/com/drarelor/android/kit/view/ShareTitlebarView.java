/*
 * A title bar with a back button, a title, optional right text or image, and share icons for
 * WeChat, WeChat moments and a "more" popup. Callers configure it with setShareInfo, which sets
 * the title, type and host activity, and with setShareData, which stores the data and marks it
 * ready. Until the data is ready, share clicks only show a toast. The first share action builds
 * the ShareHelper and SharePopup lazily through initShareHelper, which passes the stored data to
 * the helper according to the share type. initChildViews inflates and binds the views, and
 * initData wires clicks to them, so initData needs the views already bound.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareTitlebarView extends BaseCustomView {

    public static final int ICON_COUNT = 8;
    public static final int DEFAULT_ICON_COUNT = 8;
    /** 显示文章的分享 **/
    public static final int TYPE_ARTICLE = 1;
    /** 显示问题的分享 **/
    public static final int TYPE_QUESTION = 2;
    public static final int TYPE_GENERIC = 3;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_EXTRA = 5;
    public static final int TYPE_CHART = 6;
    public static final int TYPE_MINIMAL = 7;
    /**
     * Set by bindViews from the inflated layout, and null before initChildViews runs.
     */
    ImageView ivBack, ivMore, ivWechatFriends, ivWechat;
    LinearLayout llShareIcons;
    TextView tvTitle,tvRightText;
    ImageView ivRight;
    RelativeLayout rootView;
    /**
     * Created lazily by initShareHelper. It stays null until a share action or
     * getShareHelper(true).
     */
    public ShareHelper shareHelper;
    /** 分享的类型 **/
    private int shareType;
    /**
     * Notified by showSharePopup each time it gets past the network and data checks.
     */
    private OnPopupShowListener showPopupListener;
    private String shareTitle;
    private Activity activity;
    /** 用于标识数据是否填充完毕 **/
    private boolean dataReady;
    private ShareListener shareProvider;
    /** 分享的数据 **/
    private Object shareData;
    /**
     * The window taken from sharePopupWindow. Both are created together in initShareHelper.
     */
    PopupWindow popupWindow;
    private SharePopup sharePopupWindow;
    private View.OnClickListener clickListener;

    public ShareTitlebarView(Context context) {
        this(context, null);
    }

    public ShareTitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when no helper exists yet and autoInitShareHelper is false.
     */
    public ShareHelper getShareHelper(boolean autoInitShareHelper){
        if(shareHelper==null && autoInitShareHelper) {
            initShareHelper();
        }
        return shareHelper;
    }

    private void bindViews() {
        ivBack = (ImageView) container.findViewById(R.id.iv_back);
        ivMore = (ImageView) container.findViewById(R.id.iv_more);
        ivWechatFriends = (ImageView) container.findViewById(R.id.iv_wechat_freinds);
        rootView = (RelativeLayout) container.findViewById(R.id.rl_rootView);

        ivWechat = (ImageView) container.findViewById(R.id.iv_wechat);
        llShareIcons = (LinearLayout) container.findViewById(R.id.ll_shareicons);
        tvTitle = (TextView) container.findViewById(R.id.tv_title);
        tvRightText = (TextView) container.findViewById(R.id.tv_righttext);
        ivRight = (ImageView) container.findViewById(R.id.iv_right);
    }
    public void setRightClickListener(View.OnClickListener clickListener){
        // setShareInfo hides this image again, so call this after setShareInfo.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(clickListener);
    }
    public void setRightRes(int resId){
        // Changes the image of the "more" button, ivMore, not of ivRight.
        ivMore.setImageResource(resId);
    }
    public void setTitle(String title){
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public SharePopup getSharePopupWindow() {
        return sharePopupWindow;
    }

    /**
     * 设置标题是否可见
     *
     * @param visible: true时可见，否则不可见
     */
    public void setTitleVisible(boolean visible){
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTvTitle(String titleString) {
        tvTitle.setText(titleString);
    }

    public void setTitleWithClick(String title, View.OnClickListener clickListener){
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setOnClickListener(clickListener);
        // The share icons are hidden so the clickable title stands alone.
        llShareIcons.setVisibility(View.GONE);
    }
    public void hideShareIcons(){
        llShareIcons.setVisibility(View.GONE);
    }
    public void hidePopupItems(){
        // sharePopupWindow exists only after initShareHelper. This method, showPopupItems,
        // setOnClickShareListener and setDifferentType all need a share action or
        // getShareHelper(true) to run first.
        sharePopupWindow.hideCopyLink();
    }
    public void showPopupItems(){
        // Hides the popup's second row.
        sharePopupWindow.hideSecondRow();
    }

    public void setTitleBackgroud(int colorId) {
        // setBackgroundColor takes an ARGB color value, so pass a resolved color, not a resource
        // id.
        rootView.setBackgroundColor(colorId);
    }

    public void setTvTitleColor(int color){
        tvTitle.setTextColor(color);
    }
    public void showShareIcons(){
        // Share icons and right text are kept apart: showing the icons hides the text, and
        // setRightText hides the icons.
        llShareIcons.setVisibility(View.VISIBLE);
        tvRightText.setVisibility(View.GONE);
    }
    public void setRightText(String rightText,View.OnClickListener onClickListener){
        hideShareIcons();
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(rightText);
        // A null listener leaves the text's previous click listener in place.
        if(onClickListener!=null) {
            tvRightText.setOnClickListener(onClickListener);
        }
    }
    public void hideRightText(){
        tvRightText.setText("");
        tvRightText.setVisibility(View.GONE);
    }

    private void initShareHelper() {
        // Each piece is created only when missing, so repeated calls reuse them.
        if (null == shareProvider) {
            shareProvider = new ShareListener();
        }
        if (null == shareHelper) {
            shareHelper = new ShareHelper(activity);
            // Data reaches the helper only when the helper is first created. setShareData calls
            // made after that point reach neither the helper nor the popup.
            dispatchShareData(shareType, shareData);
        }
        // The popup receives the title, type and data once, at creation.
        if (sharePopupWindow == null || popupWindow == null) {
            sharePopupWindow = new SharePopup(activity, shareHelper);
            sharePopupWindow.setShareTarget(shareTitle, shareType);
            sharePopupWindow.setShareData(shareData);
            popupWindow = sharePopupWindow.getSharePopup();
        }
    }

    public void setLeftOnclickListener(View.OnClickListener clickListener){
        ivBack.setOnClickListener(clickListener);
    }

    /**
     * 设置各种分享的数据
     *
     * @param shareType 分享的类型
     * @param shareData 分享的数据
     */
    private void dispatchShareData(int shareType, Object shareData) {
        // Casts the data to the class expected for the type, so a mismatched object throws
        // ClassCastException. TYPE_EXTRA and TYPE_MINIMAL give the helper no data.
        switch (shareType) {
            case TYPE_ARTICLE:
                shareHelper.setArticleShareInfo((ArticleDetailInfo) shareData);
                break;
            case TYPE_SHARE:
                shareHelper.setShareInfoChecked((ShareInfo) shareData);
                break;
            case TYPE_QUESTION:
                shareHelper.setQuestionShareInfo((QuestionDetailInfo) shareData);
                break;
            case TYPE_GENERIC:
                shareHelper.setAudioShareInfo(shareData);
                break;
            case TYPE_CHART:
                shareHelper.setFaceShareInfo((FaceDetailInfo) shareData);
                break;
        }
    }

    @Override protected void initData(Context context) {
        // One listener serves all four buttons and branches on the view id.
        clickListener = new View.OnClickListener() {
            @Override public void onClick(View view) {
                if(view.getId() == R.id.iv_back) {
                    ClipboardUtil.onViewClick(view);
                    // activity is set by setShareInfo. Before that call, the back button finishes
                    // nothing.
                    if(activity != null) {
                        activity.finish();
                    }
                } else {
                    // 数据未获取到
                    if(!dataReady){
                        ToastUtils.showToast("还未获取到数据");
                        return;
                    }
                    // Builds the helper and popup on the first share tap. Later taps reuse them.
                    initShareHelper();
                    switch (view.getId()) {
                        case R.id.iv_wechat:
                            // The helper first prepares the WeChat content, then postShare sends
                            // it with shareProvider as the callback. The moments branch follows
                            // the same order.
                            shareHelper.shareToWeixin();
                            shareHelper.getSocialService().postShare(activity, SHARE_MEDIA.WEIXIN,
                                    shareProvider);
                            break;
                        case R.id.iv_wechat_freinds:
                            shareHelper.shareToWeixinCircle();
                            shareHelper.getSocialService().postShare(activity,
                                    SHARE_MEDIA.WEIXIN_CIRCLE, shareProvider);
                            break;
                        case R.id.iv_more:
                            showSharePopup();
                            break;
                    }
                }

            }
        };
        ivBack.setOnClickListener(clickListener);
        ivWechat.setOnClickListener(clickListener);
        ivWechatFriends.setOnClickListener(clickListener);
        ivMore.setOnClickListener(clickListener);
    }

    /**
     * 显示分享popup
     */
    public void showSharePopup() {
        // The network is checked first, so an offline user gets the network toast even before the
        // data is ready.
        if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            // 数据未获取到
            if(!dataReady){
                ToastUtils.showToast("还未获取到数据");
                return;
            }
            // The first show builds the helper and popup.
            if (null == popupWindow){
                initShareHelper();
            }
            if(!popupWindow.isShowing()){
                // Anchored, centered, to the top activity's decor view rather than to this bar.
                popupWindow.showAtLocation(BaseApplication.getTopActivity().getWindow()
                        .getDecorView(), Gravity.CENTER, 0, 0);
                // The report item is kept only for article, question and generic shares.
                if (TYPE_ARTICLE != shareType && TYPE_QUESTION != shareType
                        && TYPE_GENERIC != shareType) {
                    sharePopupWindow.hideReportItem();
                }
            }
            // Runs on every call that passes the checks, even when the popup was already showing.
            if (showPopupListener != null) {
                showPopupListener.onPopupShow();
            }
        } else {
            ToastUtils.showToast("请您先设置网络");
        }
    }

    @Override protected void initAttributes(Context context, AttributeSet attrs) { }

    @Override protected void initChildViews() {
        // Inflated with the application context and no parent. bindViews then reads from
        // container.
        container =
                (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_titlebar_share,
                        null);
        bindViews();
    }

    /**
     * Forwards SSO login results to the social SDK handler registered for requestCode. The host
     * activity must call this from its own onActivityResult. It does nothing until shareHelper
     * exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            UMSsoHandler ssoHandler =
                    shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 设置分享的相关信息
     *
     * @param shareTitle 所分享内容的标题
     * @param shareType 所分享内容的类型
     * @param activity 分享来自的activity
     */
    public void setShareInfo(String shareTitle, int shareType, Activity activity) {
        this.shareTitle = shareTitle;
        this.shareType = shareType;
        this.activity = activity;
        // The right image is hidden for every type.
        ivRight.setVisibility(View.GONE);
        // Icons are only hidden here and never shown again, so a later call with another type
        // keeps the earlier hidden icons. Chart shares keep only the "more" button, with a chart
        // icon.
        switch (shareType) {
            case TYPE_CHART:
                ivWechat.setVisibility(View.GONE);
                ivWechatFriends.setVisibility(View.GONE);
                ivMore.setImageResource(R.drawable.icon_chart_share);
                break;
            case TYPE_EXTRA:
                break;
            case TYPE_MINIMAL:
                ivMore.setVisibility(View.GONE);
                ivWechatFriends.setVisibility(View.GONE);
                ivWechat.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnClickShareListener(ShareClickListener listener) {
        sharePopupWindow.setShareCallback(listener);
    }

    /**
     * 设置分享的数据
     *
     * @param shareData 所分享的数据
     */
    public void setShareData(Object shareData) {
        this.shareData = shareData;
        // dataReady becomes true even when shareData is null.
        dataReady = true;
    }

    /**
     * 隐藏分享popup
     */
    public void dismissSharePopup() {
        // Does nothing when no popup has been built or it is not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setShowPopupWindowListener(OnPopupShowListener showPopupListener) {
        // Also marks the data ready, so the share buttons and popup work even if setShareData was
        // never called and shareData is still null.
        dataReady = true;
        this.showPopupListener = showPopupListener;
    }

    public void setDifferentType(int shareMode) {
        sharePopupWindow.setShareMode(shareMode);
    }

    /**
     * Called by showSharePopup after the popup is shown or found already showing.
     */
    public interface OnPopupShowListener {
        void onPopupShow();
    }
}
