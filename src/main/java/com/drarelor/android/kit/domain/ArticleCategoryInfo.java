/*
 * Describes one news category with every field held as a string; NewsSecond nests child categories
 * of the same type, forming a tree.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

/**
 * 资讯分类，NewsSecond为下一级分类
 */
public class ArticleCategoryInfo {
    public String id;
    public String create_time;
    public String status;
    public String pid;
    public String title;
    public String sort;
    public String need_audit;
    public String can_post;


    public List<ArticleCategoryInfo> NewsSecond ;
}
