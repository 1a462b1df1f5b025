/*
 * Models a response whose list holds top-level categories, each with a NewsSecond list of child
 * categories, all read and written through getters and setters. Every category value is a String,
 * including ids, flags and create_time, so callers must parse them themselves. ListEntity and
 * NewsSecondEntity are non-static inner classes, so each instance is bound to an enclosing
 * NewsCategoryInfo or ListEntity. Setters store the passed list by reference and make no copy, so
 * later changes to the caller's list show through the getters.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class NewsCategoryInfo {


    /**
     * success : true
     * error_code : 0
     * list : [{"create_time":"1447659600","can_post":"1","pid":"0","id":"1","sort":"0","need_audit":"0","title":"1级菜单","NewsSecond":[{"can_post":"1","pid":"1","id":"2","sort":"0","need_audit":"0","title":"2级菜单","status":"1"}],"status":"1"}]
     * message :
     */

    private boolean success;
    /**
     * Only success is a boolean. error_code and message are kept as received, and nothing here
     * checks them against success.
     */
    private int error_code;
    private String message;
    /**
     * create_time : 1447659600
     * can_post : 1
     * pid : 0
     * id : 1
     * sort : 0
     * need_audit : 0
     * title : 1级菜单
     * NewsSecond : [{"can_post":"1","pid":"1","id":"2","sort":"0","need_audit":"0","title":"2级菜单","status":"1"}]
     * status : 1
     */

    private List<ListEntity> list;

    /**
     * The setters only assign. Setting success to true while error_code is nonzero is accepted
     * without complaint.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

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
     * Returns the stored list itself, or null if setList was never called, so callers should check
     * for null before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One top-level category. A child's pid holds its parent's id: in the sample, the child with
     * id 2 has pid 1, matching the parent's id 1. Top-level entries in the sample have pid 0.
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
         * can_post : 1
         * pid : 1
         * id : 2
         * sort : 0
         * need_audit : 0
         * title : 2级菜单
         * status : 1
         */

        private List<NewsSecondEntity> NewsSecond;
        private String status;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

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

        /**
         * The field and parameter keep the capitalised name NewsSecond, matching the key in the
         * sample above.
         */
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
         * Returns null for a category whose child list was never set, and an empty list only if
         * one was set.
         */
        public List<NewsSecondEntity> getNewsSecond() {
            return NewsSecond;
        }

        public String getStatus() {
            return status;
        }

        /**
         * A child category. It has the same fields as ListEntity except create_time and
         * NewsSecond, so this model stops at two levels.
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
