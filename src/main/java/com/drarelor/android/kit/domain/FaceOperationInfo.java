/*
 * Holds basic user display fields: avatar, nickname, uid, role and sex.
 */
package com.drarelor.android.kit.domain;

public class FaceOperationInfo {

    public String avatar;
    public String nickname;
    public int uid;
    public int showRole;
    public int sex;
}
