/*
 * Public-field holder for one question list row; create_time keeps the snake-case key while every
 * other field here is camel-case.
 */
package com.drarelor.android.kit.domain;

/**
 * 新问答列表实体
 */
public class NewQuestionListItemInfo {
    public int uid;
    public String nickName;
    public String avatar;
    public int showRole;
    public int create_time;
    public int questionId;
    public String title;
    public String description;
    public int answerNum;
}
