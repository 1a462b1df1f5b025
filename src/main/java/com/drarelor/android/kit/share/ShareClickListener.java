/*
 * Callback that receives which share button was tapped as one of these constants; CenterSharebar
 * sends 1, 2 or 5 when differentType is 1.
 */
package com.drarelor.android.kit.share;

/**
 * <pre>
 * 分享按钮的监听器
 * </pre>
 * 
 */
public interface ShareClickListener {

    // 分享到微信
    public static final int CLICK_WEIXIN = 1;
    // 分享到朋友圈
    public static final int CLICK_WEIXIN_CIRCLE = 2;
    // 分享到第三方
    public static final int CLICK_THIRD = 3;
    // 分享到第四方
    public static final int CLICK_FOURTH = 4;
    public static final int CLICK_SINA = 5;

    public void onShareTypeClicked(int shareType);

}
