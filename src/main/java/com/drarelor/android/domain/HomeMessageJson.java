/*
 * A message count response: status fields plus a list of entries, each a type with its msgNum,
 * both strings.
 */
package com.drarelor.android.domain;

import java.util.List;

public class HomeMessageJson {

	public boolean success;
	public String message;
	public int error_code;

	public List<ListEntity> list;

	public class ListEntity {
		public String msgNum;
		public String type;

	}
}
