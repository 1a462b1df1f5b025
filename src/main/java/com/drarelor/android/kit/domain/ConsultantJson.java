/*
 * A smaller consultant profile than ConsultantHomeInfo, and here fansCount is an int rather than a
 * string.
 */
package com.drarelor.android.kit.domain;

public class ConsultantJson {

    public String nickName;
    public int fansCount;
    public int praiseCount;
    public int showRole;
    public String bgImg;
    public String description;
    public String avatar;
    public String skill;
    public int answerCount;

    public int uid;
}
