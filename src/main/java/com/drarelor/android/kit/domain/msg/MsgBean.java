/*
 * Plain pair of a string key and an integer value.
 */
package com.drarelor.android.kit.domain.msg;

public class MsgBean {
	public String key;
	public int value;
}
