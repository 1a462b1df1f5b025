package com.drarelor.android.domain;

/**
 * Consultant home page. Fan and follow counts are Strings here, while other counts are ints.
 */
public class ConsultantHomeInfo {
    /**
     * bgImg         咨询师个人头部背景
     * nickName      昵称
     * signature     签名
     * skill
     * <p/>
     * description   描述
     * followCount   关注数
     * fansCount     粉丝数
     * uid
     * avatar        头像
     */

    public String bgImg;
    public String nickName;
    public String description;
    public String avatar;
    public String fansCount;
    public String followCount;
    public String signature;
    public String skill;
    public int praiseCount;
    public int isFollow;
    public int uid;
    public int answerCount;
    public String level;

    public int showRole;
}
