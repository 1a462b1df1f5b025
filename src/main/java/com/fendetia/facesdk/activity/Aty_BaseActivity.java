/*
 * Base activity for the SDK screens. onCreate stores the application context, fetches the shared
 * ExperientialAnalytics and installs the CrashHandler singleton with catching on. finish turns
 * catching off, so a crash after that goes to the earlier handler unreported. onPause asks SuperID
 * to upload data.
 */
package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.CrashHandler;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;

public class  Aty_BaseActivity extends Activity{
	public Context mContext;
	protected CrashHandler mCrashHandler;
	public ExperientialAnalytics mEAnalytics;
	
	@Override
	public void finish() {
		CrashHandler.getInstance().mIsCatch = false;
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		mContext = this.getApplicationContext();
		mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(this);
		
		if(!"v1".equals("test")) //版本标志
		{
			mCrashHandler = CrashHandler.getInstance();	    
			mCrashHandler.init(this.getApplicationContext());
			mCrashHandler.mIsCatch = true;
		}
	}
	

	@Override
	protected void onPause() {
		SuperID.requestUploadData(this);
		super.onPause();	
	}
}
