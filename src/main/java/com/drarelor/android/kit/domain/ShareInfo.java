/*
 * Describes what to share: title, content, image URL, link, an item id and a type taken from the
 * TYPE_ constants, plus optional fields for custom events. The no-argument constructor leaves type
 * at 0, which equals TYPE_NORMAL. Each constructor that takes arguments sets type to TYPE_IMAGE,
 * whatever image URL is passed. eventType starts at -1 and shareClickType at 0.
 */
package com.drarelor.android.kit.domain;

/**
 * 分享实体信息
 */
public class ShareInfo {

    public static final int TYPE_NORMAL = 0;// 普通的分享，没有图片也没有音频
    public static final int TYPE_IMAGE = 1;// 分享的是图片
    public static final int TYPE_AUDIO = 2;// 分享的是音频
    public static final int TYPE_VIDEO = 3;// 分享的是视屏

    public String shareTitle;
    public String shareContent;
    public String shareImageUrl;
    public String shareUrl;
    public int id;
    public int type;

    //以下主要用于自定义事件，如果使用此属性，在使用此实体时候，type，id可以不用传
    public String responsePageUrl;
    public String qrCodeUrl;
    public int eventType = -1; //默认为-1，否则为指定值
    public int shareClickType = 0; //用户点击的分享类型，0表示直接点击分享按钮，1表示微信好友，2，表示朋友圈，3表示微博，4，表示Qq

    public ShareInfo() {
        super();
    }

    /**
     * Sets id to 0 explicitly, and type becomes TYPE_IMAGE even when shareImageUrl is null.
     */
    public ShareInfo(String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.type = TYPE_IMAGE;
        this.id = 0;
    }

    /**
     * Same as the four-argument form, but keeps the given id.
     */
    public ShareInfo(String shareTitle, String shareContent, String shareImageUrl, String shareUrl, int id) {
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.type = TYPE_IMAGE;
        this.id = id;
    }

    /***
     * @param shareTitle
     * @param shareContent
     * @param shareImageUrl
     * @param shareUrl
     * @param responsePageUrl 可用动态接收分享结果的界面，比如邀请好友
     */
    public ShareInfo(String shareTitle, String shareContent, String shareImageUrl, String shareUrl, String responsePageUrl) {
        // Stores responsePageUrl along with the four share fields; id becomes 0 and type
        // TYPE_IMAGE, as in the four-argument form.
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.responsePageUrl = responsePageUrl;
        this.type = TYPE_IMAGE;
        this.id = 0;
    }
}
