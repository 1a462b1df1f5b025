/*
 * Buffers user-experience analytics for the SDK screens in one shared instance. addEvent appends
 * [code, milliseconds since previous event] pairs, the counter setters overwrite values, and
 * addResourceid and addLivenessScore append non-empty strings. uploadAnalytics sends the events,
 * plus a JSON string of extras from buildJsonParams, through MsdkAnalytics. Only
 * AnalyticsSuccessCallback clears the buffers, so after a failed upload everything is kept and
 * resent with later data.
 */
package com.fendetia.facesdk.analytics;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAnalytics;
import com.fendetia.facesdk.net.NetStatusUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperientialAnalytics {
	
	private static ExperientialAnalytics sInstance = null;
	private Context mContext;
	JSONArray mEvents = new JSONArray();
	JSONArray mResourceIds = new JSONArray();
	JSONArray mLivenessScores = new JSONArray();
	JSONObject mExtraJson =  new JSONObject();
	long mSMSBtnTime = 0;
	long mSMSNetTime = 0;
	
	int mLoginPhoneBackspace = 0;
	int mBindingPhoneBackspace = 0;
	int mVerificationCodeBackspace = 0;
	
	int mLoginPhoneBackspace11 = 0;
	int mBindingPhoneBackspace11 = 0;
	int mVerificationCodeBackspace4 = 0;
	
	int mLoginPhoneClear = 0;
	int mBindingPhoneClear = 0;
	
	int mIsPhoneFromToken = 0;
	int mIsPhoneFromSim = 0;
	
	/**
	 * Holds the time of the most recent event and is set on every addEvent call.
	 */
	private long mFirstEventTime;
	private long mCurrentEventTime; 
	private JSONArray mEventItem;
	
	/**
	 * Example: events at 5000 and 5400 ms are stored as [code, 0] and [code, 400]. The gap is
	 * measured from the previous event, and the first event after the buffer empties gets 0.
	 */
	public void addEvent(String eventCode) {
		long time = 0;
		
		if(mEvents.length() == 0)	//第一个事件
			mFirstEventTime = System.currentTimeMillis();
		else {						//获取时间差值
			mCurrentEventTime = System.currentTimeMillis();
			time = mCurrentEventTime - mFirstEventTime;
			mFirstEventTime = mCurrentEventTime;
		}
		mEventItem = new JSONArray();
		mEventItem.put(eventCode);
		mEventItem.put(time);
		mEvents.put(mEventItem);
	}
	
	/**
	 * Empty strings are skipped; a null argument throws NullPointerException on the equals call.
	 */
	public void addResourceid(String resourceid){
		if(!resourceid.equals(""))
			mResourceIds.put(resourceid);
	}
	
	/**
	 * Each counter and timing setter replaces the stored value rather than adding to it.
	 */
	public void addLoginPhoneBack(int times){
		mLoginPhoneBackspace = times;
	}
	
	public void addLoginPhoneBack11(int times){
		mLoginPhoneBackspace11 = times;
	}
	
	public void addRegistPhoneBack(int times){
		mBindingPhoneBackspace = times;
	}
	
	public void addRegistPhoneBack11(int times){
		mBindingPhoneBackspace11 = times;
	}
	
	public void addLoginPhoneClear(int times){
		mLoginPhoneClear = times;		
	}
	
	public void addRegistPhoneClear(int times){
		mBindingPhoneClear = times;		
	}
	
	public void addCodeBack(int times){
		mVerificationCodeBackspace = times;
	}
	
	public void addCodeBack4(int times){
		mVerificationCodeBackspace4 = times;
	}
	
	public void addLivenessScore(String livenessScore){
		if(!livenessScore.equals(""))
			mLivenessScores.put(livenessScore);		
	}
	
	public void addIsPhoneFromToken(int isPhoneFromToken){
		mIsPhoneFromToken = isPhoneFromToken;
	}
	
	public void addIsPhoneFromSim(int isPhoneFromSim){
		mIsPhoneFromSim = isPhoneFromSim;		
	}
	
	public void addSMSBtnTime(long time){
		mSMSBtnTime = time;
	}
	
	public void addSMSNetTime(long time){
		mSMSNetTime = time;
		
	}
	
	public ExperientialAnalytics(Context ctx) {
		mContext = ctx;
	}
	
	/**
	 * Creates the shared instance on first use; the context from that first call is kept and later
	 * contexts are ignored.
	 */
	public static ExperientialAnalytics getAnalyticsInstance(Context ctx){
		if(sInstance == null)
			sInstance = new ExperientialAnalytics(ctx);
		return sInstance;
	}
	
	
	public void uploadAnalytics() {
		// Nothing is sent while no event is buffered, even if counters or resource ids are set.
		if (mEvents.length() != 0){	
			new MsdkAnalytics(mContext, Cache.getCached(mContext, "app_token"),
					android.os.Build.MODEL,
					"20160427",
					String.valueOf(android.os.Build.VERSION.SDK_INT),
					String.valueOf(mEvents),
					buildJsonParams(),
					new AnalyticsSuccessCallback(this), new AnalyticsFailCallback(this));
		}
	}
	
	
	/**
	 * Counters enter the JSON only when exactly 1 (a 2 is left out), and timings only when
	 * non-zero. Keys put by an earlier call stay in mExtraJson until a successful upload replaces
	 * it. Network type, camera count and screen size are added on every call, e.g. "1920*1080".
	 */
	private String buildJsonParams()
	{
		try {
			
			if(mIsPhoneFromSim==1)
				mExtraJson.put("IsPhoneFromSim", mIsPhoneFromSim);
			
			if(mIsPhoneFromToken==1)
				mExtraJson.put("IsPhoneFromToken", mIsPhoneFromToken);
			
			if(mLoginPhoneBackspace==1)
				mExtraJson.put("LoginPhoneBackspace", mLoginPhoneBackspace);
			
			if(mLoginPhoneBackspace11==1)
				mExtraJson.put("LoginPhoneBackspace11", mLoginPhoneBackspace11);
			
			// The clear counters go out under the LoginPhoneRemove and BindingPhoneRemove keys.
			if(mLoginPhoneClear==1)
				mExtraJson.put("LoginPhoneRemove", mLoginPhoneClear);
			
			if(mBindingPhoneBackspace==1)
				mExtraJson.put("BindingPhoneBackspace", mBindingPhoneBackspace);
			
			if(mBindingPhoneBackspace11==1)
				mExtraJson.put("BindingPhoneBackspace11", mBindingPhoneBackspace11);
			
			if(mBindingPhoneClear==1)
				mExtraJson.put("BindingPhoneRemove", mBindingPhoneClear);
			
			if(mVerificationCodeBackspace==1)
				mExtraJson.put("VerificationCodeBackspace", mVerificationCodeBackspace);
			
			if(mVerificationCodeBackspace4==1)
				mExtraJson.put("VerificationCodeBackspace4", mVerificationCodeBackspace4);
			
			if(mSMSBtnTime!=0)
				mExtraJson.put("SMSBtnTime", mSMSBtnTime);
			
			if(mSMSNetTime!=0)
				mExtraJson.put("SMSNetTime", mSMSNetTime);
			
			if(mResourceIds.length() > 0)
				mExtraJson.put("resoureid", mResourceIds);
			
			if(mLivenessScores.length() > 0)
				mExtraJson.put("livenessScore", mLivenessScores);
			
			mExtraJson.put("net", NetStatusUtil.getNetWorkType(mContext));	
			mExtraJson.put("cameranum", Camera.getNumberOfCameras());
			mExtraJson.put("screensize", String.valueOf(SuperIDUtils.getScreenSizeArray(mContext)[0])+"*"+String.valueOf(SuperIDUtils.getScreenSizeArray(mContext)[1]));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return mExtraJson.toString();	
	}

}
