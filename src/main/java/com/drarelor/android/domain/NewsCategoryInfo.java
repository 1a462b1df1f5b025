/*
 * Holds the article category response in private fields behind plain setters and getters. The top
 * level carries success, error_code, message and a list of first-level categories, and each
 * ListEntity holds its children in NewsSecond. No accessor validates or copies anything: each
 * setter stores the argument and each getter returns the stored reference, lists included. In the
 * sample, category 7 (心理, pid "0") has six children with pid "7" and ids 8 to 13, so a child's pid
 * names its parent's id.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：NewsCategoryInfo.java
 * 描述：文章分类model
 */

public class NewsCategoryInfo {
    /**
     * success : true
     * list : [{"create_time":"1441005602","can_post":"0","pid":"0","id":"7","sort":"1","need_audit":"1","title":"心理","NewsSecond":[{"can_post":"0","pid":"7","id":"8","sort":"0","need_audit":"0","title":"心理","status":"1"},{"can_post":"1","pid":"7","id":"9","sort":"0","need_audit":"1","title":"情感","status":"1"},{"can_post":"1","pid":"7","id":"10","sort":"0","need_audit":"1","title":"亲子","status":"1"},{"can_post":"1","pid":"7","id":"11","sort":"0","need_audit":"1","title":"职场","status":"1"},{"can_post":"1","pid":"7","id":"12","sort":"0","need_audit":"1","title":"科普","status":"1"},{"can_post":"1","pid":"7","id":"13","sort":"0","need_audit":"1","title":"生活","status":"1"}],"status":"1"}]
     * error_code : 0
     * message : 获取成功
     */
    private boolean success;
    /**
     * An int, while the nested flags are strings; the sample pairs error_code 0 with success true.
     */
    private int error_code;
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
    private List<ListEntity> list;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list are seen
     * through getList.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getError_code() {
        return error_code;
    }

    /**
     * Returns the stored list itself, or null if setList was never called and nothing else filled
     * the field.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so each ListEntity needs an enclosing NewsCategoryInfo, and each
     * NewsSecondEntity in turn needs a ListEntity.
     */
    public class ListEntity {
        private String create_time;
        private String can_post;
        private String pid;
        private String id;
        private String sort;
        private String need_audit;
        private String title;
        /**
         * Named with a capital N so the field matches the NewsSecond key in the sample.
         */
        private List<NewsSecondEntity> NewsSecond;
        private String status;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * can_post and need_audit are text flags. In the sample the first-level entry has "0" and
         * "1", child 8 has "0" for both, and children 9 to 13 have "1" for both.
         */
        public void setCan_post(String can_post) {
            this.can_post = can_post;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setNeed_audit(String need_audit) {
            this.need_audit = need_audit;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNewsSecond(List<NewsSecondEntity> NewsSecond) {
            this.NewsSecond = NewsSecond;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCan_post() {
            return can_post;
        }

        public String getPid() {
            return pid;
        }

        public String getId() {
            return id;
        }

        public String getSort() {
            return sort;
        }

        public String getNeed_audit() {
            return need_audit;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the child list as stored, so callers iterating it see the same objects, and
         * changes made through it affect this entry.
         */
        public List<NewsSecondEntity> getNewsSecond() {
            return NewsSecond;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Child category with the same fields as ListEntity minus create_time and NewsSecond, so
         * this model's tree is two levels deep.
         */
        public class NewsSecondEntity {
            private String can_post;
            private String pid;
            private String id;
            private String sort;
            private String need_audit;
            private String title;
            private String status;

            public void setCan_post(String can_post) {
                this.can_post = can_post;
            }

            /**
             * pid holds the parent's id as text, "7" for every child in the sample.
             */
            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setNeed_audit(String need_audit) {
                this.need_audit = need_audit;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCan_post() {
                return can_post;
            }

            public String getPid() {
                return pid;
            }

            public String getId() {
                return id;
            }

            public String getSort() {
                return sort;
            }

            public String getNeed_audit() {
                return need_audit;
            }

            public String getTitle() {
                return title;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
