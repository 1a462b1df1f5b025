/*
 * Full order record combining goods, payment, voice clip and status fields with the user's age,
 * sex, three description texts and remaining time.
 */
package com.drarelor.android.kit.domain.test;

public class OrderDetailInfo {

	public String userName;
	public int type;
	public int productId;
	public long createTime;
	public int status;
	public int id;
	public String customerServiceName;
	public String userAvatar;
	public int isWrite;
	public String transId;
	public String fee;
	public String sex;
	public String desc1;
	public String desc2;
	public String desc3;
	public String label;
	public int age;
	public String goodsName;
	public int goodsId;
	public String goodsCover;
	public String voiceUrl;
	public long voiceLength;
	public int uid;
	/**
	 * showRole is a String here, while other records in this package hold it as an int.
	 */
	public String showRole;
	public int clientStatus;
	public int remainTime;
}
