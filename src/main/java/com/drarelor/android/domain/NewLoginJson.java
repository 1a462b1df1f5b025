/*
 * Maps the login-success response: status fields, uid and session_id, the user in SelfEntity, and
 * a ConfigEntity holding a flat tagList and a roleList whose entries nest their own tags. The
 * layout matches LogInBigInfo field for field, except that SelfEntity adds mobile and ConfigEntity
 * is static. The classes inside ConfigEntity are still non-static inner classes. Field names
 * follow the sample keys in the comments, and numeric-looking values such as ids are kept as
 * strings.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：NewLoginJson.java
 * 描述：登录成功的JSON
 */

public class NewLoginJson {

    /**
     * success : true
     * version : 2.0
     * error_code : 0
     * message : 登录成功
     * config : {"tagList":[{"pid":"0","id":"10","title":"情感","sort":"1","status":"1"},{"pid":"0","id":"11","title":"亲子","sort":"1","status":"1"},{"pid":"0","id":"12","title":"大学生","sort":"1","status":"1"},{"pid":"0","id":"13","title":"中学生","sort":"1","status":"1"},{"pid":"0","id":"14","title":"儿童","sort":"1","status":"1"},{"pid":"0","id":"15","title":"夫妻","sort":"1","status":"1"},{"pid":"0","id":"16","title":"职场","sort":"1","status":"1"},{"pid":"0","id":"17","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"18","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"19","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"20","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"21","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"22","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"23","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"25","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"26","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"27","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"28","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"29","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"30","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"31","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"33","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"34","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"35","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"36","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"37","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"51","title":"不限","sort":"1","status":"1"}],"roleList":[{"title":"家人","id":"2","description":"患有抑郁症，焦虑症等各种心理困扰的儿子/女儿","tag":[{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}]},{"title":"患者","id":"3","description":"抑郁症，焦虑症，双向情感障碍","tag":[{"pid":"18","id":"38","title":"初三/初中生 ","sort":"0","status":"1"},{"pid":"18","id":"39","title":"高中/高中生","sort":"0","status":"1"},{"pid":"18","id":"40","title":" 大学/大学生","sort":"0","status":"1"},{"pid":"18","id":"41","title":" 子女能上大学的","sort":"0","status":"1"},{"pid":"18","id":"42","title":"救死扶伤，把青春奉献于伟大的祖国医疗事业","sort":"0","status":"1"}]},{"title":"咨询师","id":"4","description":"情感咨询师，人格模态疗法（ISTDP）","tag":[{"pid":"19","id":"43","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"19","id":"44","title":"现任","sort":"0","status":"1"},{"pid":"19","id":"45","title":"前任","sort":"0","status":"1"}]},{"title":"寻觅咨询师","id":"6","description":"相信你的咨询师吗？","tag":[{"pid":"20","id":"46","title":"一见忘情深","sort":"0","status":"1"},{"pid":"20","id":"47","title":"日久见人心","sort":"0","status":"1"}]}]}
     * weibo_words_limit : 1000
     */
    public boolean success;
    /**
     * Kept as a String, so a version such as 2.0 is compared as text, not numerically.
     */
    public String version;
    /**
     * uid is not in the sample; SelfEntity also declares a uid, and nothing here ties the two
     * together.
     */
    public String uid;
    /**
     * Neither self nor session_id appears in the sample, so a response shaped like it gives no
     * value for them and readers must allow for null.
     */
    public SelfEntity self;
    public String session_id;
    /**
     * error_code is an int and success a boolean, so both can be tested directly; the sample pairs
     * 0 with true.
     */
    public int error_code;
    public String message;
    /**
     * tagList : [{"pid":"0","id":"10","title":"情感","sort":"1","status":"1"},{"pid":"0","id":"11","title":"亲子","sort":"1","status":"1"},{"pid":"0","id":"12","title":"大学生","sort":"1","status":"1"},{"pid":"0","id":"13","title":"中学生","sort":"1","status":"1"},{"pid":"0","id":"14","title":"儿童","sort":"1","status":"1"},{"pid":"0","id":"15","title":"夫妻","sort":"1","status":"1"},{"pid":"0","id":"16","title":"职场","sort":"1","status":"1"},{"pid":"0","id":"17","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"18","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"19","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"20","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"21","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"22","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"23","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"25","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"26","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"27","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"28","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"29","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"30","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"31","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"33","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"34","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"35","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"36","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"37","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"51","title":"不限","sort":"1","status":"1"}]
     * roleList : [{"title":"家人","id":"2","description":"患有抑郁症，焦虑症等各种心理困扰的儿子/女儿","tag":[{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}]},{"title":"患者","id":"3","description":"抑郁症，焦虑症，双向情感障碍","tag":[{"pid":"18","id":"38","title":"初三/初中生 ","sort":"0","status":"1"},{"pid":"18","id":"39","title":"高中/高中生","sort":"0","status":"1"},{"pid":"18","id":"40","title":" 大学/大学生","sort":"0","status":"1"},{"pid":"18","id":"41","title":" 子女能上大学的","sort":"0","status":"1"},{"pid":"18","id":"42","title":"救死扶伤，把青春奉献于伟大的祖国医疗事业","sort":"0","status":"1"}]},{"title":"咨询师","id":"4","description":"情感咨询师，人格模态疗法（ISTDP）","tag":[{"pid":"19","id":"43","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"19","id":"44","title":"现任","sort":"0","status":"1"},{"pid":"19","id":"45","title":"前任","sort":"0","status":"1"}]},{"title":"寻觅咨询师","id":"6","description":"相信你的咨询师吗？","tag":[{"pid":"20","id":"46","title":"一见忘情深","sort":"0","status":"1"},{"pid":"20","id":"47","title":"日久见人心","sort":"0","status":"1"}]}]
     */
    public ConfigEntity config;
    /**
     * An int, unlike the quoted ids; 1000 in the sample.
     */
    public int weibo_words_limit;

    /**
     * Non-static, so a SelfEntity needs an enclosing NewLoginJson; mobile is the field it has
     * beyond LogInBigInfo's SelfEntity.
     */
    public class SelfEntity {
        public String avatar128;
        public String avatar256;
        public String nickname;
        public String uid;
        public String mobile;
        public String show_role;
    }

    /**
     * Static nested, so a ConfigEntity can exist without a NewLoginJson; its own member classes
     * are not static and still need a ConfigEntity.
     */
    public static class ConfigEntity {
        /**
         * pid : 0
         * id : 10
         * title : 情感
         * sort : 1
         * status : 1
         */
        public List<TagListEntity> tagList;
        /**
         * title : 家人
         * id : 2
         * description : 患有抑郁症，焦虑症等各种心理困扰的儿子/女儿
         * tag : [{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}]
         */
        public List<RoleListEntity> roleList;

        /**
         * Flat tag. The sample lists ids 10 to 37 with gaps at 24 and 32, then ends with id 51
         * (不限), and gives every entry pid "0" and sort "1".
         */
        public class TagListEntity {
            public String pid;
            public String id;
            public String title;
            public String sort;
            public String status;
        }

        /**
         * Role entry; the sample has four, with ids 2, 3, 4 and 6, each holding two to five tags.
         */
        public class RoleListEntity {
            public String title;
            public String id;
            public String description;
            /**
             * pid : 17
             * id : 21
             * title : 前辈/大叔
             * sort : 0
             * status : 1
             */
            public List<TagEntity> tag;

            /**
             * Role tags carry their group number in pid: 17 for role 2 up to 20 for role 6, all
             * with sort "0" and status "1". Some titles keep leading or trailing spaces, e.g. "
             * 大学/大学生", so compare titles with that in mind.
             */
            public class TagEntity {
                public String pid;
                public String id;
                public String title;
                public String sort;
                public String status;
            }
        }
    }
}
