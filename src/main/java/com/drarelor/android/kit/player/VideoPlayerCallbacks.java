package com.drarelor.android.kit.player;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/** The video player's callbacks, each doing nothing; the helper overrides the ones it needs. */
public class VideoPlayerCallbacks implements StandardVideoAllCallBack {
    @Override public void onPrepared(String url, Object... objects) { }
    @Override public void onAutoComplete(String url, Object... objects) { }
    @Override public void onClickStartError(String url, Object... objects) { }
    @Override public void onQuitFullscreen(String url, Object... objects) { }
}
