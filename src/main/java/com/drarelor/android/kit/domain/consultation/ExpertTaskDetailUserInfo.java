/*
 * Holds one user's display data and per-task status; same fields as ExpertTaskDetailInfo.User
 * without mobile.
 */
package com.drarelor.android.kit.domain.consultation;

public class ExpertTaskDetailUserInfo {

    /**
     * avatar : null
     * showRole : 0
     * status : 0
     * taskId : 3135
     * uid : 180
     */

    public String avatar;
    public String nickname;
    public int showRole;
    public int status;
    public int taskId;
    public int uid;

}
