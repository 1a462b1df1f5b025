/*
 * Abstract source of a playback item's URL, title, duration, position, playing flag, parameters
 * and activity, with setProgress to receive a progress and duration pair. Subclasses may override
 * getTag, which returns an empty string by default, and isEnabled, which returns false by default.
 */
package com.drarelor.android.kit.hooks;

import android.app.Activity;

import java.util.Map;

public abstract class PlaybackHost {

    public abstract void setProgress(int progress, int duration);

    public abstract String getUrl();

    public abstract String getTitle();

    public abstract boolean isPlaying();

    public abstract int getDuration();

    public abstract int getPosition();

    public abstract Map getParams();

    public abstract Activity getActivity();

    public String getTag() {
        return "";
    }

    public boolean isEnabled() {
        return false;
    }

}
