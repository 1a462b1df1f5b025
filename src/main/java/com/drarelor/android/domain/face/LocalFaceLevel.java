/*
 * Holds one mood level with its words, word image, emoticon url, score and their ids.
 */
package com.drarelor.android.domain.face;

public class LocalFaceLevel {

    public int level;
    public String wordsImg;
    public String words;
    public String emotionUrl;
    public int score;
    public int emotionId;
    public int wordsId;
}
