/*
 * Combines a words entry, a score, a level and an emoticon into one flat object.
 */
package com.drarelor.android.kit.domain.face;

public class LocalFaceLevel {
    public int wordsId;
    public String wordsImg;
    public String words;
    public int score;
    public int level;
    public int emotionId;
    public String emotionUrl;
}
