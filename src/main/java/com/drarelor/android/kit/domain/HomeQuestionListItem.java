/*
 * One question row; answer_num is a String while hasRead is an int flag.
 */
package com.drarelor.android.kit.domain;

public class HomeQuestionListItem {
    public String id;
    public String title;
    public String answer_num;
    public int hasRead;
}
