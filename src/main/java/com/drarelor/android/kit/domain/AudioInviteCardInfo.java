/*
 * Holds the content of an audio invite card: audio summary, QR code data, the sharer's display
 * fields, invite count, share link and invite code.
 */
package com.drarelor.android.kit.domain;

import java.io.Serializable;

public class AudioInviteCardInfo implements Serializable{

    /**
     * A fixed serialVersionUID lets serialised cards deserialise only while this value matches.
     */
    public static final long serialVersionUID = 24548562215425L;
    public int voiceId;//音频ID
    public String title;
    public String voice;//语音
    public String desc;
    public String coverUrl;
    public String qrCodeUrl;

    public String nickname;
    public int showRole; //用户头衔
    public String avatar;

    public int inviteCount; //邀请人数
    public String shareUrl; //分享链接
    public String qrCodeContent; //二维码内容
    public String inviteCode; //推荐码
}
