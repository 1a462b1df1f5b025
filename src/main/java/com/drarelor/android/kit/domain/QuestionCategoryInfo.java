/*
 * One question category; id is an int, while pid, sort and status stay Strings.
 */
package com.drarelor.android.kit.domain;

public class QuestionCategoryInfo {

    public String create_time;
    public int id;
    public String pid;
    public String sort;
    public String status;
    public String title;

}
