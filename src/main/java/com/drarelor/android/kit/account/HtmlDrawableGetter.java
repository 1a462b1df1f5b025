/*
 * Supplies images to Html.fromHtml for a TextView. getDrawable returns a screen-wide placeholder
 * at once and starts a DrawableLoadTask. That task downloads and decodes the image in the
 * background and scales it down to fit a box as wide as the display and three quarters as tall.
 * Back on the main thread, it swaps the image into the placeholder and requests a new layout. The
 * placeholder keeps its box-sized bounds, so the text reserves that space whether or not the
 * download succeeds. The context must be an Activity.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlDrawableGetter implements Html.ImageGetter {

    Context context;
    TextView textView;

    public HtmlDrawableGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;

    }

    @Override
    public Drawable getDrawable(String url) {

        PlaceholderDrawable placeholder = new PlaceholderDrawable(context);
        // Each image gets its own task. The returned wrapper is the object later updated, so the
        // caller must keep using it.
        new DrawableLoadTask(placeholder).execute(new String[]{url});
        return placeholder;
    }

    public Rect computeBounds(Context context) {
        // Casts to Activity, so any other Context throws ClassCastException. E.g. a display 1080
        // pixels wide gives a 1080 by 810 box.
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = (3 * width) / 4;
        Rect bounds = new Rect(0, 0, width, height);
        return bounds;
    }

    public class DrawableLoadTask extends AsyncTask {

        PlaceholderDrawable drawable;

        public DrawableLoadTask(PlaceholderDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return runDownload((String[])params);
        }

        @Override
        protected void onPostExecute(Object drawable) {
            applyDrawable((Drawable) drawable);
        }

        /**
         * Runs on the main thread; a failed download leaves the launcher-icon placeholder in
         * place.
         */
        protected void applyDrawable(Drawable loadedDrawable) {
            if (loadedDrawable != null) {
                this.drawable.placeholder = loadedDrawable;
                textView.requestLayout();
            }

        }

        protected Drawable runDownload(String... params) {
            return downloadDrawable(params[0]);
        }

        public Drawable downloadDrawable(String url) {
            Drawable loadedDrawable = null;
            try {
                InputStream is = new URL(url).openStream();
                loadedDrawable = Drawable.createFromStream(is, "");
            } catch (Exception e) {
                // Any URL or I/O error yields null.
                return loadedDrawable;
            }
            if (loadedDrawable == null) {
                return null;
            }

            Rect bounds = computeBounds(context);
            int boundsWidth = bounds.width();
            int boundsHeight = bounds.height();

            // E.g. a 2160 by 1080 image in a 1080 by 810 box gives ratios 2.0 and 1.33, so it is
            // drawn at 1080 by 540. A 500 by 300 image gives ratios below 1, which are clamped to
            // 1, so it keeps its size.
            double widthRatio = (double) loadedDrawable.getIntrinsicWidth() / (double) boundsWidth;
            double heightRatio = (double) loadedDrawable.getIntrinsicHeight() / (double) boundsHeight;

            // scale down to fit the bounds, never enlarge
            double ratio = widthRatio > heightRatio ? widthRatio : heightRatio;
            ratio = ratio < 1.0 ? 1.0 : ratio;
            loadedDrawable.setBounds(0, 0, (int) (loadedDrawable.getIntrinsicWidth() / ratio),
                    (int) (loadedDrawable.getIntrinsicHeight() / ratio));

            return loadedDrawable;
        }


    }


}
