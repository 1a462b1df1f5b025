/*
 * Process-wide singleton for uncaught exceptions. init saves the current default handler and
 * installs this one. On a crash, sendCrashReport sends at most one report through MsdkCrash while
 * mIsCatch is true, after which the process sleeps 3 s and is killed; otherwise the crash goes to
 * the saved handler.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.MsdkCrash;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	public static final String TAG = "CrashHandler";
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	/**
	 * Cleared after the first report, so later crashes in the same process are not reported again.
	 */
	private boolean mNeedReport = true;
	/**
	 * Set true by Aty_BaseActivity.onCreate and false by its finish; while false, sendCrashReport
	 * returns false and sends nothing.
	 */
	public boolean mIsCatch = false;

	private CrashHandler() {}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context ctx) {
		mContext = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // sendCrashReport returns true only when it sends a report; otherwise the crash goes to the
        // previous handler whenever one exists. The sleep-and-kill branch runs when a report was
        // sent or when there is no previous handler.
        if (!sendCrashReport(ex) && defaultHandler != null) {
           defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            	DebugMode.error("error : " + e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Returns false without sending when ex is null, catching is off or a report was already sent.
     */
    private boolean sendCrashReport(Throwable ex){
    	if(ex == null || !mIsCatch)
    		return false;
    	// The report carries the device model, the current time in whole seconds (e.g. 1234567 ms
    	// gives 1234), the OS SDK level, the stack trace and app/device info.
    	if(mNeedReport){
    		//send crash message
    		new MsdkCrash(mContext, Cache.getCached(mContext.getApplicationContext(), "app_token"),
    				android.os.Build.MODEL,
    				String.valueOf(System.currentTimeMillis()/1000),
    				"20160427",
    				String.valueOf(android.os.Build.VERSION.SDK_INT),
    				CrashLogUtil.stackTrace(ex), CrashLogUtil.appAndDeviceInfo(mContext),
    				new CrashReportSuccessCallback(this),
    			    new CrashReportFailCallback(this));
    		mNeedReport = false;
    		return true;
    	}
    	return false;
    }
}
