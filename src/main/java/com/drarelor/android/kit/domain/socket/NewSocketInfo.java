/*
 * Builds a JSON message whose data is filled from the current session, app version and stored
 * login state when it is constructed.
 */
package com.drarelor.android.kit.domain.socket;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.util.UiUtils;

public class NewSocketInfo {

	public int protoId = 900001;

	public DataEntity data;

	public NewSocketInfo() {
		protoId = 900001;
		data = new DataEntity();
	}

	@Override
	public String toString() {
		return JsonUtils.toJson(this);
	}

	public static class DataEntity {
		/**
		 * The initializers run when DataEntity is built, so its values are a snapshot. parseInt
		 * throws NumberFormatException if the session key is not a decimal integer.
		 */
		public int uid = Integer.parseInt(UiUtils.getSessionKey());
		public String version = UiUtils.getVersionCode() + "";
		public int clientType = 1;
		public int loginType = BaseApplication.isVisitor ? 1 : 0;
		// visitors log in without a password
		public String password = BaseApplication.isVisitor ? "" : AppPrefs.LoginPrefs.getPassword();

	}
}
