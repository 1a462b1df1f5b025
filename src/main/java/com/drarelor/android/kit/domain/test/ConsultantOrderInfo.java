/*
 * Order record with user name and avatar, goods details, fee and transaction id as strings, a
 * voice clip with its length, and status.
 */
package com.drarelor.android.kit.domain.test;

public class ConsultantOrderInfo {

	public int status;
	public String userName;
	public String userAvatar;
	public String goodsName;
	public String transId;
	public String fee;
	public String voiceUrl;
	public int goodsId;
	public String goodsCover;
	public int id;
	public String label;
	public int isWrite;
	public long voiceLength;
	public int showRole;
	public int type;
	public long createTime;
}
