/*
 * Shows Android toasts by posting the display to a caller-supplied Handler, so it runs on that
 * handler's thread. Plain text toasts reuse one static Toast, updating its text and duration so
 * each new message replaces the last, and cancel acts on that instance. Icon toasts inflate a
 * layout with an image and text, centre it, and build a new Toast each time, which cancel does not
 * reach.
 */
package com.hss01248.mytoast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Toaster {
	
	private static Toast currentToast;
	
	public static void showToast(final Context context, final String message, final boolean longDuration, Handler handler ){
		// With a null handler nothing is posted and no toast appears.
		if(handler !=null){
			handler.post(new Runnable(){
				public void run(){
					// The first call creates the shared toast with this call's context, and later
					// calls keep that context and only change the text and duration.
					if(currentToast == null){
						currentToast = Toast.makeText(context,message,longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
					}else{
						currentToast.setText(message);
						currentToast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
					}
					currentToast.show();
				}
			});
		}
	}
	
	public static void cancel(){
		if(currentToast!= null){
			currentToast.cancel();
		}
	}
	
	public static void showToastIf(Context context,String message, boolean condition, Handler handler){
		if(condition){
			showToast(context,message,false, handler );//use the default duration - toast.length_short
		}
	}

	public static void showLongToast(final Context context, final String message, Handler handler){
		showToast(context,message, true ,handler);
	}
	
	private static void  showIconToast(final Context context, final String message, final int resId, final boolean longDuration, Handler handler){
		
		View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
		ImageView iv= (ImageView) view.findViewById((R.id.toast_image));
		iv.setImageResource(resId);
		TextView tv = (TextView) view.findViewById(R.id.toast_text);
		tv.setText(message);
		
		final Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(view);
		// The view is inflated and configured on the calling thread, and only show() is deferred
		// to the handler.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				toast.show();
			}
		});
		
	}

	/**
	 * 显示图文toast
	 * @param context
	 * @param message
	 */
	public static void showSuccessToast( Context context, final String message, Handler handler){
		showIconToast(context, message, R.mipmap.ic_check_circle_white_36dp, false, handler );
	}
	
	public static void showErrorToast(Context context, final String message, Handler handler){
		showIconToast(context, message, R.mipmap.ic_error_outline_white_36dp, false, handler );
	}
}
