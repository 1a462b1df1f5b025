/*
 * Delivers a loaded Bitmap, together with its ImageView, to the given image callback on the thread
 * whose Looper this Handler was created on. The sender must put the Bitmap in Message.obj, or the
 * cast fails.
 */
package com.fendetia.facesdk.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 异步获取图像句柄
 */
class ImageLoadHandler extends Handler {
    /**
     * 异步加载图像
     */
    final AsyncBitmapLoader loader;

    /**
     * 异步获取图像回调
     */
    final AsyncBitmapLoader.ImageCallBack imageCallback;

    /**
     * 显示图像的控件
     */
    final ImageView imageView;

    ImageLoadHandler(AsyncBitmapLoader loader, AsyncBitmapLoader.ImageCallBack imageCallback, ImageView imageView) {
        this.loader = loader;
        this.imageCallback = imageCallback;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        imageCallback.imageLoad(imageView, (Bitmap) msg.obj);
    }
}
