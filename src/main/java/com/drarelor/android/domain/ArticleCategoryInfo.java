/*
 * One article category node with its fields kept as strings; NewsSecond nests child categories of
 * the same type, forming a tree.
 */
package com.drarelor.android.domain;

import java.util.List;

public class ArticleCategoryInfo {
    public String pid;
    public String title;
    public String sort;
    public String status;
    public String can_post;
    public String need_audit;
    public String id;
    public String create_time;

    public List<ArticleCategoryInfo> NewsSecond;

}
