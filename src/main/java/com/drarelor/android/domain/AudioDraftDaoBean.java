/*
 * One stored audio draft: its database id, title, timing, file path and remote urls, all strings.
 */
package com.drarelor.android.domain;

public class AudioDraftDaoBean {

	public String DBId;
	public String title;
	public String time;
	public String length;
	public String filePath;
	public String url;
	public String coverUrl;
}
