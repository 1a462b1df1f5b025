// Stand-in for GSYVideoPlayer (com.shuyu, not served): fullscreen and small-window switches.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private static StandardGSYVideoPlayer fullscreen;
    private ViewGroup.LayoutParams normalParams;
    private boolean touchWidget;
    private boolean rotateViewAuto;
    private boolean lockLand;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves window fullscreen; true if a player was fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreen == null) {
            return false;
        }
        StandardGSYVideoPlayer p = fullscreen;
        fullscreen = null;
        p.mIfCurrentIsFullscreen = false;
        p.setLayoutParams(p.normalParams);
        if (p.mCallBack != null) {
            p.mCallBack.onQuitFullscreen(p.mUrl, p.mObjects);
        }
        return true;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!mIfCurrentIsFullscreen) {
            normalParams = getLayoutParams();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(normalParams);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
            mIfCurrentIsFullscreen = true;
            fullscreen = this;
        }
        return this;
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        setScaleX(size.x / (float) Math.max(1, getWidth()));
        setScaleY(size.y / (float) Math.max(1, getHeight()));
    }

    public void hideSmallVideo() {
        setScaleX(1f);
        setScaleY(1f);
    }

    public void setIsTouchWiget(boolean touch) {
        touchWidget = touch;
    }

    public void setRotateViewAuto(boolean auto) {
        rotateViewAuto = auto;
    }

    public void setLockLand(boolean lock) {
        lockLand = lock;
    }

    public void setShowFullAnimation(boolean show) {
        showFullAnimation = show;
    }

    public void setNeedLockFull(boolean need) {
        needLockFull = need;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }
}
