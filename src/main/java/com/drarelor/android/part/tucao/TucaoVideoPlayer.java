package com.drarelor.android.part.tucao;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The tucao video header's player: the served JCVideoPlayerStandard plus the short calls the page
 * makes (a() releases, a(url, title) sets the source) and a state listener. States reach the
 * listener as the page reads them: 0 playing, 2 paused, 4 finished or failed.
 */
public class TucaoVideoPlayer extends JCVideoPlayerStandard {

    public interface a_2 {
        void a(int oldState, int newState);
    }

    private a_2 listener;
    private int reported = -1;

    public TucaoVideoPlayer(Context context) {
        super(context);
    }

    public TucaoVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public void a() {
        release();
    }

    public void a(String url, String title) {
        setUp(url, SCREEN_LAYOUT_LIST, title);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        int code;
        if (state == CURRENT_STATE_PLAYING) code = 0;
        else if (state == CURRENT_STATE_PAUSE) code = 2;
        else if (state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) code = 4;
        else return;
        if (listener != null && code != reported) {
            int old = reported;
            reported = code;
            listener.a(old, code);
        }
    }
}
