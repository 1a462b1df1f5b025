/*
 * Plain holder for an image's height, width, color model and format.
 */
package com.drarelor.android.kit.domain.img;

public class QiniuImgInfo {

	public int height;
	public String colorModel;
	public String format;
	public int width;

}
