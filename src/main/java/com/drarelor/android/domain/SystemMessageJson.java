/*
 * Wraps a system-message response: a success flag, an error code, a message and a list of entries,
 * each holding an id, text content and a creation time.
 */
package com.drarelor.android.domain;

import java.util.List;

public class SystemMessageJson {

	/**
	 * success : true
	 * error_code : 0
	 * list : [{"msgId":"57","content":"【校正】有文章","create_time":"1457710494"},{"msgId":"55","content":"【测试】帅哥，最近心情怎么样","create_time":"1457673293"},{"msgId":"54","content":"【快乐值】您的等级已升级，已达到最高级精神分析大师，继续努力吧！","create_time":"1455951741"},{"msgId":"40","content":"【快乐值】您的等级已升级，已达到四级心理咨询师，继续努力吧！","create_time":"1455299291"},{"msgId":"38","content":"【系统】系统升级","create_time":"1454404310"},{"msgId":"37","content":"【咨询师】有新的心事","create_time":"1454396820"},{"msgId":"34","content":"【测试】帅哥，最近心情怎么样","create_time":"1454299730"},{"msgId":"30","content":"【文章】我的《我的文章》录音已经审核通过了","create_time":"1454399941"},{"msgId":"29","content":"【测试】就是吧","create_time":"1452677829"}]
	 */
	public boolean success;
	/**
	 * The sample pairs success true with error_code 0.
	 */
	public int error_code;
	public String message;
	/**
	 * msgId : 57
	 * content : 【校正】有文章
	 * create_time : 1457710494
	 */
	public List<ListEntity> list;

	/**
	 * All three fields are strings, as in the sample, so callers must parse msgId and create_time
	 * before doing numeric work. As a non-static inner class, it needs an enclosing
	 * SystemMessageJson instance to be created.
	 */
	public class ListEntity {
		public String msgId;
		public String content;
		public String create_time;
	}
}
