/*
 * Holds the shareable part of a mood result: overRate, score, emoticon and text.
 */
package com.drarelor.android.domain.face;

public class FaceShareInfoNew {
    public int id;
    public String overRate;//超越率
    public int score;//情绪指数
    public String emoticon;//心情表情
    public String content;//情绪语句
}
