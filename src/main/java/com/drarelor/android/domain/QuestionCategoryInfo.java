package com.drarelor.android.domain;

/**
 * 文件名：QuestionCategoryInfo.java
 * 描述：问题分类
 */

public class QuestionCategoryInfo {
    /**
     * create_time : 1402111945
     * pid : 0
     * id : 1
     * sort : 1
     * title : 心理
     * status : 1
     */
    public String create_time;
    /**
     * pid "0" means a top-level category.
     */
    public String pid;
    public String id;
    public String sort;
    public String title;
    public String status;
}
