/*
 * Shows a dialog of share targets for a face detail. The constructor sets the layout and binds the
 * views through ButterKnife, creates the share helper and listener, and then wires the clicks.
 * This order matters because the listeners are set on fields that only exist after binding.
 * setFaceDetail hands the content to the helper. Each target button checks that its app is
 * installed, prepares the helper for that platform, posts through the helper's social service with
 * the shared listener, and closes the dialog.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FaceShareDialog extends Dialog {

    /**
     * The context is cast to an Activity for ShareHelper and passed as the context to every
     * postShare call.
     */
    private final Context context;
    private ShareListener shareContent;
    private ShareHelper shareHelper;
    @Bind(R.id.iv_cancle)
    ImageView ivCancle;
    @Bind(R.id.iv_facedialog_wechat)
    TextView ivFacedialogWechat;
    @Bind(R.id.tv_facedialog_wechat_freinds)
    TextView tvFacedialogWechatFreinds;
    @Bind(R.id.tv_facedialog_qq)
    TextView tvFacedialogQq;
    @Bind(R.id.tv_facedialog_qqzone)
    TextView tvFacedialogQqzone;
    @Bind(R.id.tv_facedialog_sina)
    TextView tvFacedialogSina;

    public FaceShareDialog(Context context) {
        // The one-argument form uses the AudioDialogStyle theme.
        this(context,R.style.AudioDialogStyle);
    }

    public FaceShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        initHelpers();
        setClickListeners();
    }

    private void initView() {
        setContentView(R.layout.dialog_faceshare);
        ButterKnife.bind(this);
    }
    private void initHelpers() {
        if(shareContent==null)
            shareContent = new ShareListener();
        //分享操作帮助类
        if(shareHelper==null)
            shareHelper = new ShareHelper((Activity)context);
    }
    public void setFaceDetail(FaceDetailInfo faceDetail){
        // The content is stored in shareHelper, which every share button then uses.
        shareHelper.setFaceShareInfo(faceDetail);
    }
    private void setClickListeners() {
        ShareClickListener listener = new ShareClickListener();
        ivFacedialogWechat.setOnClickListener(listener);
        tvFacedialogWechatFreinds.setOnClickListener(listener);
        tvFacedialogQq.setOnClickListener(listener);
        tvFacedialogSina.setOnClickListener(listener);
        tvFacedialogQqzone.setOnClickListener(listener);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check means a tap after the dialog is already dismissed does
                // nothing.
                if (isShowing())
                    dismiss();
            }
        });
    }
    private class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_facedialog_wechat:
                    // When the app is missing, a toast is shown and the method returns without
                    // dismissing, so the user can still pick another target.
                    if(!AppInstallChecker.isWechatInstalled()){
                        ToastUtils.showToast("你还没有安装微信");
                        return;
                    }
                    shareHelper.shareToWeixin();
                    shareHelper.getSocialService().postShare(context, SHARE_MEDIA.WEIXIN, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_wechat_freinds:
                    if(!AppInstallChecker.isWechatInstalled()){
                        ToastUtils.showToast("你还没有安装微信");
                        return;
                    }
                    shareHelper.shareToWeixinCircle();
                    shareHelper.getSocialService().postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_qq:
                    if(!AppInstallChecker.isQqInstalled()){
                        ToastUtils.showToast("你还没有安装QQ");
                        return;
                    }
                    shareHelper.shareToQq();
                    shareHelper.getSocialService().postShare(context, SHARE_MEDIA.QQ, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_qqzone:
                    if(!AppInstallChecker.isQqInstalled()){
                        ToastUtils.showToast("你还没有安装QQ");
                        return;
                    }
                    shareHelper.shareToQzone();
                    shareHelper.getSocialService().postShare(context, SHARE_MEDIA.QZONE, shareContent);
                    dismiss();
                    break;
                // This case has no install check and always goes on to share.
                case R.id.tv_facedialog_sina:
                    shareHelper.shareToSina();
                    shareHelper.getSocialService().postShare(context, SHARE_MEDIA.SINA, shareContent);
                    dismiss();
                    break;
            }
        }
    }
}
