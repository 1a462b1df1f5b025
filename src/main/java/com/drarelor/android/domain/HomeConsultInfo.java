/*
 * A consultant entry with a uid and a nested user profile.
 */
package com.drarelor.android.domain;

public class HomeConsultInfo {
	public String uid;
	public UserEntity user;

	public class UserEntity {

		public String nickname;
		public String uid;
		public String space_url;
		public String avatar;
		public String show_role;
		public String space_link;

	}

	@Override
	public String toString() {
		// user prints through Object's default toString, class name and hash, since UserEntity
		// does not override it; a null user prints null.
		return "HomeConsultInfo{" +
				"uid='" + uid + '\'' +
				", user=" + user +
				'}';
	}
}
