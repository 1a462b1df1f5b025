/*
 * Builds server-side sizing urls for remote images and loads images through Fresco. buildSizedUrl
 * is the core: the url helpers, the display methods and the alias methods at the end all reduce to
 * it or to toUri. Loading goes two ways. display hands a url to a SimpleDraweeView, optionally
 * with decode-time resizing. loadBitmap delivers a decoded bitmap to a subscriber on the main
 * thread, and fetchSmallBitmap wraps it to return a private copy. The class also finds cached
 * files in Fresco's disk caches and blurs bitmaps in memory.
 */
package com.drarelor.newpack.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image urls and loading. Remote images live on Qiniu, which scales them when the url carries an
 * "imageView2" query; the callers pass the size and whether the server does that processing
 * (online environment), and whether the image is cropped to fill the size. Many names here are the
 * same operation as the callers name it.
 */
public class ImageLoader2 {

    public static boolean isRemote(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** url scaled on the server to w x h (0 leaves a side free); unchanged when not a plain remote url. */
    public static String buildSizedUrl(String url, int w, int h, boolean processed, boolean crop) {
        return buildSizedUrl(url, w, h, processed, crop, 0);
    }

    /**
     * Leaves the url alone when processing is off, when it is not remote, or when it already has a
     * query, so a query is never added twice; null becomes an empty string. Example: w 200, h 0,
     * crop false, quality 0 appends ?imageView2/2/w/200. crop true with w 200, h 200 and quality
     * 80 appends ?imageView2/1/w/200/h/200/q/80.
     */
    public static String buildSizedUrl(String url, int w, int h, boolean processed, boolean crop, int quality) {
        if (!processed || !isRemote(url) || url.contains("?"))
            return url == null ? "" : url;
        StringBuilder sb = new StringBuilder(url).append("?imageView2/").append(crop ? 1 : 2);
        // Sides and quality of 0 or less are left out of the query.
        if (w > 0) sb.append("/w/").append(w);
        if (h > 0) sb.append("/h/").append(h);
        if (quality > 0) sb.append("/q/").append(quality);
        return sb.toString();
    }

    /** url no wider than the screen when processed, else the url itself. */
    public static String buildUrl(String url, boolean processed) {
        // The width is the device screen's pixel width from the system display metrics. Height 0
        // leaves the height free, and crop is off.
        return buildSizedUrl(url, Resources.getSystem().getDisplayMetrics().widthPixels, 0, processed, false);
    }

    public static Uri toUri(String url) {
        // Null or empty input gives Uri.EMPTY, so views and requests never receive a null Uri.
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    /** The url without its processing query: the full-size image. */
    public static String getBigAvatarUrl(String url) {
        if (url == null) return "";
        // Cuts at the first '?', so any query is dropped, not only one that buildSizedUrl added. A
        // url without '?' is returned as is.
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    public static String getThumbUrl(String url) {
        // Always a processed 200 x 200 cropped thumbnail, whatever the caller's environment, which
        // appends ?imageView2/1/w/200/h/200 to a plain remote url.
        return buildSizedUrl(url, 200, 200, true, true);
    }

    public static Uri getThumbUri(String url) {
        return toUri(getThumbUrl(url));
    }

    /** "file://" path of the url's image in Fresco's disk cache, or null when not cached. */
    public static String getCachedPath(String url) {
        if (TextUtils.isEmpty(url)) return null;
        // Builds the encoded-image cache key for this exact url with Fresco's default key factory.
        // A sized url and its base url therefore give different keys.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
        BinaryResource res = ImagePipelineFactory.getInstance().getMainFileCache().getResource(key);
        // Falls back to the small-image disk cache when the main cache has no entry.
        if (res == null) res = ImagePipelineFactory.getInstance().getSmallImageFileCache().getResource(key);
        // Only file-backed resources have a path; any other kind of resource gives null.
        if (res instanceof FileBinaryResource)
            return Uri.fromFile(((FileBinaryResource) res).getFile()).toString();
        return null;
    }

    public static void display(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) {
        String u = buildSizedUrl(url, w, h, processed, crop);
        // Unless both sides are positive, the image is shown at its decoded size, with only the
        // url sizing applied.
        if (w <= 0 || h <= 0) {
            view.setImageURI(toUri(u));
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(u))
                .setResizeOptions(new ResizeOptions(w, h)).build();
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(view.getController()).build());
    }

    public static void display(SimpleDraweeView view, String url) {
        view.setImageURI(toUri(url));
    }

    /** Decoded bitmap of the url to the subscriber, on the main thread. */
    public static void loadBitmap(String url, Object callerContext, BaseBitmapDataSubscriber subscriber) {
        // Size 0 means no decode-time resizing.
        loadBitmap(url, callerContext, 0, subscriber);
    }

    static void loadBitmap(String url, Object callerContext, int size, BaseBitmapDataSubscriber subscriber) {
        ImageRequestBuilder b = ImageRequestBuilder.newBuilderWithSource(toUri(url));
        // Resizes to fit a size x size square; a size of 0 or less keeps the decoded size.
        if (size > 0) b.setResizeOptions(new ResizeOptions(size, size));
        DataSource<CloseableReference<CloseableImage>> ds =
                Fresco.getImagePipeline().fetchDecodedImage(b.build(), callerContext);
        // Callbacks run on the main thread, immediately when the result arrives there already.
        ds.subscribe(subscriber, UiThreadImmediateExecutorService.getInstance());
    }

    public static void loadBitmap(String url, BaseBitmapDataSubscriber subscriber) {
        loadBitmap(url, null, subscriber);
    }

    /** A copy of the image scaled to at most 100px, for spans and small icons. */
    public static void fetchSmallBitmap(String url, final ImageUtils.SmallBitmapCallback callback) {
        loadBitmap(url, null, 100, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The subscriber's bitmap belongs to the pipeline and is valid only during this
                // callback, which is why the callback gets a copy. A null result counts as a
                // failure.
                if (bitmap == null) callback.onFailed();
                else callback.onLoaded(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Fetch and decode errors also end in onFailed, so callers handle every failure in
                // one place.
                callback.onFailed();
            }
        });
    }

    /** A blurred copy of the bitmap: three box-blur passes of the given radius each way. */
    public static Bitmap blur(Bitmap source, int radius) {
        // Works on a mutable ARGB_8888 copy, so the source is never changed. With a radius below 1
        // or an empty bitmap, the unblurred copy is returned.
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        if (radius < 1 || w == 0 || h == 0) return out;
        // Pixels are packed ARGB ints in row-major order, at index y * w + x.
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from px into tmp, then columns from tmp back into px, so px holds
        // the result after the loop. Repeating the box blur three times gives a smoother,
        // near-Gaussian falloff.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(px, tmp, w, h, radius, true);
            boxBlur(tmp, px, w, h, radius, false);
        }
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        // lines counts the rows or columns and len the pixels along each one, so the same loop
        // serves both directions.
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there. With r 2, pixel 0
                // averages pixels 0 to 2 (n 3), while an inner pixel averages 5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? l * w + k : k * w + l];
                    // >>> keeps alpha unsigned; the other channels are masked to 0..255.
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                }
                // Integer division truncates each channel average, which stays within 0..255,
                // before the four channels are packed back into one ARGB int.
                out[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    // The same operations under the names the callers use.
    public static String buildImageUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    /**
     * The one-argument form always requests server processing at screen width, whatever the
     * environment.
     */
    public static String buildImageUrl(String url) { return buildUrl(url, true); }
    public static String buildResizedUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String buildThumbnailUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String getResizeUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String getResizedUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    /**
     * The only alias that passes a quality through to the query.
     */
    public static String getResizedUrl(String url, int w, int h, boolean processed, boolean crop, int quality) { return buildSizedUrl(url, w, h, processed, crop, quality); }
    public static String getSizedUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String resizeUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String buildUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String getUrl(String url, int w, int h, boolean processed, boolean crop) { return buildSizedUrl(url, w, h, processed, crop); }
    public static String getUrl(String url, boolean processed) { return buildUrl(url, processed); }
    public static String getCoverUrl(String url) { return buildUrl(url, true); }
    /**
     * These Uri aliases only convert the url, giving Uri.EMPTY for null or empty input; none of
     * them adds sizing.
     */
    public static Uri buildUri(String url) { return toUri(url); }
    public static Uri buildImageUri(String url) { return toUri(url); }
    public static Uri toImageUri(String url) { return toUri(url); }
    public static Uri getImageUri(String url) { return toUri(url); }
    public static Uri resolveUri(String url) { return toUri(url); }
    public static Uri getAvatarUri(String url) { return toUri(url); }
    public static Uri getCoverUri(String url) { return toUri(url); }
    public static Uri coverUri(String url) { return toUri(url); }
    public static Uri audioCoverUri(String url) { return toUri(url); }
    public static Uri getSquareCoverUri(String url) { return toUri(url); }
    /**
     * These four sized aliases behave exactly as display: url sizing, plus decode resizing when
     * both sides are positive.
     */
    public static void displayImage(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) { display(view, url, w, h, processed, crop); }
    public static void load(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) { display(view, url, w, h, processed, crop); }
    public static void loadImage(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) { display(view, url, w, h, processed, crop); }
    public static void loadSizedImage(SimpleDraweeView view, String url, int w, int h, boolean processed, boolean crop) { display(view, url, w, h, processed, crop); }
    public static void load(SimpleDraweeView view, String url) { display(view, url); }
    public static void loadImage(SimpleDraweeView view, String url) { display(view, url); }
    /**
     * The argument order differs between these overloads, view first or url first. All of them
     * only set the Uri, without any sizing.
     */
    public static void displayImage(String url, SimpleDraweeView view) { display(view, url); }
    public static void load(String url, SimpleDraweeView view) { display(view, url); }
}
