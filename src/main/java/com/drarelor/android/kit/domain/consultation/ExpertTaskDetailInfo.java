/*
 * Holds the full detail of one task: its metadata, timing, status and completion flags, the users
 * tied to it, and lists of files, images, audio entries and tests. Users appear in two lists of
 * the same User type, users and userList, and files in two lists, fileList and finishedFiles, both
 * of FileInfo. The nested FileInfo, PicInfo, TestInfo and User types describe list elements.
 * voiceList holds the imported AudioDetailInfo type, while AudioInfo is a separate nested shape
 * with its own author UserBean.
 */
package com.drarelor.android.kit.domain.consultation;

import com.drarelor.android.kit.domain.AudioDetailInfo;

import java.util.List;

public class ExpertTaskDetailInfo {


    /**
     * usable : 2
     * isOneMoreFinished : 0
     * id : 41
     * name : 任务标题
     * createTime : 1467535702000
     * files : []
     * imgList : []
     * type : 1
     * voiceList : []
     */

    public int usable;
    /**
     * Tracked apart from isFinished; both use 1 and 0.
     */
    public int isOneMoreFinished;//1：完成      0：未完成
    public int id;
    public String name;
    /**
     * A long, while finishTime below is an int.
     */
    public long createTime;
    public int type;
    public long time;
    public String description;
    public int status;
    public int taskId;
    public int uid;
    public int consultCatalogId;
    public int isFinished;//1：完成      0：未完成
    public int counselorId;
    public int finishTime;

    /**
     * users and userList share the User element type, so code reading either sees the same fields.
     */
    public List<User> users;
    /**
     * avatar : null
     * showRole : 0
     * status : 0
     * taskId : 3135
     * uid : 180
     */

    public List<User> userList;
    /**
     * createTime : 123
     * fileName : 文档
     * id : 1
     * path : audioPath
     * type : 5
     */

    public List<FileInfo> finishedFiles;
    /**
     * name : 梦游症(头脑风暴)
     * status : 0
     * testId : 99
     */

    public List<TestInfo> testings;
    public List<FileInfo> fileList;
    public List<PicInfo> imgList;
    public List<AudioDetailInfo> voiceList;

    /**
     * One user's display data together with their status on the task named by taskId.
     */
    public static class User {
        public String avatar;
        public String nickname;
        public int uid;
        public int showRole;
        public int status;
        public int taskId;
        /**
         * A long, so an 11-digit phone number fits here.
         */
        public long mobile;

    }

    /**
     * Same fields as PicInfo plus userName.
     */
    public static class FileInfo {
        public long createTime;
        public String fileName;
        public int id;
        public String path;
        public int type;//文件的type
        public String url;//文件的url
        public String userName;
    }

    public static class PicInfo {
        public long createTime;
        public String fileName;
        public int id;
        public String path;
        public int type;//文件的type
        public String url;//文件的url
    }

    /**
     * One test linked to the task, with a status, cover and the user's name.
     */
    public static class TestInfo {
        public String cover;
        public String name;
        public int status;
        public int testId;
        public String userName;
    }

    /**
     * An audio entry with view, play, praise and comment counters, a praise flag stored as an int,
     * and its author in UserBean.
     */
    public static class AudioInfo{

        /**
         * id : 6
         * length : 101
         * viewCount : 1298
         * playCount : 1
         * praiseCount : 200
         * categoryTitle : 音频
         * commentCount : 58
         * publishTime : 1455175159352
         * isPraise : 0
         */

        public int id;
        public String title;
        public String desc;
        public String url;
        public String coverUrl;
        public int length;
        public int viewCount;
        public int playCount;
        public int praiseCount;
        public String categoryTitle;
        public int commentCount;
        public long publishTime;
        public int isPraise;
        /**
         * id : 2
         * isFollow : 0
         * score : 0.0
         * sex : 1
         * showRole : 0
         */

        public UserBean user;

        /**
         * Author profile; score is a double, smallWaistcoat an int flag.
         */
        public static class UserBean {
            public String avatar;
            public String birthday;
            public int id;
            public int isFollow;
            public String name;
            public String nickname;
            public double score;
            public int sex;
            public int showRole;
            public int smallWaistcoat;

        }
    }
}
