/*
 * Shows a smile result's emoticon and shares it to one of five social targets. initData reads the
 * result from intent extras into a FaceDetailInfo and hands it to ShareHelper, so share content is
 * set before initListener attaches the buttons. All five buttons use one listener that picks the
 * target by view id, checks that the target app is installed, calls the helper's platform-specific
 * prepare method and posts through the helper's service with the shared ShareConfig.
 * onActivityResult forwards sign-on results to that service, and onDestroy clears its listeners.
 */
package com.drarelor.android.activity.face;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.face.FaceDetailInfo;
import com.drarelor.android.share.ShareConfig;
import com.drarelor.android.utils.AppForegroundChecker;
import com.drarelor.android.utils.ShareHelper;
import com.drarelor.android.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class FaceShareActivity extends BaseActivity {

    private ShareHelper shareHelper;
    private ShareConfig shareConfig;

    @Bind(R.id.iv_share_face)
    SimpleDraweeView ivShareFace;
    @Bind(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @Bind(R.id.tv_share_wechat_freinds)
    TextView tvShareWechatFreinds;
    @Bind(R.id.tv_share_qq)
    TextView tvShareQq;
    @Bind(R.id.tv_share_qqzone)
    TextView tvShareQqzone;
    @Bind(R.id.tv_share_sina)
    TextView tvShareSina;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_face_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both objects are created lazily, so a repeated initData keeps the existing helper and
        // config rather than replacing them.
        if (shareConfig == null)
            shareConfig = new ShareConfig();
        if (shareHelper == null)
            shareHelper = new ShareHelper(this);
        FaceDetailInfo info = new FaceDetailInfo();
        Intent intent = getIntent();
        info.overRate = intent.getStringExtra("overRate");
        // The 'score' extra must be a decimal integer string; a missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        info.score = Integer.parseInt(intent.getStringExtra("score"));
        info.desc = intent.getStringExtra("desc");
        info.emoticon = intent.getStringExtra("emoticonUrl");
        // Defaults to -1 when the extra is absent.
        info.id = intent.getIntExtra("id", -1);
        shareHelper.setShareContent(info);
        // The emoticon URL comes straight from the 'emoticonUrl' extra and is also part of the
        // share content set above.
        ivShareFace.setImageURI(Uri.parse(info.emoticon));//加载表情
    }

    @Override
    protected void initListener() {
        // One listener serves all five buttons, so adding a share target means adding both a
        // binding and a case in its switch.
        ShareClickListener listener = new ShareClickListener();
        tvShareWechat.setOnClickListener(listener);
        tvShareWechatFreinds.setOnClickListener(listener);
        tvShareQq.setOnClickListener(listener);
        tvShareQqzone.setOnClickListener(listener);
        tvShareSina.setOnClickListener(listener);
    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Ids with no matching case do nothing.
            switch (v.getId()) {
                case R.id.tv_share_wechat:   //微信
                    //先检查是否安装微信
                    if (AppForegroundChecker.isWechatInstalled()) {
                        // Each case calls its own prepare method on the helper before postShare
                        // and pairs it with the matching SHARE_MEDIA value; WeChat and Moments
                        // differ only in those two calls.
                        shareHelper.prepareWechat();
                        shareHelper.getService().postShare(FaceShareActivity.this, SHARE_MEDIA.WEIXIN, shareConfig);
                    } else {
                        ToastUtils.show("你还没有安装微信");
                    }
                    break;
                case R.id.tv_share_wechat_freinds:  //朋友圈
                    //先检查是否安装微信
                    if (AppForegroundChecker.isWechatInstalled()) {
                        shareHelper.prepareWechatCircle();
                        shareHelper.getService().postShare(FaceShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareConfig);
                    } else {
                        ToastUtils.show("你还没有安装微信");
                    }
                    break;
                case R.id.tv_share_qq:  // QQ
                    //先检查是否安装QQ
                    if (AppForegroundChecker.isQqInstalled()) {
                        shareHelper.prepareQq();
                        shareHelper.getService().postShare(FaceShareActivity.this, SHARE_MEDIA.QQ, shareConfig);
                    } else {
                        ToastUtils.show("你还没有安装QQ");
                    }
                    break;
                case R.id.tv_share_qqzone:  //QQ空间
                    //先检查是否安装QQ
                    if (AppForegroundChecker.isQqInstalled()) {
                        shareHelper.prepareQzone();
                        shareHelper.getService().postShare(FaceShareActivity.this, SHARE_MEDIA.QZONE, shareConfig);
                    } else {
                        ToastUtils.show("你还没有安装QQ");
                    }
                    break;
                case R.id.tv_share_sina:    //新浪微博
                    //先检查是否安装新浪微博
                    if (AppForegroundChecker.isSinaInstalled()) {
                        shareHelper.prepareSina();
                        shareHelper.getService().postShare(FaceShareActivity.this, SHARE_MEDIA.SINA, shareConfig);
                    } else {
                        ToastUtils.show("你还没有安装新浪微博");
                    }
                    break;
            }
        }
    }

    //授权回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareHelper != null) {
            // Forwards only when the service's config holds a handler for this requestCode;
            // otherwise the result is ignored here.
            UMSsoHandler ssoHandler = shareHelper.getService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because shareHelper exists only after initData has run.
        if (null != shareHelper)
        shareHelper.getService().getConfig().cleanListeners();
    }
}
