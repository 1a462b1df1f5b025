/*
 * Shows the signed-in user's invite code, success count and QR image, and lets the user share an
 * invite through WeChat, Weibo, QQ or Qzone. initViews must run before initData and initListeners,
 * because both touch bound views. initData builds the share payload once and hands it to the
 * ShareHelper. Every click handler then asks that helper to prepare the chosen platform and post
 * the share with the shared callback. SSO results come back through onActivityResult, and
 * listeners are cleared in onDestroy.
 */
package com.drarelor.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.ShareInviteFriend;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageLoader2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 邀请好友
 */
public class SettingsInviteFriendsActivity extends BaseActivity {
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.tv_invite_num)
    TextView tvInviteNum;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.iv)
    SimpleDraweeView iv;
    /**
     * Created lazily in initData; it is still null before that, which is why onActivityResult and
     * onDestroy check it.
     */
    private ShareHelper shareManager;
    @Bind(R.id.tv_wechat_freinds)
    TextView tvWechatFreinds;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_sina)
    TextView tvSina;
    @Bind(R.id.tv_qq_friends)
    TextView tvQqFriends;
    @Bind(R.id.tv_qq_qzone)
    TextView tvQqQzone;
    /**
     * One callback instance is reused for every platform's postShare call.
     */
    private ShareListener shareCallback;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_settings_invite_friends);
        // Binding must follow setContentView, or the lookups find no views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The null checks keep existing instances if initData runs again, so the same helper and
        // callback survive repeated calls.
        if (null == shareCallback) {
            shareCallback = new ShareListener();
        }
        if (null == shareManager) {
            shareManager = new ShareHelper(this);
        }
        ShareInviteFriend friend = new ShareInviteFriend();
        friend.content = "这里聚集了众多的心理专家，快点加入暖岛一同成长吧";
        // The title ends with the invite code, so the shared text carries it alongside the
        // separate inviteCode field.
        friend.title = "我在【暖岛】，我的邀请码是：" + BaseApplication.getUserInfo().inviteCode;
        friend.inviteCode = BaseApplication.getUserInfo().inviteCode;
        friend.image = BaseApplication.getUserInfo().inviteQRCode;
        // The payload is set before any share button can be tapped, so every platform's shareToX
        // call works from this one object.
        shareManager.setInviteShareInfo(friend);
        tvInviteCode.setText(BaseApplication.getUserInfo().inviteCode);
        tvInviteNum.setText("成功邀请到好友数:" + BaseApplication.getUserInfo().inviteCount);
        // The QR code is requested at 150dp square, converted to pixels for the current screen
        // density.
        ImageLoader2.loadImage(iv, BaseApplication.getUserInfo().inviteQRCode, UiUtils.dp2px(150), UiUtils.dp2px(150), true, true);
    }

    @Override
    protected void initListeners() {
        tvInviteCode.setLongClickable(true);
        tvInviteCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the code read freshly from the user info, not from the TextView's text.
                ClipboardUtil.copyText(UiUtils.getAppContext(), BaseApplication.getUserInfo().inviteCode);
                // Returning true consumes the long press, so no further long-click handling runs.
                return true;
            }
        });
    }


    @OnClick({R.id.tv_wechat_freinds, R.id.tv_wechat, R.id.tv_sina, R.id.tv_qq_friends, R.id.tv_qq_qzone})
    public void onClick(View view) {
        // Each case first checks that the target app is installed and returns after a toast if it
        // is not, so shareManager is never called in that case.
        switch (view.getId()) {
            case R.id.tv_wechat_freinds:
                if (!AppInstallChecker.isWeixinInstalled()) {
                    ToastUtils.show("你还没有安装微信");
                    return;
                }
                //微信朋友圈
                shareManager.shareToWeixinCircle();
                // shareToWeixinCircle prepares the content, and postShare then sends it with the
                // matching SHARE_MEDIA value; the two calls must stay paired and in this order.
                shareManager.getSocialService().postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, shareCallback);
                break;
            case R.id.tv_wechat:
                if (!AppInstallChecker.isWeixinInstalled()) {
                    ToastUtils.show("你还没有安装微信");
                    return;
                }
                //微信好友
                shareManager.shareToWeixin();
                shareManager.getSocialService().postShare(this, SHARE_MEDIA.WEIXIN, shareCallback);
                break;
            case R.id.tv_sina:
                //微博
                if (!AppInstallChecker.isSinaWeiboInstalled()) {
                    ToastUtils.show("你还没有安装新浪微博");
                    return;
                }
                shareManager.shareToSina();
                shareManager.getSocialService().postShare(this, SHARE_MEDIA.SINA, shareCallback);
                break;
            case R.id.tv_qq_friends:
                // Both QQ entries use the same install check, because QQ friends and Qzone share
                // through the QQ app.
                if (!AppInstallChecker.isQqInstalled()) {
                    ToastUtils.show("你还没有安装QQ");
                    return;
                }
                shareManager.shareToQq();
                shareManager.getSocialService().postShare(this, SHARE_MEDIA.QQ, shareCallback);
                break;
            case R.id.tv_qq_qzone:
                if (!AppInstallChecker.isQqInstalled()) {
                    ToastUtils.show("你还没有安装QQ");
                    return;
                }
                shareManager.shareToQzone();
                shareManager.getSocialService().postShare(this, SHARE_MEDIA.QZONE, shareCallback);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareManager exists only after initData, so a result that arrives earlier is passed to
        // super but not to the share SDK.
        if (null != shareManager) {
            // Only a request code that has a registered SSO handler is forwarded; other results
            // are left to super.
            UMSsoHandler ssoHandler = shareManager.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != shareManager) {
            // Clears the listeners registered on the share SDK config, so they no longer refer to
            // this finished activity.
            shareManager.getSocialService().getConfig().cleanListeners();
        }
    }

}
