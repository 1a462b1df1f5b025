/*
 * Unread totals with a per-key breakdown list of string keys and integer values.
 */
package com.drarelor.android.kit.domain.msg;

import java.util.List;

public class MsgUnreadNewInfo {

	public int total;
	public int friendDynamics;
	public List<DetailBean> detail;

	public static class DetailBean {

		public String key;
		public int value;
	}
}
