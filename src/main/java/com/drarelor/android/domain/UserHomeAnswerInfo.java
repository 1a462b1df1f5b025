package com.drarelor.android.domain;

/**
 * @类名:UserHomeAnswerInfo.java
 * @包名:com.drarelor.android.domain
 *
 */
public class UserHomeAnswerInfo{
	public int questionId;//问题id
	public int answerId;//回答id
	public String questionTitle;//问题标题
	public String answerContent;//回答内容
	/**
	 * Only 0 and 1 are used here, not a boolean.
	 */
	public int isPraise;//0是未点赞，1是已赞
	public int praiseCount;//点赞数
	public long createTime;//时间
}
