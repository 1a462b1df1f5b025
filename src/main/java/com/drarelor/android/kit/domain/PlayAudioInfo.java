/*
 * Bundles one audio item's id, title, length and URL with the AudioPlayer and Activity that play
 * it; tag starts at 0.
 */
package com.drarelor.android.kit.domain;

import android.app.Activity;

import com.drarelor.android.kit.player.AudioPlayer;

public class PlayAudioInfo {

    public int tag = 0;
    public int audioId;
    public String nickName;

    public String title;
    public long audioLength;
    public String url;
    public AudioPlayer manager;
    public Activity activity;
}
