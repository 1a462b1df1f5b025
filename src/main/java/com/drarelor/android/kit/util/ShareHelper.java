/*
 * Keeps one ShareInfo per helper, filled from article, question, face or caller data, and copies
 * it into the share service's entity just before posting to a chosen platform. The UMSocialService
 * is static and shared by every helper, so its entity holds whatever the last post wrote. The
 * sign-in methods run the service's OAuth flow. They then either log in through UserAccountManager
 * or send the token and openid to the bind-account endpoint through NetFacade.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;

import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.hooks.ShareListener;
import com.drarelor.android.kit.view.AccontBindButtonView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/** Holds what is to be shared and posts it to a platform through the share service. */
public class ShareHelper {

    /**
     * Default picture used when a share has no image, and always used for question, face and link
     * shares.
     */
    public static final String DEFAULT_HEAD_PICTURE_URL = "http://www.psyapp.example/logo.png";
    public static final String defaultShareImage = DEFAULT_HEAD_PICTURE_URL;

    /**
     * Static: every ShareHelper, and both getters, use this one service, so all helpers share its
     * entity fields.
     */
    private static final UMSocialService service = new UMSocialService();
    private final Activity activity;
    /**
     * Starts as an empty ShareInfo so post never reads a null object, even if no setter has run.
     */
    private ShareInfo shareInfo = new ShareInfo();
    /**
     * Set by bindWeixinAccountToServer when the OAuth result arrives; null until then.
     */
    public String nickname;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public UMSocialService getSocialService() {
        return service;
    }

    public UMSocialService getShareController() {
        return service;
    }

    public void setShareInfo(ShareInfo info) {
        // A null info is ignored and the previous content stays.
        if (info != null) shareInfo = info;
    }

    /** Fills an empty image with the default picture first. */
    public void setShareInfoChecked(ShareInfo info) {
        // Both null and empty image URLs get the default. The passed object itself is changed, so
        // the caller sees the filled field.
        if (info != null && (info.shareImageUrl == null || info.shareImageUrl.length() == 0)) {
            info.shareImageUrl = DEFAULT_HEAD_PICTURE_URL;
        }
        setShareInfo(info);
    }

    public void setArticleShareInfo(ArticleDetailInfo info) {
        // The share link is the server host plus the article share path and the article id. info
        // must not be null, or reading its fields throws.
        setShareInfoChecked(new ShareInfo(info.title, info.description, info.cover,
                ApiEndpoints2.serverHost + "/qs/share/s_article.action?id=" + info.id, info.id));
    }

    public void setQuestionShareInfo(QuestionDetailInfo info) {
        // Questions always use the default picture, and their content field supplies the share
        // text.
        setShareInfoChecked(new ShareInfo(info.title, info.content, DEFAULT_HEAD_PICTURE_URL,
                ApiEndpoints2.serverHost + "/qs/share/s_question.action?id=" + info.id, info.id));
    }

    public void setFaceShareInfo(FaceDetailInfo info) {
        // Face shares use a fixed title, the default picture and a link keyed by faceId.
        setShareInfoChecked(new ShareInfo("刷脸打分", info.desc, DEFAULT_HEAD_PICTURE_URL,
                ApiEndpoints2.serverHost + "/qs/share/s_shareFaceSwiping.action?faceId=" + info.id, info.id));
    }

    public void setAudioShareInfo(Object data) {
        // Only a ShareInfo is taken. Any other object, including null, leaves the current content
        // unchanged.
        if (data instanceof ShareInfo) setShareInfoChecked((ShareInfo) data);
    }

    public void setInviteShareInfo(Object data) {
        // Same handling as audio data: the value must already be a ShareInfo.
        setAudioShareInfo(data);
    }

    /**
     * The entity is rewritten on every post so the shared service never keeps another helper's
     * content. A new ShareListener receives each result.
     */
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
        // Bypasses setShareInfoChecked, so an empty image is not replaced by the default. imageUrl
        // is passed in both the image and link positions of the constructor.
        shareInfo = new ShareInfo(title, content, imageUrl, imageUrl);
        post(SHARE_MEDIA.SINA);
    }

    public void shareToQqLink(String title, String url) {
        // The title fills both the title and the content. This replaces the stored share info, so
        // later shareTo calls without arguments reuse this link.
        shareInfo = new ShareInfo(title, title, DEFAULT_HEAD_PICTURE_URL, url);
        post(SHARE_MEDIA.QQ);
    }

    public void shareToQzoneLink(String title, String url) {
        shareInfo = new ShareInfo(title, title, DEFAULT_HEAD_PICTURE_URL, url);
        post(SHARE_MEDIA.QZONE);
    }

    /** Signs in on WeChat and binds that account to the user; nickname then holds the WeChat name. */
    public void bindWeixinAccountToServer(final ResultCallback callback) {
        // The caller's callback is handed straight to the bind request, so both its success and
        // its error reach the caller. The nickname is stored before the request starts, even if
        // the bind later fails.
        service.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new UMSocialService.AuthListener() {
            @Override
            public void onComplete(android.os.Bundle values) {
                nickname = values.getString("screen_name");
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("token", values.getString("access_token"));
                params.put("openid", values.getString("openid"));
                // The weixin type is sent with the token and openid to the bind endpoint.
                params.put("type", AppPrefs.weixinType);
                NetFacade.request(ApiEndpoints2.bindAccount, "bindAccount", params, true, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    public void bindQqAccount(int mode, AccontBindButtonView view) { signIn(SHARE_MEDIA.QQ, AppPrefs.qqType, mode, view); }
    public void bindWeixinAccount(int mode, AccontBindButtonView view) { signIn(SHARE_MEDIA.WEIXIN, AppPrefs.weixinType, mode, view); }
    public void bindSinaAccount(int mode, AccontBindButtonView view) { signIn(SHARE_MEDIA.SINA, AppPrefs.sinaType, mode, view); }

    /** Signs in on the platform; mode 1 then logs in with that account, mode 2 binds it to the user. */
    private void signIn(SHARE_MEDIA platform, final String type, final int mode, final AccontBindButtonView view) {
        // Both the login and the bind path start from the same OAuth result: access_token and
        // openid, plus screen_name and unionid for login.
        service.doOauthVerify(activity, platform, new UMSocialService.AuthListener() {
            @Override
            public void onComplete(android.os.Bundle values) {
                String token = values.getString("access_token"), openid = values.getString("openid");
                // Any mode other than 1 takes the bind path, not only 2.
                if (mode == 1) {
                    // Login goes through UserAccountManager with the platform type, screen name
                    // and unionid. The button view is not updated on this path.
                    UserAccountManager.getInstance().thirdPartyLogin(token, type, openid,
                            values.getString("screen_name"), activity, values.getString("unionid"), null);
                    return;
                }
                java.util.Map<String, String> params = new java.util.HashMap<>();
                params.put("token", token);
                params.put("openid", openid);
                params.put("type", type);
                NetFacade.request(ApiEndpoints2.bindAccount, "bindAccount", params, true, new ResultCallback<org.json.JSONObject>() {
                    @Override
                    public void onSuccess(org.json.JSONObject result, String data) {
                        // On success the button is told it is now bound (state 1) for this
                        // platform type. A null view is skipped.
                        if (view != null) view.updateState(ShareHelper.this, 1, type);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.show("绑定失败");
                    }
                });
            }

            @Override
            public void onError(String message) {
                // Authorization errors and bind errors only show a toast; the message text is
                // dropped.
                ToastUtils.show("授权失败");
            }
        });
    }
}
