/*
 * One question row: id, title and answer count, all strings.
 */
package com.drarelor.android.domain;

public class HomeQuestionListItem {

	public String id;
	public String title;
	public String answer_num;
}
