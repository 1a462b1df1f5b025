package com.drarelor.android.kit.event;

public class CoordinatePair {

    public final int positionMs;
    public int audioId;

    /**
     * Takes the audio id before the position; the position is final afterwards while the id stays
     * mutable.
     */
    public CoordinatePair(int audioId, int positionMs) {
        this.positionMs = positionMs;
        this.audioId = audioId;
    }
}
