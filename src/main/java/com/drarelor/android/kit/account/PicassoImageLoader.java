/*
 * Adapts GalleryFinal's ImageLoader to Picasso, which loads local image files into a GFImageView
 * with a placeholder and error drawable, a chosen bitmap format, and a center-cropped resize.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import java.io.File;

/**
 * 默认的 图片加载引
 */

public class PicassoImageLoader implements ImageLoader {


    private Bitmap.Config bitmapConfig;

    public PicassoImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        this(Bitmap.Config.RGB_565);
    }

    public PicassoImageLoader(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }


    /**
     * 为ImageView设置图片
     */
    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // path must be a local file path. resize followed by centerCrop fills exactly width by
        // height and crops the overflow.
        com.squareup.picasso.Picasso.with(activity).load(new File(path)).placeholder(defaultDrawable).error(defaultDrawable).config(bitmapConfig).resize(width, height).centerCrop().into(imageView);
    }


    @Override
    public void clearMemoryCache() {
    }


}
