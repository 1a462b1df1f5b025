/*
 * Holds the four interaction counters of one audio item as ints.
 */
package com.drarelor.android.domain;

public class AudioActionCountInfo {

	public int praiseCount;
	public int viewCount;
	public int commentCount;
	public int playCount;

}
