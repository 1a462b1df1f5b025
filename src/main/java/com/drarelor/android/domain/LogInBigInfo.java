/*
 * Maps the login response: the status fields (success, error_code, message, version), the session
 * (uid, session_id), the signed-in user in SelfEntity, and a ConfigEntity with a role list and a
 * flat tag list. Field names are spelled like the keys of the sample JSON in the comments. Every
 * nested type is a non-static inner class, so each nested object needs an instance of its
 * enclosing class. Roles link to tags through pid: in the sample each role's tags share one pid
 * (17, 18, 19 and 20 for roles 2, 3, 4 and 6), and those same numbers appear as ids in tagList.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：LogInBigInfo.java
 * 描述：登录返回的Bigjson
 */

public class LogInBigInfo {

    /**
     * success : true
     * version : 2.0
     * uid : 2
     * error_code : 0
     * message : 登录成功
     * config : {"roleList":[{"description":"患有抑郁症，焦虑症等各种心理困扰的儿子/女儿","id":"2","tag":[{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}],"title":"家人"},{"description":"抑郁症，焦虑症，双向情感障碍","id":"3","tag":[{"pid":"18","id":"38","title":"初三/初中生 ","sort":"0","status":"1"},{"pid":"18","id":"39","title":"高中/高中生","sort":"0","status":"1"},{"pid":"18","id":"40","title":" 大学/大学生","sort":"0","status":"1"},{"pid":"18","id":"41","title":" 子女能上大学的","sort":"0","status":"1"},{"pid":"18","id":"42","title":"救死扶伤，把青春奉献于伟大的祖国医疗事业","sort":"0","status":"1"}],"title":"患者"},{"description":"情感咨询师，人格模态疗法（ISTDP）","id":"4","tag":[{"pid":"19","id":"43","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"19","id":"44","title":"现任","sort":"0","status":"1"},{"pid":"19","id":"45","title":"前任","sort":"0","status":"1"}],"title":"咨询师"},{"description":"相信你的咨询师吗？","id":"6","tag":[{"pid":"20","id":"46","title":"一见忘情深","sort":"0","status":"1"},{"pid":"20","id":"47","title":"日久见人心","sort":"0","status":"1"}],"title":"寻觅咨询师"}],"tagList":[{"pid":"0","id":"10","title":"情感","sort":"1","status":"1"},{"pid":"0","id":"11","title":"亲子","sort":"1","status":"1"},{"pid":"0","id":"12","title":"大学生","sort":"1","status":"1"},{"pid":"0","id":"13","title":"中学生","sort":"1","status":"1"},{"pid":"0","id":"14","title":"儿童","sort":"1","status":"1"},{"pid":"0","id":"15","title":"夫妻","sort":"1","status":"1"},{"pid":"0","id":"16","title":"职场","sort":"1","status":"1"},{"pid":"0","id":"17","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"18","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"19","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"20","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"21","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"22","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"23","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"25","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"26","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"27","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"28","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"29","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"30","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"31","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"33","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"34","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"35","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"36","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"37","title":"未知","sort":"1","status":"1"}]}
     * weibo_words_limit : 1000
     */
    public boolean success;
    /**
     * Kept as text, so a version such as 2.0 is compared as a string, not as a number.
     */
    public String version;
    /**
     * A String even though the sample shows a bare 2; SelfEntity also declares a uid, and nothing
     * in this class ties the two together.
     */
    public String uid;

    /**
     * self and session_id are not in the sample above, so a response shaped like it gives no value
     * for them and readers must allow for null.
     */
    public SelfEntity self;
    public String session_id;
    /**
     * An int, while ids elsewhere are strings; the sample pairs error_code 0 with success true.
     */
    public int error_code;
    public String message;
    /**
     * roleList : [{"description":"患有抑郁症，焦虑症等各种心理困扰的儿子/女儿","id":"2","tag":[{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}],"title":"家人"},{"description":"抑郁症，焦虑症，双向情感障碍","id":"3","tag":[{"pid":"18","id":"38","title":"初三/初中生 ","sort":"0","status":"1"},{"pid":"18","id":"39","title":"高中/高中生","sort":"0","status":"1"},{"pid":"18","id":"40","title":" 大学/大学生","sort":"0","status":"1"},{"pid":"18","id":"41","title":" 子女能上大学的","sort":"0","status":"1"},{"pid":"18","id":"42","title":"救死扶伤，把青春奉献于伟大的祖国医疗事业","sort":"0","status":"1"}],"title":"患者"},{"description":"情感咨询师，人格模态疗法（ISTDP）","id":"4","tag":[{"pid":"19","id":"43","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"19","id":"44","title":"现任","sort":"0","status":"1"},{"pid":"19","id":"45","title":"前任","sort":"0","status":"1"}],"title":"咨询师"},{"description":"相信你的咨询师吗？","id":"6","tag":[{"pid":"20","id":"46","title":"一见忘情深","sort":"0","status":"1"},{"pid":"20","id":"47","title":"日久见人心","sort":"0","status":"1"}],"title":"寻觅咨询师"}]
     * tagList : [{"pid":"0","id":"10","title":"情感","sort":"1","status":"1"},{"pid":"0","id":"11","title":"亲子","sort":"1","status":"1"},{"pid":"0","id":"12","title":"大学生","sort":"1","status":"1"},{"pid":"0","id":"13","title":"中学生","sort":"1","status":"1"},{"pid":"0","id":"14","title":"儿童","sort":"1","status":"1"},{"pid":"0","id":"15","title":"夫妻","sort":"1","status":"1"},{"pid":"0","id":"16","title":"职场","sort":"1","status":"1"},{"pid":"0","id":"17","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"18","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"19","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"20","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"21","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"22","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"23","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"25","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"26","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"27","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"28","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"29","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"30","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"31","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"33","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"34","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"35","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"36","title":"未知","sort":"1","status":"1"},{"pid":"0","id":"37","title":"未知","sort":"1","status":"1"}]
     */

    public ConfigEntity config;
    /**
     * Held as an int, unlike most numeric values here, which arrive quoted and are kept as
     * strings; the sample gives 1000.
     */
    public int weibo_words_limit;

    /**
     * The signed-in user's profile; it has no sample, so its keys come only from this declaration.
     */
    public class SelfEntity {
        public String avatar128;
        public String avatar256;
        public String nickname;
        public String uid;
        public String show_role;
    }

    /**
     * Holds the two lists of the sample's config object; roleList entries carry their own tag
     * lists, while tagList is flat.
     */
    public class ConfigEntity {
        /**
         * description : 患有抑郁症，焦虑症等各种心理困扰的儿子/女儿
         * id : 2
         * tag : [{"pid":"17","id":"21","title":"前辈/大叔 ","sort":"0","status":"1"},{"pid":"17","id":"22","title":"现任 ","sort":"0","status":"1"},{"pid":"17","id":"23","title":"前任 ","sort":"0","status":"1"}]
         * title : 家人
         */

        public List<RoleListEntity> roleList;
        /**
         * pid : 0
         * id : 10
         * title : 情感
         * sort : 1
         * status : 1
         */

        public List<TagListEntity> tagList;

        /**
         * One role with id, title, description and its own tags; in the sample, role 2 is 家人 with
         * tags 21, 22 and 23.
         */
        public class RoleListEntity {
            public String description;
            public String id;
            public String title;
            /**
             * pid : 17
             * id : 21
             * title : 前辈/大叔
             * sort : 0
             * status : 1
             */

            public List<TagEntity> tag;

            /**
             * All fields are strings even where the sample values are digits, such as sort "0" and
             * status "1". Some sample titles carry leading or trailing spaces, e.g. "前辈/大叔 ", so
             * comparisons on title must allow for them.
             */
            public class TagEntity {
                public String pid;
                public String id;
                public String title;
                public String sort;
                public String status;
            }
        }

        /**
         * Flat tag entry; in the sample every entry has pid "0" and sort "1", unlike role tags,
         * which have sort "0".
         */
        public class TagListEntity {
            public String pid;
            public String id;
            public String title;
            public String sort;
            public String status;
        }
    }
}
