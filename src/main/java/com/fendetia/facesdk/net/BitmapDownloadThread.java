/*
 * Runs on its own thread to fetch one image for an AsyncBitmapLoader. It opens the URL through the
 * loader and decodes the stream into a Bitmap. It then records the Bitmap in the loader's
 * soft-reference cache keyed by URL, posts it to the caller's Handler as message 0, and finally
 * writes it to a file under SDKConfig.TEMP_PATH. Because the message is sent before the disk
 * write, the receiver gets the image without waiting on file I/O.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

class BitmapDownloadThread extends Thread {
	final AsyncBitmapLoader loader;
	final String url;
	final Context context;
	final Handler handler;
	final String fileName;

	BitmapDownloadThread(AsyncBitmapLoader loader, String url, Context context,
			Handler handler, String fileName) {
		this.loader = loader;
		this.url = url;
		this.context = context;
		this.handler = handler;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		InputStream in = loader.getStreamFromURL(url, context);
		// A null stream from the loader means nothing is decoded, cached, posted or written.
		if (in != null) {
			Bitmap rawBitmap = BitmapFactory.decodeStream(in);
			// The cache map is created on first use. SoftReference lets the VM reclaim cached
			// bitmaps under memory pressure.
			if (loader.bitmapCache == null) {
				loader.bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
			}
			loader.bitmapCache.put(url, new SoftReference<Bitmap>(rawBitmap));
			// 将得到的位图发回Handler，以处理下一步工作
			Message msg = handler.obtainMessage(0, rawBitmap);
			handler.sendMessage(msg);
			File dir = new File(SDKConfig.TEMP_PATH);
			// 如果目录不存在
			if (!dir.exists()) {
				// 创建目录
				dir.mkdirs();
			}

			// TEMP_PATH is joined directly to fileName and ".JPEG", so TEMP_PATH must end with a
			// path separator.
			File file = new File(SDKConfig.TEMP_PATH + fileName + ".JPEG");
			if (!file.exists()) {
				try {
					// 创建文件
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				FileOutputStream fout = new FileOutputStream(file);
				if (fout != null) {
					// PNG is lossless, so the quality value 100 does not change the output.
					rawBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
				}
				fout.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}catch(NullPointerException e){
				
			}
		}
	}
}
