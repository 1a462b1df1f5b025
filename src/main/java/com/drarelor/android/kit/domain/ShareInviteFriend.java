/*
 * Invite share data with a title, content, image and invite code; id starts at -1 until set.
 */
package com.drarelor.android.kit.domain;

public class ShareInviteFriend {

    public String title;
    public String content;
    public String image;
    public String inviteCode;
    public int id = -1;
}
