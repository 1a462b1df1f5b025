/*
 * Runs the authorization screen. onCreate reads the user's name, avatar URL, phone number, app uid
 * and app user info from the launching intent, plus the cached request token. It shows the avatar
 * either from its URL or from a temp JPEG named after the phone number, and may prompt for a
 * secure email or open the edit screen at once. The auth button builds a name/avatar info string
 * and passes it, with an optional photo file, to MsdkAccessToken. Edits come back through
 * onActivityResult, and both back paths return SDKConfig.AUTH_BACK to the caller.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.net.MsdkAccessToken;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public class Aty_Auth  extends Aty_BaseActivity{

	private ImageView mIvAvatar;
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static Aty_Auth sInstance = null;
	private TextView mTvName;
	String mName;
	private String mAvatarUrl;
	String mAppUserInfo;
	String mPhoneNum;
	private String mRequestToken;
	private String mAppUid = null;
	LoadingView mLoadingView;
	/**
	 * Read by btnAuth: the temp photo is sent only while this is true, even when the file exists.
	 */
	public boolean mIsTakePhoto = false;
	
	/**
	 * Logs an event and shows the loading view, then creates the MsdkAccessToken request. It
	 * passes the cached app token, the cached request token, the app uid from the intent (which
	 * may be null), the info string and the optional photo. The failure-side AuthHolder also
	 * receives loginfo and imgFile.
	 */
	final void requestAccessToken(String loginfo, File imgFile) {
		mEAnalytics.addEvent("107");
		mLoadingView.showLoading("");
		//app 请求 access_token
		new MsdkAccessToken(this, Cache.getCached(this, "app_token"),
	    		mRequestToken,
	    		mAppUid, 
	    		loginfo,
			    imgFile,
			    new AuthSuccessHandler(Aty_Auth.this),
			    new AuthHolder(Aty_Auth.this, loginfo, imgFile));
	}

	public void btnBack(View v){
		//返回至调用SDK的app
		setResult(SDKConfig.AUTH_BACK);
		this.finish();
	}
	
	public void btnAuth(View v){
		mEAnalytics.addEvent("011");
		// The temp photo path comes from the phone number, e.g. phone 123 gives
		// TEMP_PATH/123.JPEG. onCreate and onActivityResult build the same path.
		File imgFile = new File(SDKConfig.TEMP_PATH+"/"+mPhoneNum+".JPEG");	
		
		// Choice order: an existing taken photo wins; otherwise a non-empty avatar URL is sent
		// with no file; otherwise the name goes with the temp file, which may not exist.
		// mAvatarUrl is non-null here because onCreate reads it with an empty-string default.
		if(imgFile.exists() && mIsTakePhoto) {//使用拍照的照片
			requestAccessToken(SuperID.formatInfo(this, "name", mName), imgFile);
		}else {						
			if(!mAvatarUrl.equals(""))			//优先使用原来头像
				requestAccessToken(SuperID.formatInfo(this, "name", mName,"avatar",mAvatarUrl), null);
			else
				requestAccessToken(SuperID.formatInfo(this, "name", mName), imgFile);
		}	
	}

	public void btnSave(View v){
		mEAnalytics.addEvent("010");
		gotoEditUserinfo(false);
	}
	
	/**
	 * Opens the edit screen with request code 105. isJump2Edit travels as the backfinish extra:
	 * true when onCreate jumps straight there, false from btnSave.
	 */
	private void gotoEditUserinfo(boolean isJump2Edit){
		Intent intent = new Intent(this, Aty_EditUserinfo.class);
		intent.putExtra("name", mName);
		intent.putExtra("backfinish", isJump2Edit);//从这个页面 直接显示编辑页面
		intent.putExtra("avatar", mAvatarUrl);
		intent.putExtra("intent_phonenum", mPhoneNum);
		this.startActivityForResult(intent, 105);		
	}
	
	public void btnSetMail(View v){
		mEAnalytics.addEvent("012");
		Intent intent = new Intent(Aty_Auth.this, Aty_SecureEmail.class);
		intent.putExtra("type", "judgefromnet");
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Switches on the result code, not the request code. Result 202 expects data with extras
		// carrying the new name, then redraws the avatar from the temp photo if one exists.
		switch (resultCode) {
		case 202: //返回到授权
			mName = data.getExtras().getString("name");
			mTvName.setText(SuperIDUtils.judgeChina(mName,20));
			File imgFile = new File(SDKConfig.TEMP_PATH+"/"+mPhoneNum+".JPEG");		
			if (imgFile != null && imgFile.exists()) {  	
				Bitmap bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH+"/"+mPhoneNum+".JPEG");     
				mIvAvatar.setImageBitmap(bitmap);  
	        }  			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets AUTH_BACK before finishing so the calling app sees the same result as from btnBack.
	 */
	@Override
	public void onBackPressed() {
		//返回至调用SDK的app
		setResult(SDKConfig.AUTH_BACK);	
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(MResource.getIdByName(this.getApplication(), "layout", "superid_activity_auth"));
		
		sInstance = this;
		ImageView iv_appicon = (ImageView) this.findViewById(MResource.getIdByName(this.getApplication(), "id","app_icon"));
		TextView tv_barTitle = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(), "id","bar_title"));
		mLoadingView = (LoadingView) this.findViewById(MResource.getIdByName(this.getApplication(), "id","wiget_loading"));
		mIvAvatar = (ImageView)this.findViewById(MResource.getIdByName(this.getApplication(), "id","avatar"));
		mTvName = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id","tv_name"));

		// Every extra except name falls back to a default when absent; getExtras() must be
		// non-null or these calls throw.
		mAppUserInfo = this.getIntent().getExtras().getString("intent_appuserinfo","");
		mPhoneNum = this.getIntent().getExtras().getString("intent_phonenum","");
		mRequestToken = Cache.getCached(Aty_Auth.this, "request_token");		
		mAppUid = this.getIntent().getExtras().getString("intent_appuid", null);
		mName = this.getIntent().getExtras().getString("name");
		mAvatarUrl = this.getIntent().getExtras().getString("avatar", "");
		File imgFile = new File(SDKConfig.TEMP_PATH+"/"+mPhoneNum+".JPEG");				
		// A non-empty avatar URL takes priority and is loaded by AsyncBitmapLoader; only without
		// one is the local temp photo decoded and shown.
		if(!mAvatarUrl.equals(""))
			new AsyncBitmapLoader().loadBitmap(this, mPhoneNum, mIvAvatar, mAvatarUrl, new AuthImageCallback(this));	
		else 
			if (imgFile != null && imgFile.exists()) {  								     //拍照后的头像    	
				Bitmap bitmap = BitmapFactory.decodeFile(SDKConfig.TEMP_PATH+"/"+mPhoneNum+".JPEG");     
				mIvAvatar.setImageBitmap(bitmap);  		
	        }  		
		mTvName.setText(SuperIDUtils.judgeChina(mName,20));
		tv_barTitle.setText(MResource.getIdByName(this.getApplication(), "string", "superid_title_auth"));
		
		// If the package is not found, the stack trace is logged and the icon view keeps what the
		// layout gave it.
		try {
			iv_appicon.setImageBitmap(SuperIDUtils.drawableToBitmap(getPackageManager().getApplicationIcon(getPackageName())));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (this.getIntent().getExtras().getBoolean("isjump2securemail")) {//需要绑定安全邮箱
			// If the activity is already finishing, onCreate returns here, which also skips the
			// isjump2edit check below.
			if (this.isFinishing()) {
				return;
			}
			// The dialog cannot be cancelled, so the user must confirm (SecureEmailClickListener)
			// or go back (CancelAuthDialogListener).
			new AlertDialog.Builder(this).setMessage(MResource.getIdByName(this.getApplication(), "string", "superid_tips_secureemailwarn")).setCancelable(false)
			  .setPositiveButton(MResource.getIdByName(this.getApplication(), "string", "superid_action_sure"), new SecureEmailClickListener(Aty_Auth.this))
			  .setNegativeButton(MResource.getIdByName(this.getApplication(), "string", "superid_action_back"), new CancelAuthDialogListener(Aty_Auth.this))
			  .show();
		}
		
		if(this.getIntent().getExtras().getBoolean("isjump2edit")){
			gotoEditUserinfo(true);
		} 
	}
	
	@Override
	protected void onDestroy() {
		// Buffered analytics are uploaded when this screen is destroyed; uploadAnalytics sends
		// nothing if no events are buffered.
		mEAnalytics.uploadAnalytics();
		super.onDestroy();		
	}
	
	/**
	 * Logs an event and sends the app user info from the intent to SuperID.updateAppInfo, with
	 * success and failure callbacks bound to this activity.
	 */
	protected void updateAppInfo(){
		mEAnalytics.addEvent("111");
		SuperID.updateAppInfo(this, mAppUserInfo, new AuthIntSuccessCallback(this), new AuthIntFailCallback(this));
	}
}
