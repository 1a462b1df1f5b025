/*
 * Offers a share panel for a face detail. The constructor's order matters. It sets the layout and
 * binds the views first, then creates the share config and helper, and only then attaches the
 * listeners, because the view fields are null until binding. Each share tap checks that the needed
 * client app is installed. If it is, the tap prepares the helper for that platform, posts the
 * share through the helper's controller and closes the dialog.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.domain.face.FaceDetailInfo;
import com.drarelor.android.share.ShareConfig;
import com.drarelor.android.util.AppForegroundChecker;
import com.drarelor.android.util.ShareHelper;
import com.drarelor.android.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FaceShareDialog extends Dialog {

    /**
     * Kept for the share calls. The context must be an Activity, because initHelpers casts it to
     * one for the ShareHelper.
     */
    private final Context context;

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

    /**
     * Created once in initHelpers and passed unchanged to every postShare call.
     */
    private ShareConfig shareContent;
    private ShareHelper shareHelper;

    /**
     * Uses the AudioDialogStyle theme when the caller gives none.
     */
    public FaceShareDialog(Context context) {
        this(context,R.style.AudioDialogStyle);

    }


    public FaceShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
        initHelpers();
        bindListeners();
    }

    private void initView() {
        setContentView(R.layout.dialog_faceshare);
        ButterKnife.bind(this);
    }

    private void initHelpers() {
        if (shareContent == null) {
            shareContent = new ShareConfig();
        }

        if (shareHelper == null) {
            // A context that is not an Activity fails here with a ClassCastException, during
            // construction.
            shareHelper = new ShareHelper((Activity) context);
        }
    }

    /**
     * Passes the face info to the share helper. The dialog keeps no copy of its own.
     */
    public void setShareDetail(FaceDetailInfo faceInfo) {
        shareHelper.setFaceDetail(faceInfo);
    }

    private void bindListeners() {

        ShareClickListener clickListener = new ShareClickListener();
        ivFacedialogWechat.setOnClickListener(clickListener);
        tvFacedialogWechatFreinds.setOnClickListener(clickListener);
        tvFacedialogQq.setOnClickListener(clickListener);
        tvFacedialogSina.setOnClickListener(clickListener);
        tvFacedialogQqzone.setOnClickListener(clickListener);
        ivCancle.setOnClickListener(new CancelClickListener(this));
    }


    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Picks the platform by the clicked view's id. For an id that matches no case, nothing
            // happens and the dialog stays open.
            switch (v.getId()) {
                case R.id.iv_facedialog_wechat:
                    // If WeChat is missing, a toast appears and the method returns early. The
                    // dialog stays open, and nothing is prepared or posted.
                    if(!AppForegroundChecker.isWeixinInstalled()){
                        ToastUtils.show("你还没有安装微信");
                        return;
                    }
                    shareHelper.prepareWeixinShare();
                    shareHelper.getShareController().postShare(context, SHARE_MEDIA.WEIXIN, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_wechat_freinds:
                    if(!AppForegroundChecker.isWeixinInstalled()){
                        ToastUtils.show("你还没有安装微信");
                        return;
                    }
                    shareHelper.prepareWeixinCircleShare();
                    shareHelper.getShareController().postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_qq:
                    if(!AppForegroundChecker.isQQInstalled()){
                        ToastUtils.show("你还没有安装QQ");
                        return;
                    }
                    shareHelper.prepareQQShare();
                    shareHelper.getShareController().postShare(context, SHARE_MEDIA.QQ, shareContent);
                    dismiss();
                    break;
                case R.id.tv_facedialog_qqzone:
                    if(!AppForegroundChecker.isQQInstalled()){
                        ToastUtils.show("你还没有安装QQ");
                        return;
                    }
                    shareHelper.prepareQZoneShare();
                    shareHelper.getShareController().postShare(context, SHARE_MEDIA.QZONE, shareContent);
                    dismiss();
                    break;
                // Sina is the only target posted without checking first that a client app is
                // installed.
                case R.id.tv_facedialog_sina:
                    shareHelper.prepareSinaShare();
                    shareHelper.getShareController().postShare(context, SHARE_MEDIA.SINA, shareContent);
                    dismiss();
                    break;
            }
        }
    }
}
