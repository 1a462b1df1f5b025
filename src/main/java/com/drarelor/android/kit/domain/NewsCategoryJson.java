/*
 * Public-field form of the same category response, where success is a String rather than a
 * boolean. Unlike NewsCategoryInfo, one NewsCategory type serves both levels: its NewsSecond field
 * is an ArrayList of NewsCategory. A child could therefore hold children of its own, though the
 * sample has only two levels.
 */
package com.drarelor.android.kit.domain;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryJson {
    /**
     * success : true
     * message :
     * list : [{"id":"1","pid":"0","title":"1级菜单","sort":"0","can_post":"1","need_audit":"0","status":"1","create_time":"1447659600","NewsSecond":[{"id":"2","pid":"1","title":"2级菜单","sort":"0","can_post":"1","need_audit":"0","status":"1"},{"id":"3","pid":"1","title":"看电影","sort":"0","can_post":"1","need_audit":"0","status":"1"}]},{"id":"4","pid":"0","title":"1级菜单","sort":"0","can_post":"1","need_audit":"0","status":"1","create_time":"1447659600","NewsSecond":[{"id":"5","pid":"4","title":"2级菜单2","sort":"0","can_post":"1","need_audit":"0","status":"1"},{"id":"6","pid":"4","title":"看看海","sort":"0","can_post":"0","need_audit":"0","status":"1"}]}]
     */

    public String success;
    public String message;
    /**
     * id : 1
     * pid : 0
     * title : 1级菜单
     * sort : 0
     * can_post : 1
     * need_audit : 0
     * status : 1
     * create_time : 1447659600
     * NewsSecond : [{"id":"2","pid":"1","title":"2级菜单","sort":"0","can_post":"1","need_audit":"0","status":"1"},{"id":"3","pid":"1","title":"看电影","sort":"0","can_post":"1","need_audit":"0","status":"1"}]
     */
    public List<NewsCategory> list;


    /**
     * Non-static inner class, so instances are tied to an enclosing NewsCategoryJson. Child
     * entries in the sample omit create_time and NewsSecond, so those fields stay null for them.
     */
    public class NewsCategory {
        public String id;
        public String pid;
        public String title;
        public String sort;
        public String can_post;
        public String need_audit;
        public String status;
        public String create_time;
        public ArrayList<NewsCategory> NewsSecond;
    }
}
