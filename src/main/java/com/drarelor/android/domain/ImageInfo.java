/*
 * One image reference: its src and a pos string.
 */
package com.drarelor.android.domain;

public class ImageInfo {
	public String pos;
	public String src;
}
