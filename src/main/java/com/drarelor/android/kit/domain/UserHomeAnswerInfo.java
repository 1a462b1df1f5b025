/*
 * One answer on a user's home page, with the question id and title, a praise count, an int praise
 * state and a long createTime.
 */
package com.drarelor.android.kit.domain;

public class UserHomeAnswerInfo {
    public int questionId;
    public int answerId;
    public String questionTitle;
    public int praiseCount;
    public long createTime;
    public int isPraise;
    public String answerContent;

}
