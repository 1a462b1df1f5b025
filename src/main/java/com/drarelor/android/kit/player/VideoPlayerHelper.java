/*
 * Wraps a GSY video player on a scrolling page: it sets the player up, switches to and from
 * fullscreen on rotation, and shrinks it into a small floating window when it scrolls out of view.
 * setUp must run first, because it stores player and orientationUtils, which onScroll and
 * onConfigurationChanged use. prepared, rotationLocked and smallWindowShown are shared state: the
 * onPrepared callback sets prepared, the lock and unlock methods set rotationLocked, and onScroll
 * sets smallWindowShown. onConfigurationChanged acts only when the video is prepared, not locked
 * and not in the small window.
 */
package com.drarelor.android.kit.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.VoiceApi;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放的帮助类
 *
 */
public class VideoPlayerHelper {
    public NormalGSYVideoPlayer player;
    /**
     * Passed to VoiceApi.recordAudition when the video becomes prepared, so it should be set
     * before playback starts.
     */
    public int position;
    public OrientationUtils orientationUtils;
    public boolean rotationLocked;
    public boolean prepared;
    public boolean smallWindowShown;

    public void setPosition(int position) {
        this.position = position;
    }

    public void exitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    public void lockRotation() {
        this.rotationLocked = true;
    }

    public void unlockRotation() {
        this.rotationLocked = false;
    }

    public void release() {
        // Releases every GSY player in the process, not just this one, then detaches the
        // orientation listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();

    }

    public void onConfigurationChanged( Configuration newConfig, Activity activity) {
        // Rotation is ignored until the video is prepared, while it is locked, and while the small
        // window is shown.
        if (prepared && !rotationLocked && !smallWindowShown) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!player.isIfCurrentIsFullscreen()) {
                    player.startWindowFullscreen(activity, true, true);
                }
            } else {//竖屏
                if (player.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(activity);
                }
                if (orientationUtils != null) {
                    // Back in portrait, re-enabling orientationUtils lets the device rotate into
                    // landscape again.
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    public void onScroll(int scrollY, Activity activity) {
        // Acts only when the player is inline rather than fullscreen, prepared, and the scroll is
        // non-negative.
        if (!player.isIfCurrentIsFullscreen() &&
                scrollY >= 0 && prepared) {
            // With a 600 px player, scrollY 200 shifts it up 200 px, while scrollY 800 switches to
            // the small window and clamps the shift at -600.
            if (scrollY > player.getHeight()) {
                if (!smallWindowShown) {
                    smallWindowShown = true;
                    // The small window is a 150 dp square, converted to pixels for this display.
                    int smallPixels = CommonUtil.dip2px(activity, 150);
                    player.showSmallVideo(new Point(smallPixels, smallPixels), true, true);
                    // Rotation is disabled while the small window shows, matching the
                    // smallWindowShown check in onConfigurationChanged.
                    orientationUtils.setEnable(false);
                }
            } else {
                if (smallWindowShown) {
                    smallWindowShown = false;
                    orientationUtils.setEnable(true);
                    // The hide runs after 50 ms, while the flag is cleared immediately.
                    player.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player.hideSmallVideo();
                        }
                    }, 50);
                }
            }
            player.setTranslationY(scrollY > player.getHeight() ? -player.getHeight() : -scrollY);
        }
    }

    public void setUp(NormalGSYVideoPlayer player, final Activity activity, String url, String name, String desc) {
        this.player = player;
        // The name is passed as the title object and is also set on the title view, which is
        // hidden.
        player.setUp(url, false, null, new Object[]{name});
        SimpleDraweeView imageView = new SimpleDraweeView(activity);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.audio_default_big);//默认图片
        // desc is parsed as an image URI for the thumbnail, with a placeholder shown until it
        // loads.
        imageView.setImageURI(Uri.parse(desc));
        //设置缩略图
        player.setThumbImageView(imageView);

        //隐藏头部
        player.getTitleTextView().setVisibility(View.GONE);
        player.getTitleTextView().setText(name);
        player.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        final OrientationUtils orientationUtils = new OrientationUtils(activity, player);
        this.orientationUtils = orientationUtils;
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        player.setIsTouchWiget(true);
        //关闭自动旋转
        player.setRotateViewAuto(false);
        player.setLockLand(false);
        player.setShowFullAnimation(false);
        player.setNeedLockFull(true);

        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(activity, true, true);
            }
        });
        player.setStandardVideoAllCallBack(new VideoPlayerCallbacks(){
            @Override
            public void onPrepared(String url, Object... objects){
                super.onPrepared(url, objects);
                // The cast requires the player's parent to be a RelativeLayout; the height becomes
                // wrap_content after preparation.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player.getLayoutParams();
                if (layoutParams.height != RelativeLayout.LayoutParams.WRAP_CONTENT) {
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    player.setLayoutParams(layoutParams);
                }

                orientationUtils.setEnable(true);
                prepared = true;
                // Records a play for the current position each time the video is prepared.
                VoiceApi.recordAudition(position);
            }

            @Override
            public void onAutoComplete(String url, Object... objects){
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects){
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects){
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });

        player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // Locking the screen disables rotation, and unlocking enables it again.
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }
}
