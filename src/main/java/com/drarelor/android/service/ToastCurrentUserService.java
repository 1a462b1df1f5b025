/*
 * Keeps a small floating text label drawn over other windows through the WindowManager, showing
 * text that bound clients pass in through ToastBinder. onCreate builds the window layout once and
 * registers a ToastReceiver for four custom broadcast actions. showToast inflates and adds the
 * label view on first use and afterwards only updates its text; hideToast removes it. toastView
 * doubles as the shown/hidden flag that both methods share. onDestroy hides the label so no view
 * stays attached to the window manager once the service ends.
 */
package com.drarelor.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.SharedPrefsHelper;

public class ToastCurrentUserService extends Service {


    /**
     * Action strings that the ToastReceiver is registered for in onCreate; they are public and
     * static so senders can build matching Intents.
     */
    public static String loginAction = "com.drarelor.android.longin";
    public static String logoutAction = "com.drarelor.android.unlongin";
    public static String hideAction = "com.drarelor.android.hide";
    public static String showAction = "com.drarelor.android.show";

    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    View toastView;
    TextView toastText;


    @Override
    public IBinder onBind(Intent intent) {
        com.j.prettylogger.Logger.debug("ToastCurrentUserService onBind",new Object[0]);
        // Every bind returns the same ToastBinder instance, so all clients drive the one label
        // this service owns.
        return binder;
    }

    public class ToastBinder extends Binder {

        public void showMessage(String text) {
            showToast(text);

        }
        public void hideMessage(){
            hideToast();

        }
    }



    private ToastBinder binder = new ToastBinder();


    private boolean initialized = false;

    @Override
    public void onCreate() {
        // windowManager must be set before initLayoutParams runs and before any showToast or
        // hideToast call, since both use it.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        initLayoutParams();

        try {
            com.j.prettylogger.Logger.info("MyService onCreate().....", new Object[0]);

            ToastReceiver innerReceiver = new ToastReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.addAction(loginAction);
            filter.addAction(logoutAction);
            filter.addAction(hideAction);
            filter.addAction(showAction);

            // Any exception during registration is caught and printed, so the service still
            // reaches super.onCreate.
            registerReceiver(innerReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate();

    }


    String notLoggedInText = "未登录";

    /**
     * The position comes from the "toastx" and "toasty" prefs, stored as strings, parsed as floats
     * and truncated; for example "120.7" gives x 120. With no stored value both default to 50, and
     * a non-numeric stored value makes parseFloat throw out of onCreate.
     */
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so keys and focus stay with the app underneath while the label keeps the
        // screen on.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        String x = SharedPrefsHelper.getStringPref(getApplicationContext(), "toastx", "50");
        String y = SharedPrefsHelper.getStringPref(getApplicationContext(), "toasty", "50");
        layoutParams.x = (int) Float.parseFloat(x);
        layoutParams.y = (int) Float.parseFloat(y);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        layoutParams.setTitle("Toast");
    }


    /**
     * Does nothing when no label is shown, so it can be called repeatedly, including from
     * onDestroy after a hide. Clearing toastView makes the next showToast inflate a fresh view.
     */
    protected void hideToast() {

        if (toastView != null) {
            windowManager.removeView(toastView);
            toastView = null;
        }

    }


    /**
     * Backgrounds are picked by the "bgindex" pref. Valid indexes run from 0 to 4, and any other
     * stored number throws when the array is indexed.
     */
    int[] backgroundIds = {R.drawable.call_locate_blue, R.drawable.call_locate_gray, R.drawable.call_locate_green,
            R.drawable.call_locate_orange, R.drawable.call_locate_white};

    protected void showToast(String text) {

        // The view is built only while none is attached. Later calls reuse it with its background
        // and touch listener, so a changed "bgindex" takes effect only after hideToast.
        if ( toastView == null) {
            toastView = View.inflate(getApplicationContext(), R.layout.sys_toast, null);
            String index = SharedPrefsHelper.getStringPref(
                    getApplicationContext(), "bgindex", "0");
            int bgindex = Integer.parseInt(index);
            toastView.setBackgroundResource(backgroundIds[bgindex]);

            toastText = (TextView) toastView.findViewById(R.id.tv_toast_location);

            toastView.setOnTouchListener(new ToastTouchListener(this));

            windowManager.addView(toastView, layoutParams);

        }

            // Runs on every call, so an already shown label just changes its text.
            toastText.setText(text);

    }



    @Override
    public void onDestroy() {
        hideToast();
        super.onDestroy();

    }


}
