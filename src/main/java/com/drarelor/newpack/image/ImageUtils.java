/*
 * Shows images in a SimpleDraweeView through Fresco. Urls and drawable resource ids are each
 * turned into a Uri and passed to display, which builds the image request and installs a new
 * controller on the view. The last loadImage instead leaves both the url building and the display
 * to ImageLoader2.
 */
package com.drarelor.newpack.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

/** Fresco display helpers: urls or drawable resources into a SimpleDraweeView. */
public class ImageUtils {

    public interface SmallBitmapCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    public static Uri getResourceUri(int resId) {
        // A resource id becomes a Uri with scheme res and the id as its path.
        return new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
    }

    public static Uri resIdToUri(int resId) {
        return getResourceUri(resId);
    }

    public static Uri toUri(String url) {
        return ImageLoader2.toUri(url);
    }

    public static boolean isNetUrl(String url) {
        return ImageLoader2.isRemote(url);
    }

    /** Shows uri, decoded at w x h when both are set, through the optional postprocessor and listener. */
    public static void display(Uri uri, SimpleDraweeView view, Postprocessor postprocessor, int w, int h, ControllerListener listener) {
        ImageRequestBuilder b = ImageRequestBuilder.newBuilderWithSource(uri);
        // Resizing applies only when both sizes are positive; a zero or negative value for either
        // one decodes at full size.
        if (w > 0 && h > 0) b.setResizeOptions(new ResizeOptions(w, h));
        if (postprocessor != null) b.setPostprocessor(postprocessor);
        // The view's current controller is passed as the old one so Fresco can reuse it; a null
        // listener simply adds none.
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(b.build())
                .setControllerListener(listener).setOldController(view.getController()).build());
    }

    public static void loadImage(String url, SimpleDraweeView view, Postprocessor postprocessor, int w, int h, ControllerListener listener) {
        display(toUri(url), view, postprocessor, w, h, listener);
    }

    public static void displayResource(int resId, SimpleDraweeView view, Postprocessor postprocessor, int w, int h, ControllerListener listener) {
        display(getResourceUri(resId), view, postprocessor, w, h, listener);
    }

    public static void loadImage(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) {
        // Unlike the Uri-based loaders, this one takes no postprocessor or listener.
        ImageLoader2.display(view, url, w, h, processed, crop);
    }
}
