/*
 * Lets the user share a submitted smile result to several social platforms. initData rebuilds a
 * FaceDetailInfo from the extras sent by the submit screen, hands it to ShareHelper and shows the
 * emoticon image. All five share buttons go to one listener. It checks that the target app is
 * installed, has ShareHelper prepare content for that platform, then posts through the helper's
 * social service with a single shared ShareListener. onActivityResult passes single-sign-on
 * results to the matching handler, and onDestroy clears the service's listeners.
 */
package com.drarelor.android.part.face;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class FaceShareActivity extends BaseActivity {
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

    /**
     * Created in initData and used by the share clicks, onActivityResult and onDestroy. Those last
     * two check it for null.
     */
    private ShareHelper shareHelper;
    private ShareListener shareListener;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_face_share);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Each object is created only if absent, so running initData again reuses the same
        // listener and helper.
        if (shareListener == null) {
            shareListener = new ShareListener();
        }
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }

        FaceDetailInfo faceShareInfo=new FaceDetailInfo();

        Intent intent = getIntent();
        {
            faceShareInfo.overRate = intent.getStringExtra("overRate");
            // The score is parsed only when the extra is non-empty; otherwise the field keeps its
            // default. The submit screen sends the result screen's integer as a string, so it
            // parses. Text that is not a number would make Integer.parseInt throw.
            String tempScore = intent.getStringExtra("score");
            if(tempScore!=null && !TextUtils.isEmpty(tempScore)) {
                faceShareInfo.score = Integer.parseInt(intent.getStringExtra("score"));
            }
            faceShareInfo.desc = intent.getStringExtra("desc");
            faceShareInfo.emoticon = intent.getStringExtra("emoticonUrl");
            // -1 when the extra is missing.
            faceShareInfo.id=intent.getIntExtra("id",-1);//获取人脸打分提交者的自己的内容id
            // The assembled info reaches the helper only here; nothing else in this class passes
            // it share content.
            shareHelper.setFaceShareInfo(faceShareInfo);

        }
        // The emoticonUrl extra is expected to be present, because Uri.parse does not accept null.
        ivShareFace.setImageURI(Uri.parse(faceShareInfo.emoticon));
    }


    @Override
    protected void initListeners() {
        // One instance serves every button and tells them apart by view id.
        ShareClickListener clickListener = new ShareClickListener();
        tvShareWechat.setOnClickListener(clickListener);
        tvShareWechatFreinds.setOnClickListener(clickListener);
        tvShareQq.setOnClickListener(clickListener);
        tvShareQqzone.setOnClickListener(clickListener);
        tvShareSina.setOnClickListener(clickListener);
    }

    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each case follows the same order. A missing app shows a toast and returns before
            // anything is shared; otherwise content for that platform is prepared first, then
            // posted with the matching SHARE_MEDIA value.
            switch (v.getId()) {
                case R.id.tv_share_wechat:
                    if (!AppInstallChecker.isWeixinInstalled()) {
                        ToastUtils.show("你还没有安装微信");
                        return;
                    }
                    shareHelper.shareToWeixin();
                    shareHelper.getSocialService().postShare(FaceShareActivity.this, SHARE_MEDIA.WEIXIN, shareListener);
                    break;
                case R.id.tv_share_wechat_freinds:
                    if (!AppInstallChecker.isWeixinInstalled()) {
                        ToastUtils.show("你还没有安装微信");
                        return;
                    }
                    shareHelper.shareToWeixinCircle();
                    shareHelper.getSocialService().postShare(FaceShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                    break;
                case R.id.tv_share_qq:
                    if (!AppInstallChecker.isQqInstalled()) {
                        ToastUtils.show("你还没有安装QQ");
                        return;
                    }
                    shareHelper.shareToQq();
                    shareHelper.getSocialService().postShare(FaceShareActivity.this, SHARE_MEDIA.QQ, shareListener);
                    break;
                case R.id.tv_share_qqzone:
                    if (!AppInstallChecker.isQqInstalled()) {
                        ToastUtils.show("你还没有安装QQ");
                        return;
                    }
                    shareHelper.shareToQzone();
                    shareHelper.getSocialService().postShare(FaceShareActivity.this, SHARE_MEDIA.QZONE, shareListener);
                    break;
                case R.id.tv_share_sina:
                    if (!AppInstallChecker.isSinaInstalled()) {
                        ToastUtils.show("你还没有安装新浪微博");
                        return;
                    }
                    shareHelper.shareToSina();
                    shareHelper.getSocialService().postShare(FaceShareActivity.this, SHARE_MEDIA.SINA, shareListener);
                    break;
                // Ids other than the five share buttons are ignored.
                default:
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This guards against a result arriving before initData has created the helper.
        if (shareHelper != null) {
            // The handler is looked up by requestCode. No handler means the result did not come
            // from a single-sign-on login, and it is ignored.
            UMSsoHandler ssoHandler = shareHelper.getSocialService().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareHelper != null) {
            // Removes the listeners registered on the service's config so they are not kept after
            // this screen is gone.
            shareHelper.getSocialService().getConfig().cleanListeners();
        }

    }
}
