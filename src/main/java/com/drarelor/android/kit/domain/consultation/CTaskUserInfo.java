/*
 * Holds one user's profile, follow flag, score, role, unread message count and a yes/no flag
 * field.
 */
package com.drarelor.android.kit.domain.consultation;

public class CTaskUserInfo {

    public int id;
    public int isFollow;
    public String name;
    public String nickname;
    public double score;
    public int sex;
    public int showRole;
    public int unReadMsg;
    public String avatar;
    public int smallWaistcoat;//1:是   0:否

}
