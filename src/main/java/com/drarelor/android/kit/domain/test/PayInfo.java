/*
 * Serializable payment summary with order, goods and fee details.
 */
package com.drarelor.android.kit.domain.test;

import java.io.Serializable;

public class PayInfo implements Serializable {

	/**
	 * Changing this value makes previously serialized PayInfo data fail to deserialize.
	 */
	private static final long serialVersionUID = 47832438L;
	public int status;
	public String userName;
	public String goodsName;
	public String transId;
	public String fee;
	public int id;
	public int goodsId;
	public int type;
}
