/*
 * Loads an image for an ImageView by trying, in order, an in-memory map of soft references keyed
 * by URL, a file named after the given name in SDKConfig.TEMP_PATH, and finally a background
 * download. A hit is posted to an ImageLoadHandler as message 0 carrying the bitmap and is also
 * returned; a download returns null and hands the handler to BitmapDownloadThread.
 */
package com.fendetia.facesdk.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncBitmapLoader {

	HashMap bitmapCache = null;
	public AsyncBitmapLoader() {
		this.bitmapCache = new HashMap();
	}

	/**
	 * Returns null when the request fails with any of the caught exceptions; the caller owns the
	 * stream and must close it.
	 */
	protected InputStream getStreamFromURL(String imageURL,
			Context c) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet request = new HttpGet(imageURL);
		InputStream in = null;
		try {
			in = httpClient.execute(request).getEntity().getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();

		}

		return in;
	}

	@SuppressLint("HandlerLeak")
	public Bitmap loadBitmap(Context ctx,
			String name, ImageView imageView, String imageURL,
			ImageCallBack imageCallBack) {

		final ImageView mImageView = imageView;

		final ImageCallBack mImageCallBack = imageCallBack;

		final Handler handler = new ImageLoadHandler(this, mImageCallBack, mImageView);

		
		String fileName = name + ".JPEG";

		// When the URL is in the map but its soft reference has been cleared, the disk check is
		// skipped and the image is downloaded again.
		if (bitmapCache != null && bitmapCache.containsKey(imageURL)) {
			Bitmap bitmap = ((SoftReference<Bitmap>) bitmapCache.get(imageURL)).get();
			if (bitmap != null) {
				handler.sendMessage(handler.obtainMessage(0, bitmap));

				return bitmap;
			}
		} else {

			File dirFile = new File(SDKConfig.TEMP_PATH);
			File[] files = dirFile.listFiles();
			boolean exist = false;
			if (files != null) {
				int i = 0;
				for (i=0; i<files.length; i++){
					if ( !fileName.equals(files[i].getName())){
						continue;
					} else{
						exist = true;
						break;
					}
				}
	
				if ( exist == true ){
					// The file is decoded twice, so the handler and the caller get separate Bitmap
					// objects; TEMP_PATH must end with a separator for this path to match the
					// listed file.
					handler.sendMessage(handler.obtainMessage(0,
							BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + name + ".JPEG")));
					return BitmapFactory.decodeFile(SDKConfig.TEMP_PATH + name + ".JPEG");
				}
			}
		}

		new BitmapDownloadThread(this, imageURL,
				ctx, handler, name).start();

		return null;
	}
	
	public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);

	}

}
