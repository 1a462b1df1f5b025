/*
 * Hooks the player's UI-state updates. After the normal UI change, the playing, pause,
 * auto-complete and error states are mapped to codes 0, 2 and 4. A code is sent to the listener
 * only when it differs from the last one reported. All other states are ignored.
 */
package com.drarelor.android.part.tucao;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The tucao video header's player: the served JCVideoPlayerStandard plus a state listener. States
 * reach the listener as the page reads them: 0 playing, 2 paused, 4 finished or failed.
 */
public class TucaoVideoPlayer extends JCVideoPlayerStandard {

    public interface OnStateChangeListener {
        void onStateChange(int oldState, int newState);
    }

    private OnStateChangeListener listener;
    /**
     * The last code sent. It starts at -1, so the first mapped state always goes out with -1 as
     * the old value.
     */
    private int reported = -1;

    public TucaoVideoPlayer(Context context) {
        super(context);
    }

    public TucaoVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // super runs first, so the UI has changed before the listener hears about it.
        super.setUiWitStateAndScreen(state);
        int code;
        if (state == CURRENT_STATE_PLAYING) code = 0;
        else if (state == CURRENT_STATE_PAUSE) code = 2;
        else if (state == CURRENT_STATE_AUTO_COMPLETE || state == CURRENT_STATE_ERROR) code = 4;
        else return;
        // Without a listener nothing is recorded, so a listener set later still gets the next
        // mapped state even if its code repeats.
        if (listener != null && code != reported) {
            int old = reported;
            reported = code;
            listener.onStateChange(old, code);
        }
    }
}
