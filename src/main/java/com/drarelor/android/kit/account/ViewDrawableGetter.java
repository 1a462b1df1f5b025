/*
 * Supplies images to Html.fromHtml for any View. getDrawable returns a PlaceholderDrawable
 * immediately and starts an ImageLoadTask, which downloads and decodes the bitmap in the
 * background. Back on the main thread, the task resizes the wrapper to the image's own size, swaps
 * the image in and invalidates the view. Unlike HtmlDrawableGetter, no scaling is applied. The
 * context must be an Activity because the placeholder measures the display.
 */
package com.drarelor.android.kit.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ViewDrawableGetter implements Html.ImageGetter {

	Context context;
	View view;

	public ViewDrawableGetter(View view, Context context) {
		this.context = context;
		this.view = view;
	}

	@Override
	public Drawable getDrawable(String url) {
		PlaceholderDrawable placeholder = new PlaceholderDrawable(context);
		new ImageLoadTask(placeholder).execute(new String[]{url});
		return placeholder;

	}

	public class ImageLoadTask extends AsyncTask {
		PlaceholderDrawable drawable;

		public ImageLoadTask(PlaceholderDrawable drawable) {
			this.drawable = drawable;
		}

		@Override
		protected Object doInBackground(Object[] uri) {
			return runDownload((String[]) uri);
		}

		@Override
		protected void onPostExecute(Object drawable) {
			applyDrawable((Drawable) drawable);
		}

		protected Drawable runDownload(String... params) {
			return downloadDrawable(params[0]);
		}

		protected void applyDrawable(Drawable loadedDrawable) {
			if (loadedDrawable == null) {
				return;
			}

			// Bounds are resized before the swap so the redraw uses the image's intrinsic size.
			// Only invalidate is called, so the surrounding layout is not recomputed.
			this.drawable.setBounds(0, 0, 0 + loadedDrawable.getIntrinsicWidth(), 0 + loadedDrawable.getIntrinsicHeight());

			this.drawable.placeholder = loadedDrawable;
			view.invalidate();
		}


		public Drawable downloadDrawable(String url) {
			Drawable loadedDrawable;

			try {
				URL myFileUrl = new URL(url);
				URLConnection conn = myFileUrl.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				// If decoding yields null, bitmap.getWidth throws and the catch returns null, so
				// applyDrawable keeps the placeholder.
				Bitmap bitmap = BitmapFactory.decodeStream(bis);
				loadedDrawable = new BitmapDrawable(bitmap);
				loadedDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				return loadedDrawable;
			} catch (Exception e) {
				return null;
			}
		}
	}


}
