package com.drarelor.android.domain.img;

public class QiniuImgInfo {

    /**
     * format : jpeg
     * width : 1739
     * height : 1739
     * colorModel : ycbcr
     */

    public String format;
    /**
     * Pixel size of the image, for example 1739 by 1739 in the sample.
     */
    public int width;
    public int height;
    public String colorModel;
}
