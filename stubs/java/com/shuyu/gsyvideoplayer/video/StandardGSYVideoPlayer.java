// Stand-in for GSYVideoPlayer (com.shuyu, not served): fullscreen and small-window switches.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    /** In the fullscreen player: the player it shows. */
    private StandardGSYVideoPlayer small;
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

    /** Leaves window fullscreen: takes the fullscreen player off the window's content; true if one was there. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).small != null) {
                StandardGSYVideoPlayer p = ((StandardGSYVideoPlayer) child).small;
                content.removeView(child);
                p.mFullPlayer = null;
                p.mIfCurrentIsFullscreen = false;
                if (p.mCallBack != null) {
                    p.mCallBack.onQuitFullscreen(p.mUrl, p.mObjects);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * As the library: a second player over the whole window content shows this one's video, with a start button that
     * works this one's and a fullscreen button that leaves; this one stays where it is. Returns the fullscreen player.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(final Context context, boolean actionBar, boolean statusBar) {
        // In this stub, actionBar and statusBar are ignored; the library hides the action bar and
        // status bar when these ask for it.
        if (mFullPlayer != null) {
            return (StandardGSYVideoPlayer) mFullPlayer;
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.small = this;
        full.mIfCurrentIsFullscreen = true;
        full.setBackgroundColor(0xFF666666);
        full.setClickable(true);
        full.mStartButton.setSelected(mStartButton.isSelected());
        full.mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });
        full.mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromWindowFull(context);
            }
        });
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.addView(full, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        mIfCurrentIsFullscreen = true;
        return full;
    }

    /**
     * In this stub the view is only scaled in place, and actionBar and statusBar are ignored,
     * whereas the library shows a separate small floating player.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        setScaleX(size.x / (float) Math.max(1, getWidth()));
        setScaleY(size.y / (float) Math.max(1, getHeight()));
    }

    public void hideSmallVideo() {
        setScaleX(1f);
        setScaleY(1f);
    }

    /**
     * In this stub, this setter and the four after it only store their flags and nothing reads
     * them; the library uses them for touch gestures, auto rotation, landscape lock and the
     * fullscreen animation.
     */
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

    /**
     * In this stub the listener is kept but never called, since there is no lock button.
     */
    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }
}
