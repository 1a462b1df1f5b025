/*
 * Question summary with title, ids, creation time, solved flag and answer count.
 */
package com.drarelor.android.kit.domain.question;

public class MyQuestionInfo {

	public String title;
	public int id;
	public int create_time;
	public int isSolve;
	public int answerNum;
	public int questionId;
}
