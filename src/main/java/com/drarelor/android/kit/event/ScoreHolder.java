/*
 * Holds one int score in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class ScoreHolder {
    public int score;

    public ScoreHolder(int score) {
        this.score = score;
    }

}
