/*
 * Maps the same category response as NewsCategoryInfo, but with public fields and success as a
 * String. It has no error_code field, so the sample's error_code key has no place here.
 */
package com.drarelor.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：NewsCategoryJson.java
 * 描述：新的文章分类
 */

public class NewsCategoryJson {
    /**
     * success : true
     * list : [{"create_time":"1441005602","can_post":"0","pid":"0","id":"7","sort":"1","need_audit":"1","title":"心理","NewsSecond":[{"can_post":"0","pid":"7","id":"8","sort":"0","need_audit":"0","title":"心理","status":"1"},{"can_post":"1","pid":"7","id":"9","sort":"0","need_audit":"1","title":"情感","status":"1"},{"can_post":"1","pid":"7","id":"10","sort":"0","need_audit":"1","title":"亲子","status":"1"},{"can_post":"1","pid":"7","id":"11","sort":"0","need_audit":"1","title":"职场","status":"1"},{"can_post":"1","pid":"7","id":"12","sort":"0","need_audit":"1","title":"科普","status":"1"},{"can_post":"1","pid":"7","id":"13","sort":"0","need_audit":"1","title":"生活","status":"1"}],"status":"1"}]
     * error_code : 0
     * message : 获取成功
     */
    public String success;
    public String message;
    /**
     * create_time : 1441005602
     * can_post : 0
     * pid : 0
     * id : 7
     * sort : 1
     * need_audit : 1
     * title : 心理
     * NewsSecond : [{"can_post":"0","pid":"7","id":"8","sort":"0","need_audit":"0","title":"心理","status":"1"},{"can_post":"1","pid":"7","id":"9","sort":"0","need_audit":"1","title":"情感","status":"1"},{"can_post":"1","pid":"7","id":"10","sort":"0","need_audit":"1","title":"亲子","status":"1"},{"can_post":"1","pid":"7","id":"11","sort":"0","need_audit":"1","title":"职场","status":"1"},{"can_post":"1","pid":"7","id":"12","sort":"0","need_audit":"1","title":"科普","status":"1"},{"can_post":"1","pid":"7","id":"13","sort":"0","need_audit":"1","title":"生活","status":"1"}]
     * status : 1
     */
    public List<NewsCategory> list;

    /**
     * One type serves both levels: first-level entries and their NewsSecond children are both
     * NewsCategory, so the tree can nest deeper than the sample's two levels.
     */
    public class NewsCategory {
        /**
         * Second-level entries in the sample have no create_time, so for children this field gets
         * no value from such a response.
         */
        public String create_time;
        public String can_post;
        public String pid;
        public String id;
        public String sort;
        public String need_audit;
        public String title;
        /**
         * Declared as ArrayList rather than List, so any value assigned must be an ArrayList.
         */
        public ArrayList<NewsCategory> NewsSecond;
        public String status;
    }


}
