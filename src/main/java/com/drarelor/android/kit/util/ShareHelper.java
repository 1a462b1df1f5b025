package com.drarelor.android.kit.util;

import android.app.Activity;

import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/** Holds what is to be shared and posts it to a platform through the share service. */
public class ShareHelper {

    public static final String DEFAULT_HEAD_PICTURE_URL = "http://www.psyapp.example/logo.png";
    public static final String defaultShareImage = DEFAULT_HEAD_PICTURE_URL;

    private static final UMSocialService service = new UMSocialService();
    private final Activity activity;
    private ShareInfo shareInfo = new ShareInfo();

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public UMSocialService getSocialService() {
        return service;
    }

    public UMSocialService getShareController() {
        return service;
    }

    public void setShareInfo(ShareInfo info) {
        if (info != null) shareInfo = info;
    }

    /** Fills an empty image with the default picture first. */
    public void setShareInfoChecked(ShareInfo info) {
        if (info != null && (info.shareImageUrl == null || info.shareImageUrl.length() == 0)) {
            info.shareImageUrl = DEFAULT_HEAD_PICTURE_URL;
        }
        setShareInfo(info);
    }

    public void setArticleShareInfo(ArticleDetailInfo info) {
        setShareInfoChecked(new ShareInfo(info.title, info.description, info.cover,
                ApiEndpoints2.serverHost + "/qs/share/s_article.action?id=" + info.id, info.id));
    }

    public void setQuestionShareInfo(QuestionDetailInfo info) {
        setShareInfoChecked(new ShareInfo(info.title, info.content, DEFAULT_HEAD_PICTURE_URL,
                ApiEndpoints2.serverHost + "/qs/share/s_question.action?id=" + info.id, info.id));
    }

    public void setFaceShareInfo(FaceDetailInfo info) {
        setShareInfoChecked(new ShareInfo("刷脸打分", info.desc, DEFAULT_HEAD_PICTURE_URL,
                ApiEndpoints2.serverHost + "/qs/share/s_shareFaceSwiping.action?faceId=" + info.id, info.id));
    }

    public void setAudioShareInfo(Object data) {
        if (data instanceof ShareInfo) setShareInfoChecked((ShareInfo) data);
    }

    public void setInviteShareInfo(Object data) {
        setAudioShareInfo(data);
    }

    private void post(SHARE_MEDIA platform) {
        service.entity.title = shareInfo.shareTitle;
        service.entity.content = shareInfo.shareContent;
        service.entity.imageUrl = shareInfo.shareImageUrl;
        service.entity.targetUrl = shareInfo.shareUrl;
        service.postShare(activity, platform, new ShareListener());
    }

    public void shareToWeixin() { post(SHARE_MEDIA.WEIXIN); }
    public void shareToWeixinCircle() { post(SHARE_MEDIA.WEIXIN_CIRCLE); }
    public void shareToQq() { post(SHARE_MEDIA.QQ); }
    public void shareToQzone() { post(SHARE_MEDIA.QZONE); }
    public void shareToSina() { post(SHARE_MEDIA.SINA); }

    public void shareToSinaWithImage(String title, String content, String imageUrl) {
        shareInfo = new ShareInfo(title, content, imageUrl, imageUrl);
        post(SHARE_MEDIA.SINA);
    }

    public void shareToQqLink(String title, String url) {
        shareInfo = new ShareInfo(title, title, DEFAULT_HEAD_PICTURE_URL, url);
        post(SHARE_MEDIA.QQ);
    }

    public void shareToQzoneLink(String title, String url) {
        shareInfo = new ShareInfo(title, title, DEFAULT_HEAD_PICTURE_URL, url);
        post(SHARE_MEDIA.QZONE);
    }

    /** Binding needs a WeChat sign-in, which needs WeChat installed. */
    public void bindWeixinAccountToServer(ResultCallback callback) {
        if (!AppInstallChecker.isWeixinInstalled()) {
            callback.onError("请先安装微信");
        }
    }
}
