/*
 * Holds one chat message: direction, type, send and read state, peer details, and two separate
 * numeric ids.
 */
package com.drarelor.android.domain.chat;

/**
 * 聊天消息对象
 */
public class MsgItem {

	public int sendState;//发送状态正常是0,ui操作时为auto
	public boolean isISend;
	public int type;//正常类型0，语音1，图片2，视频3
	public String yourUid,yourName,yourAvatar,date,content,yourShowRole,myUid;
	public boolean hasRead;
	public int dbId;
	public int netId;
}
