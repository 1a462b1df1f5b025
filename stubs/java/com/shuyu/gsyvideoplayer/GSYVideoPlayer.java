// Stand-in for GSYVideoPlayer (com.shuyu, not served): a FrameLayout with cover, title, back, start and
// fullscreen buttons (start drawn as a plain round placeholder, fullscreen as a small square) that plays its
// url through android.media.MediaPlayer when start is clicked, and pauses or goes on at the next clicks.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public abstract class GSYVideoPlayer extends FrameLayout {
    private static MediaPlayer current;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    protected String mUrl;
    protected Object[] mObjects;
    protected StandardVideoAllCallBack mCallBack;
    protected boolean mIfCurrentIsFullscreen;
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton;
    protected final ImageView mStartButton;
    protected final ImageView mFullscreenButton;
    protected View mThumbImageView;
    /** While window fullscreen: the player over the window's content that shows this one's video. */
    protected GSYVideoPlayer mFullPlayer;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleTextView = new TextView(context);
        mBackButton = new ImageView(context);
        mStartButton = new ImageView(context);
        mFullscreenButton = new ImageView(context);
        // the library draws its own start button: here a plain round placeholder in the middle, with the library's id;
        // dark to start, orange while the video plays (a tap then pauses it)
        float dp = getResources().getDisplayMetrics().density;
        StateListDrawable start = new StateListDrawable();
        start.addState(new int[] {android.R.attr.state_selected}, placeholder(0xCCF5A623));
        start.addState(new int[0], placeholder(0xB3000000));
        mStartButton.setImageDrawable(start);
        mStartButton.setContentDescription("播放");
        mStartButton.setId(getResources().getIdentifier("start", "id", context.getPackageName()));
        // the fullscreen button (the library's id): a plain light square in the bottom right corner
        GradientDrawable full = new GradientDrawable();
        full.setColor(0xE6FFFFFF);
        full.setStroke((int) (2 * dp), 0xB3000000);
        mFullscreenButton.setImageDrawable(full);
        mFullscreenButton.setContentDescription("全屏");
        mFullscreenButton.setId(getResources().getIdentifier("fullscreen", "id", context.getPackageName()));
        LayoutParams fullParams = new LayoutParams((int) (32 * dp), (int) (32 * dp), Gravity.BOTTOM | Gravity.RIGHT);
        fullParams.setMargins(0, 0, (int) (8 * dp), (int) (8 * dp));
        addView(mTitleTextView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(mBackButton, new LayoutParams(-2, -2, Gravity.TOP | Gravity.LEFT));
        addView(mStartButton, new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
        addView(mFullscreenButton, fullParams);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null && mPlayer == current && mPrepared) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    } else {
                        mPlayer.start();
                    }
                    showPlaying(mPlayer.isPlaying());
                    return;
                }
                startPlayLogic();
            }
        });
    }

    /** The start buttons (this one's and the fullscreen one's) show whether the video plays. */
    private void showPlaying(boolean playing) {
        mStartButton.setSelected(playing);
        if (mFullPlayer != null) {
            mFullPlayer.mStartButton.setSelected(playing);
        }
    }

    private static GradientDrawable placeholder(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * In this stub, cacheWithPlay and cachePath are ignored and the method always returns true;
     * the library can cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        mUrl = url;
        mObjects = objects;
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.length() == 0) {
            if (mCallBack != null) {
                mCallBack.onClickStartError(mUrl, mObjects);
            }
            return;
        }
        releaseAllVideos();
        final MediaPlayer player = new MediaPlayer();
        current = player;
        mPlayer = player;
        mPrepared = false;
        try {
            player.setDataSource(mUrl);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mPrepared = true;
                    showPlaying(true);
                    if (mThumbImageView != null) {
                        mThumbImageView.setVisibility(GONE);
                    }
                    if (mCallBack != null) {
                        mCallBack.onPrepared(mUrl, mObjects);
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    showPlaying(false);
                    if (mCallBack != null) {
                        mCallBack.onAutoComplete(mUrl, mObjects);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.onClickStartError(mUrl, mObjects);
            }
        }
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        addView(view, 0, new LayoutParams(-1, -1));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
    }
}
