/*
 * Shows a bar of three share buttons and a title, and sends each tap either straight into a Umeng
 * share or out to a ShareClickListener. share() must run first: it stores the Activity and
 * ShareInfo and builds the ShareHelper that the click handlers, shareWithType and onActivityResult
 * all use. With differentType 0 a tap fills the helper for one platform and posts the share. With
 * 1 the tap only reports a ShareClickListener constant. shareWithType starts a share chosen by
 * ShareInfo.shareClickType instead of by a button, and the view stays subscribed to EventBus while
 * attached.
 */
package com.drarelor.android.kit.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.event.ShareDialogState;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

/**
 * <pre>
 * 最重要的地方就是一定要在当前的 Activity 中 加入下面的代码
 * 
 * @Override
 * protected void onActivityResult(int requestCode, int resultCode, Intent data){
 *       super.onActivityResult(requestCode, resultCode, data);
 *       if(mShareBar != null){//mShareBar是当前内层布局
 *       	    mShareBar.onActivityResult(requestCode, resultCode, data);
 *       }
 *  }
 * </pre>
 * 
 */
public class CenterSharebar extends BaseCustomView {
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.tv_weixin_circle)
    TextView tvWeixinCircle;
    @Bind(R.id.tv_sina)
    TextView tvSina;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * These three are set together by share(). shareHelper stays null until then, which the click
     * handlers cover through their shareInfo check and onActivityResult checks directly.
     */
    ShareHelper shareHelper;
    Activity activity;
    ShareInfo shareInfo;

    /**
     * Used only when differentType is 1.
     */
    private ShareClickListener clickListener;
    // 显示类型，默认弹出直接分享，可以改为弹出分享类型选择页面,在另外一个地方进行分享
    private int differentType = 0;
    int shareType = 1;

    public CenterSharebar(Context context) {
        super(context);
    }

    public CenterSharebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * 设置分享所需的 activity 和分享信息
     * 
     * @param activity
     *        分享所在的activity
     * @param shareInfo
     *        分享信息
     */
    public void share(Activity activity, ShareInfo shareInfo) {
        // Each call builds a new ShareHelper, so onActivityResult looks up SSO handlers in the
        // helper from the latest call.
        this.activity = activity;
        this.shareInfo = shareInfo;
        shareHelper = new ShareHelper(activity);
        shareHelper.setShareInfo(shareInfo);
    }

    @Override
    protected void initChildViews() {
        // Inflates with the application context and no parent into the BaseCustomView container
        // field. ButterKnife then fills the @Bind fields from it and wires the @OnClick method.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_centersharebar, null);
        ButterKnife.bind(this, container);
        // Registration is required for onEventMainThread to receive ShareDialogState events;
        // the view unregisters when detached from its window and registers again when reattached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws if the same subscriber registers twice, so this check lets an
        // attach that follows the registration in initChildViews pass without registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach drops the bus's reference to this view; onAttachedToWindow
        // restores it.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setTvTitle(String s) {
        // tvTitle is only set after initChildViews has bound the layout.
        tvTitle.setText(s);
    }

    /**
     * 用于接收授权结果的返回
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            // The SSO handler is looked up by request code in the helper's social service config.
            // A code that no handler claims gives null, and that result is ignored.
            UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @OnClick({R.id.tv_weixin, R.id.tv_weixin_circle, R.id.tv_sina})
    public void onClick(View view) {
        // Every case follows one pattern. With differentType 0 and shareInfo set, the helper
        // prepares content for that platform and postShare sends it from the stored Activity with
        // a new ShareListener. With 1, only the listener is told, using the matching
        // ShareClickListener constant. Any other differentType makes the taps do nothing.
        switch (view.getId()) {
        // 分享到微信
        case R.id.tv_weixin: {
            if (differentType == 0) {
                if (shareInfo != null) {
                    shareHelper.shareToWeixin();
                    UMSocialService mController = shareHelper.getSocialService();
                    mController.postShare(activity, SHARE_MEDIA.WEIXIN, new ShareListener());
                }
            } else if (differentType == 1) {
                if (clickListener != null) {
                    clickListener.onShareTypeClicked(ShareClickListener.CLICK_WEIXIN);
                }
            }

            break;

        }
        // 分享到朋友圈
        case R.id.tv_weixin_circle: {
            if (differentType == 0) {
                if (shareInfo != null) {
                    shareHelper.shareToWeixinCircle();
                    UMSocialService mController = shareHelper.getSocialService();
                    mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareListener());
                }
            } else if (differentType == 1) {
                if (clickListener != null) {
                    clickListener.onShareTypeClicked(ShareClickListener.CLICK_WEIXIN_CIRCLE);
                }
            }

            break;

        }
        // 分享到新浪微博
        case R.id.tv_sina: {
            if (differentType == 0) {
                if (shareInfo != null) {
                    shareHelper.shareToSina();
                    UMSocialService mController = shareHelper.getSocialService();
                    mController.postShare(activity, SHARE_MEDIA.SINA, new ShareListener());
                }
            } else if (differentType == 1) {
                if (clickListener != null) {
                    clickListener.onShareTypeClicked(ShareClickListener.CLICK_SINA);
                }
            }

            break;

        }
        default:
            break;
        }
    }

    /**
     * 用于外部定制监听
     * 
     * @param listener
     */
    public void setOnSharClickListener(ShareClickListener listener) {
        clickListener = listener;
    }

    public void setDifferentType(int type) {
        differentType = type;
    }

    public void onEventMainThread(ShareDialogState state) {
    }

    /**
     * 设置分享的内容
     * 
     * @param info
     *        分享的内容对象
     */
    private void setShareContent(ShareInfo info) {
        // sharing is set and cleared within this one synchronous call, so it is true only while
        // this method runs.
        sharing = true;
        UMSocialService mController = shareHelper.getSocialService();
        // Replaces the ShareInfo held by the helper without touching this view's shareInfo field.
        shareHelper.setShareInfo(info);
        ShareListener shareListener = new ShareListener();

        // shareClickType uses the ShareClickListener numbers: 1 and 2 go to the two WEIXIN
        // targets, and 5 goes to SINA through shareToSinaWithImage with the title, content and
        // qrCodeUrl. 3, 4 or any other value posts nothing.
        switch (info.shareClickType) {

        case 1:
            shareHelper.shareToWeixin();
            mController.postShare(activity, SHARE_MEDIA.WEIXIN, shareListener);
            break;
        case 2:
            shareHelper.shareToWeixinCircle();
            mController.postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
            break;
        case 5:
            shareHelper.shareToSinaWithImage(info.shareTitle, info.shareContent, info.qrCodeUrl);
            mController.postShare(activity, SHARE_MEDIA.SINA, shareListener);

            break;
        default:
            break;
        }
        sharing = false;
    }

    // 是否正在分享
    private boolean sharing;

    /**
     * 
     * @param shareInfo
     * @param state
     */
    public void shareWithType(ShareInfo shareInfo, int state) {
        // 已经处于分享中
        if (sharing) {
            return;
        }

        // A null info or a shareClickType of 0 returns here, before setShareContent would
        // dereference info. shareHelper must already exist from share().
        if (shareInfo == null || shareInfo.shareClickType == 0) {
            return;
        }
        // States 0, 1 and 2 all lead to the same call, and any other state is ignored. For
        // example, state 3 with shareClickType 1 posts nothing.
        switch (state) {
        case 0:
            setShareContent(shareInfo);
            break;
        case 1:
            setShareContent(shareInfo);
            break;
        case 2:
            setShareContent(shareInfo);
            break;
        default:
            break;
        }

    }

}
