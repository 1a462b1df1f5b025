package com.drarelor.android.domain;

import java.io.Serializable;

/**
 * 文件名：MsgCommonInfo.java
 * 描述：公共消息model
 */

public class MsgCommonInfo implements Serializable {
    /**
     * msgId : 23432095532
     * content : <p>接受批评是修炼的一步，领悟这些是修身的一步，所以要从根本上解决方法，不单独处理症状。 心理修为要从根本上提升，修身从做自己开始，要学会接受批评。</p>
     * title : 文章内容
     * create_time : 1442816908
     * type : "dt"
     * subtype : 点赞 关注 评论 回答 喜欢 采纳 ...
     * show_role : 1
     */
    public String content;
    /**
     * The shown fields appear in the sample in the comment above.
     */
    public String title;
    //细分类型，系统消息，粉丝，关注     后期另外判断
    public String type;
    //前端数据库唯一标识id
    public int dbId;
    //消息唯一id
    public String msgId;
    //0未读，1已读
    public int hasRead;

    /**
     * artId and answerId name the article or answer that the message points at.
     */
    public String artId;
    public String uid;
    public String create_time;
    /**
     * This is an int, while the sample lists subtype as text labels, so the JSON must carry a
     * number here.
     */
    public int subtype;
    public String nickname;
    /**
     * Kept as a string here, while MsgNewFans declares it as an int.
     */
    public String show_role;
    public String avatar;
    public String answerId;
}
