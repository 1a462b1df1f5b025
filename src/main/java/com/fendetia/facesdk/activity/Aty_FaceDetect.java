/*
 * Runs the face-capture screen for the login, bind, verify or fakeid mode read from the launching
 * intent's "intent_action" extra, and sends the captured face to the network request for that
 * mode. onCreate sets the layout, binds the views, reads the extras and sets the title. It then
 * asks for an app token when none is cached, or goes straight to the first-step guide or to
 * detection. After a capture, mFaceCallback posts a dispatch task, and the success and failure
 * handlers open the guide panels or the phone and code popups. Panel buttons hide their panel, may
 * change action, and post a follow-up task 800 ms later.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkRebundle;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;
import com.fendetia.facesdk.net.MsdkVerify;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 界面逻辑
 *
 */
public class Aty_FaceDetect extends Aty_BaseFaceDetect {

	private TextView guideErrorPhoneText;
	private RelativeLayout layoutGuideStart

			; //覆盖层可见

	private RelativeLayout layoutGuideError, layoutGuideThree
			, layoutGuideLock, layoutGuideRegError
			, layoutGuideRebundle
			, layoutGuideFakeid;//弹出窗口
	private TextView guideThreePhoneText;
	int faceCountSetting;
	private TextView guideLockPhoneText;
	private TextView guideRegErrorPhoneText;
	private TextView guideRebundlePhoneText;

	PopLoginView loginView;
	PopRegistView registView;

	int retryCount;
	/**
	 * Set by showRegPopup and showGuideThree. btnRReg uses it as the default phone, and btnRecode
	 * uses it when isRegRecode is true.
	 */
	String phoneNum;//识别到的手机号码
	String lockPhoneNum;//手机被锁号码

	/**
	 * Starts as the "intent_action" extra, with INTENT_NOACTION as the default. btnGrrRescan and
	 * hidePopView switch it to INTENT_ACTION_BUNDLERESCAN, and btnGrbRebundle switches it to
	 * INTENT_ACTION_REBUNDLEACCOUNT, so the next capture follows the new mode.
	 */
	int action;
	int intentCount;
	String intentPhone, appUid, intentUserInfo, mName;
	/**
	 * Static, so it holds the value from the latest setupTitleBar call and is read through the
	 * class rather than through an instance.
	 */
	public static boolean sIsPhoneNull;// 跳转进来时手机号是否为空

	/**
	 * Read from the cache, not from the intent. An empty value makes setupTitleBar request a token
	 * first. Every network request carries this value.
	 */
	String mAppToken;

	/**
	 * One timer per activity. Each startCountdown schedules a new task on it.
	 */
	private final Timer timer = new Timer();
	TimerTask countdownTask;
	/**
	 * Only a default: startCountdown overwrites it with 60 before scheduling.
	 */
	int countdownSeconds = 120;// 默认倒计时

	String tempField;

	String tempCode = "";
	String tempPhone = "";
	/**
	 * Phone number sent by rebundleAccount.
	 */
	String accountPhone = "";
	String tempText = "";
	AlertDialog.Builder alertBuilder;

	int clickCount = 0;
	/**
	 * Chooses which loading task btnLLogin posts after the login popup closes.
	 */
	boolean needDelay = false;
	/**
	 * When true, btnRecode resends the code to phoneNum instead of reading the popup's phone
	 * fields.
	 */
	boolean isRegRecode = false;
	/**
	 * Only showGuideError and showGuideRegError set this, to "GuideError" or "GuideRegError".
	 * hidePopView reads it to know which panel a back press should close.
	 */
	private String popState;
	/**
	 * When true, onDestroy skips the analytics upload.
	 */
	boolean skipUpload = false;
	String isBusiness = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAddData = true;
		// Stored as a string, with "false" as the default when the config key is absent.
		isBusiness = SuperIDUtils.getSuperIDConfig(mContext, "is_business", "false");
		// The layout must be set before initFaceDetect and bindViews, because findViewById finds
		// nothing until then.
		setContentView(MResource.getIdByName(mContext, "layout", "superid_activity_facedete"));
		initFaceDetect();
		bindViews();
		// Must come before setupTitleBar, which switches on action and tests mAppToken, both set
		// here.
		readIntentExtras();
		setupTitleBar();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		if(!skipUpload) {
			mEAnalytics.uploadAnalytics();
		}
		super.onDestroy();
	}

	/**
	 * Disables the popup's code button, then sets a 60-second budget and schedules a fresh task on
	 * the shared timer with no delay and a 1000 ms period.
	 */
	final void startCountdown() {
		registView.identifyCodeSetUnable();
		countdownTask = new CountdownTask(this);
		countdownSeconds = 60;
		timer.schedule(countdownTask, 0, 1000);
	}

	//==========================================
	// Network Methods
	//==========================================

	/*
	 *
	 * 请求apptoken
	 *
	 */
	final void requestAppToken() {
		// Shows an init message while the token is fetched. One callback object handles the
		// success result and the other handles the failure.
		mLoadingView.showLoading(mContext.getResources().getString(
				MResource.getIdByName(mContext, "string","superid_tips_init" )));
		SuperID.requestApptoken(mContext,
				new FaceDetectSuccessCallback(this),
				new TokenFailCallback2(this));
	}

	/*
	 * 获取验证码
	 */
	final void requestAuthCode(String phone) {
		// The popup is marked as requesting and its SMS button timer is started before the request
		// goes out. The failure handler also receives the phone so it can react to that number.
		registView.requestCode();
		registView.setSMSBtnStarTime();
		new MsdkGetAuthCode(mContext, mAppToken, phone,
				new SmsCodeSuccessHandler(this), new SmsCodeFailHandler(
						this, phone));
	}

	/*
	 * 请求登录
	 */
	final void requestLogin(String phone) {
		mEAnalytics.addEvent("110");
		// Sends the captured face file with the cached "position" and the string "none". Both
		// handlers get the phone so they can open guides for that number.
		new MsdkLogin(mContext, mFile, mAppToken, phone, "none", Cache.getCached(mContext,
				"position"), new LoginSuccessHandler(this, phone),
				new LoginFailHandler(this, phone));
	}

	/*
	 * 验证校验码
	 */
	final void requestToken(String code, String phone) {
		// An empty phone sends nothing and leaves the loading view hidden. Otherwise analytics
		// event "108" is logged and the code is checked together with the face file.
		if (!phone.isEmpty()) {
			mLoadingView.showLoading("");
			mEAnalytics.addEvent("108");
			new MsdkRequestToken(mContext, mFile, mAppToken, phone, code,
					"none", Cache.getCached(mContext,
					"position"),
					new TokenSuccessHandler(this, code), new TokenFailHandler(
							this, code, phone));
		}
	}

	/*
	 * 授权
	 */
	final void requestAuthorized(String code, String phone) {
		// Unlike the other requests, no face file is sent here, only the code and the phone.
		new MsdkAuthorized(mContext, mAppToken, code, phone, new AuthResultHandler(
				this, phone, code), new AuthFailHandler(this, phone, code));
	}

	/*
	 * 解封
	 */
	final void requestThawAccount(String phone) {
		// Sends the face file to lift the lock on this phone. The failure callback keeps the phone
		// so it can show it again.
		new MsdkThawAccount(mContext, mFile, mAppToken, phone, "none", Cache.getCached(mContext,
				"position"), new ThawSuccessCallback(this), new ThawFailCallback(
				this, phone));
	}

	/*
	 * 注册
	 */
	final void requestFastSignup() {

		// Loads the stored face image from TEMP_PATH, crops it to an avatar and saves it as
		// "fakeidImg" at quality 80. The file opened on the next line must match where that save
		// writes.
		Bitmap bmp = SuperIDUtils.getBitmapByPath(mContext,SDKConfig.TEMP_PATH + "/face.bin");

		SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(mContext,bmp), "fakeidImg", 80);
		File avataImg = new File(SDKConfig.TEMP_PATH + "/fakeidImg.JPEG");

		// The upload uses two parts: "face" is the captured face file and "avatar" is the cropped
		// picture. No phone is sent, only appUid and the intent's user info.
		Map<String, File> mFilesMap = new HashMap<String, File>();
		mFilesMap.put("face", mFile);
		mFilesMap.put("avatar",avataImg); //用于传一张人脸照片

		new MsdkFastSignup(mContext, mFilesMap, mAppToken,
				null, Cache.getCached(mContext,
				"position"), appUid, intentUserInfo, new FastSignupSuccessHandler(
				this), new FastSignupFailHandler(this));
	}

	/*
	 * 重新捆绑，验证身份
	 */
	final void rebundleAccount() {
		// The dialog builder is created here so the callbacks can build their prompts on it. The
		// request sends accountPhone, not an argument.
		mLoadingView.showLoading("");
		alertBuilder = new AlertDialog.Builder(this);
		new MsdkRebundleAccount(mContext, mFile, mAppToken,
				accountPhone, "none", Cache.getCached(mContext,
				"position"),
				new RebundleSuccessCallback(this), new FaceDetectFailCallback(
						this));
	}

	/*
	 * 请求重新绑定
	 */
	final void requestRebundle(String code, String phone) {
		// As in requestToken, an empty phone sends nothing.
		if (!phone.isEmpty()) {
			mEAnalytics.addEvent("109");
			mLoadingView.showLoading("");
			new MsdkRebundle(mContext, mFile, mAppToken, phone,
					code, "none", Cache.getCached(mContext, "position"),
					new LoginSuccessCallback(this, code), new LoginFailCallback(
					this, code, phone));
		}

	}

	/*
	 * 验证身份
	 */
	final void requestVerify() {
		mLoadingView.showLoading("");
		// Verification identifies the user by the cached "access_token" instead of by a phone
		// number.
		new MsdkVerify(mContext, mFile, mAppToken, Cache
				.getCached(mContext, "access_token"), new VerifyResultHandler(this),
				new DetectFailHandler(this));
	}

	//==========================================
	// Callback
	//==========================================

	// 活体检测HOOK
	@Override
	protected void mFaceCallback() {
		super.mFaceCallback();
		mViewContain.setVisibility(View.VISIBLE);
		mLoadingView.showLoading("");
		// Container and loading view are shown at once. The request for the current flow follows after 500 ms.
		mHandler.postDelayed(new StateDispatchRunnable(this), 500);
	}

	// 显示引导窗口或开始人脸检测
	final void showFirstStepOrFace(){
		// The fakeid mode always shows its own guide. Otherwise a cached "isfirststep" of "no"
		// goes straight to detection, and any other value shows the start guide. Storing "yes"
		// here does not skip the guide next time, because only "no" does.
		if(action == SDKConfig.INTENT_ACTION_FAKEID){
			//新的弹出窗口
			showGuideFakeid();
		} else{
			if(Cache.getCached(mContext, "isfirststep").equals("no")) {
				faceDetection();
			}else {
				//新的弹出窗口
				showGuideStart();
				Cache.saveCached(mContext, "isfirststep", "yes");
			}
		}
	}

	// 显示登录窗口
	final void showLoginPopView() {
		// Sets up the country code and resets the form before the popup becomes visible, then
		// fades it in over 500 ms and opens the keyboard.
		loginView.countryCode();
		loginView.initShow();
		loginView.setVisibility(View.VISIBLE);
		loginView.startAnimation(SAnimation.animShow(mContext,500));
		loginView.showKeyBoard();
	}

	// 显示输入验证码弹窗
	final void showRegPopup(String phone) {
		registView.initIdentifyCode(this);
		// With a known phone, the number is kept in phoneNum and a code is requested at once. With
		// null, the popup shows its phone input and no request is sent.
		if (phone != null) {
			phoneNum = phone;
			registView.hasPhoneShow(phone);
			requestAuthCode(phone);
		} else {
			registView.noPhoneShow();

		}

		// Stores the phone, or null, on the popup. btnRecode falls back to this value when the
		// country-code field is hidden.
		registView.mTvREdPhonetexting=phone;
		registView.setVisibility(View.VISIBLE);
		registView.startAnimation(SAnimation.animShow(mContext,500));
	}

	// 展示覆盖层
	private void showGuideStart(){
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideStart.setVisibility(View.VISIBLE);
		layoutGuideStart.setAnimation(SAnimation.animShow(mContext, 500));
	}

	// 隐藏覆盖层
	private void hideGuideStart(){
		layoutGuideStart.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideStart.setVisibility(View.GONE);
	}

	// 弹出提示窗口
	private void showGuideFakeid(){
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideFakeid.setVisibility(View.VISIBLE);
		layoutGuideFakeid.setAnimation(SAnimation.animShow(mContext, 500));
	}

	// 隐藏提示窗口
	private void hideGuideFakeid(){
		layoutGuideFakeid.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideFakeid.setVisibility(View.GONE);
	}

	// 人脸识别失败，引导窗口
	final void showGuideError(String phone) {
		// Shows a plus sign followed by elements 0 and 1 of resolveStringPhone's result, which is
		// called twice.
		guideErrorPhoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideError.setVisibility(View.VISIBLE);
		layoutGuideError.setAnimation(SAnimation.animShow(mContext, 500));
		// Only this panel and the reg-error panel make the root clickable and set popState, so
		// back-press handling in hidePopView covers just these two.
		mRlroot.setClickable(true);
		popState = "GuideError";
	}

	// 注册未通过，引导窗口
	final void showGuideRegError(String phone) {
		guideRegErrorPhoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideRegError.setVisibility(View.VISIBLE);
		layoutGuideRegError.setAnimation(SAnimation.animShow(mContext, 500));
		mRlroot.setClickable(true);
		popState = "GuideRegError";
	}

	// 重新绑定引导窗口
	final void showGuideRebundle(String phone) {
		guideRebundlePhoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideRebundle.setVisibility(View.VISIBLE);
		layoutGuideRebundle.setAnimation(SAnimation.animShow(mContext, 500));
	}

	// 第3次重新绑定引导窗口
	final void showGuideThree(String phone) {
		guideThreePhoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		// phoneNum is stored so later actions from this panel can reuse the number.
		phoneNum = phone;
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideThree.setVisibility(View.VISIBLE);
		layoutGuideThree.setAnimation(SAnimation.animShow(mContext, 500));
	}

	// 手机被锁弹窗
	final void showGuideLock(String phone) {
		guideLockPhoneText.setText("+" + SuperIDUtils.resolveStringPhone(phone)[0] + SuperIDUtils.resolveStringPhone(phone)[1]);
		// Kept separate from phoneNum so the unfreeze path uses the locked number.
		lockPhoneNum = phone;
		mViewContain.setVisibility(View.VISIBLE);
		layoutGuideLock.setVisibility(View.VISIBLE);
		layoutGuideLock.setAnimation(SAnimation.animShow(mContext, 500));
	}

	private void hideGuideError() {
		layoutGuideError.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideError.setVisibility(View.GONE);
		// Undoes the root clickability set in showGuideError.
		mRlroot.setClickable(false);
	}

	private void hideGuideRegError() {
		layoutGuideRegError.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideRegError.setVisibility(View.GONE);
		mRlroot.setClickable(false);
	}

	private void hideGuideRebundle() {
		layoutGuideRebundle.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideRebundle.setVisibility(View.GONE);
	}

	private void hideGuideThree() {
		layoutGuideThree.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideThree.setVisibility(View.GONE);
	}

	private void hideGuideLock() {
		layoutGuideLock.setAnimation(SAnimation.animHide(mContext,500));
		layoutGuideLock.setVisibility(View.GONE);
	}

	//==========================================
	// EventHandler
	//==========================================

	// 登录弹窗选择国家监听
	public void btnLSelectCountry(View v) {
		mEAnalytics.addEvent("004");
		registView.hideRbedKeyBoard();
		// The same code is sent as an extra and as the request code. onActivityResult only accepts
		// a result whose code equals it.
		Intent mIntent = new Intent(mContext, Aty_CountryPage.class);
		mIntent.putExtra("requestcode", SDKConfig.REQUESTCODE_LCOUNTRYSELE);
		startActivityForResult(mIntent, SDKConfig.REQUESTCODE_LCOUNTRYSELE);
	}

	// 点击返回按钮监听
	public void btnBack(View v) {
		mEAnalytics.addEvent("000");
		// The camera is paused and reset before finish so the preview is released as the screen
		// closes.
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
		loginView.hideKeyBoard();
		finish();
	}

	// 点击获取校验码监听
	public void btnLLogin(View v) {
		mEAnalytics.addEvent("003");
		// The phone is read while the popup still holds it. The request task runs 500 ms later,
		// which matches the hide animation.
		String phone = loginView.formatPhone();

		loginView.wigetUnable();
		loginView.hideKeyBoard();
		loginView.setAnimation(SAnimation.animHide(mContext,500));
		loginView.setVisibility(View.GONE);
		if (!needDelay) {
			mHandler.postDelayed(new ShowLoadingTask(this, phone), 500);
		} else {
			mHandler.postDelayed(new ShowSureLoadingTask(this, phone), 500);
		}

	}

	// 点击发送验证码清除手机号码监听
	public void btnLEdClear(View v) {
		loginView.edphoneSetText("");
		mEAnalytics.addLoginPhoneClear(1);
	}

	// 返回键点击监听
	@Override
	protected void hidePopView() {
		// Back on the reg-error panel does the same as its rescan button. Any other popState only
		// reaches the base class call.
		if(popState.equals("GuideError")){
			mEAnalytics.addEvent("201");
			hideGuideError();
		}else if(popState.equals("GuideRegError")){
			mEAnalytics.addEvent("210");
			// Same as btnGrrRescan.
			action = SDKConfig.INTENT_ACTION_BUNDLERESCAN;
			hideGuideRegError();
			mHandler.postDelayed(new RestartDetectTaskB(this), 800);
		}
		super.hidePopView();
	}

	// 注册弹窗选择国家监听
	public void btnRSelectCountry(View v) {
		mEAnalytics.addEvent("004");
		registView.hideRbedKeyBoard();
		Intent mIntent = new Intent(mContext, Aty_CountryPage.class);
		mIntent.putExtra("requestcode", SDKConfig.REQUESTCODE_RCOUNTRYSELE);
		startActivityForResult(mIntent, SDKConfig.REQUESTCODE_RCOUNTRYSELE);
	}

	// 注册弹窗注册按钮监听
	public void btnRReg(View v) {
		mEAnalytics.addEvent("006");
		// Uses the number typed in the popup when its phone field is visible, otherwise phoneNum.
		// The code is read after hiding, and the auth task runs 500 ms later.
		String registPhone = phoneNum;
		if (registView.rbedphoneVisible()) {
			registPhone = registView.subPhone();
		}
		registView.setAnimation(SAnimation.animHide(mContext,500));
		registView.setVisibility(View.GONE);
		String registCode = registView.edCode();

		registView.btnRegShow();
		mHandler.postDelayed(new AuthDelayedRunnable(this, registPhone, registCode), 500);
	}

	// 注册弹窗重新获取校验码
	public void btnRecode(View v) {
		mEAnalytics.addEvent("005");
		// Picks the number in this order: phoneNum if isRegRecode, then the typed phone if the
		// country-code field is visible, else the value stored by showRegPopup.
		String phone = isRegRecode ? phoneNum : (registView.rcountrycodeVisible() ? registView.subPhone() : registView.mTvREdPhonetexting);

		requestAuthCode(phone);
	}

	// 注册弹窗清除注册手机号码
	public void btnRbEdClear(View v) {
		registView.edphoneSetText("");
		mEAnalytics.addRegistPhoneClear(1);
	}

	// 登陆弹窗阅读协议监听
	public void btnAgree(View v) {
		mEAnalytics.addEvent("007");
		startActivity(new Intent(mContext, Aty_AgreeItem.class));
		loginView.hideKeyBoard();
	}

	// 人脸认错弹窗“重新识别”监听
	public void btnGrrRescan(View v) {
		mEAnalytics.addEvent("210");
		// action changes before the restart so the next capture runs the bundle-rescan flow.
		action = SDKConfig.INTENT_ACTION_BUNDLERESCAN;
		hideGuideRegError();
		mHandler.postDelayed(new RestartDetectTaskB(this), 800);
	}

	//人脸识别乱配弹窗“重新识别”监听
	public void btnGrRescan(View v) {
		mEAnalytics.addEvent("201");
		hideGuideError();
		mHandler.postDelayed(new RestartDetectTask(this), 800);
	}

	//人脸识别乱配弹窗“换一个登陆”监听
	public void btnGrChange(View v) {
		mEAnalytics.addEvent("202");
		hideGuideError();
		mHandler.postDelayed(new ResetStateTask(this), 800);
	}

	//手机被锁弹窗“退出登陆”监听
	public void btnGlExit(View v) {
		mEAnalytics.addEvent("213");
		// Ends the flow and reports a failed login to the caller.
		setResult(SDKConfig.LOGINFAIL);
		finish();
	}

	//手机被锁弹窗“解封”监听
	public void btnGlUnfreeze(View v) {
		mEAnalytics.addEvent("214");
		hideGuideLock();
		// Waits 800 ms, longer than the 500 ms hide animation, before starting the unfreeze task.
		mHandler.postDelayed(new UnfreezeTask(this), 800);
	}

	//第3次重新绑定弹窗“退出登陆”监听
	public void btnGr3Out(View v) {
		mEAnalytics.addEvent("204");
		setResult(SDKConfig.LOGINFAIL);
		finish();
	}

	//第3次重新绑定弹窗“重新绑定”监听
	public void btnGr3Rebundle(View v) {
		mEAnalytics.addEvent("203");
		hideGuideThree();
		mHandler.postDelayed(new BundleModeTask(this), 800);
	}

	//重新绑定弹窗“重新识别”监听
	public void btnGrbRebundle(View v) {
		mEAnalytics.addEvent("211");
		// Switches to the rebundle-account mode before detection restarts.
		action = SDKConfig.INTENT_ACTION_REBUNDLEACCOUNT;
		hideGuideRebundle();
		mHandler.postDelayed(new RestartDetectTaskC(this), 800);
	}

	//重新绑定弹窗“退出”监听
	public void btnGrbExit(View v) {
		mEAnalytics.addEvent("212");
		// Reports a failed bind to the caller.
		setResult(SDKConfig.BUNDLEFAIL);
		finish();
	}

	//第一次进入显示的弹窗“开始登陆”或“开始注册”监听
	public void btnGuideStart(View v) {
		mEAnalytics.addEvent("200");
		hideGuideStart();
		// The first-step flag is handled by the task posted here, after the guide has faded out.
		mHandler.postDelayed(new ResetFirstStepTask(this), 800);
	}

	// fakeid引导弹窗监听
	public void btnGuideFakeid(View v) {
		hideGuideFakeid();
		mHandler.postDelayed(new ResetDetectTask(this), 800);
	}

	//==========================================
	// Activity Methods
	//==========================================

	// 结果处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A country pick only counts when the result code equals the request code, and the
		// matching popup gets the name and code. Any other request forwards 106, AUTH_SUCCESS or
		// AUTH_BACK to the caller and finishes. Other result codes leave the screen open.
		if (requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
			switch (resultCode) {
				case SDKConfig.REQUESTCODE_LCOUNTRYSELE:
					loginView.setCountryCode(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
					break;
			}
		} else if (requestCode == SDKConfig.REQUESTCODE_RCOUNTRYSELE) {
			switch (resultCode) {
				case SDKConfig.REQUESTCODE_RCOUNTRYSELE:
					registView.countryCodeSetText(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
					break;
			}
		} else {
			switch (resultCode) {

				case 106:
					setResult(106);
					finish();
					break;
				case SDKConfig.AUTH_SUCCESS:
					Intent resultData = new Intent();
					// On success the caller receives the uid and phone from the cache, not from
					// data.
					resultData.putExtra("uid", Cache.getCached(mContext, "uid"));
					resultData.putExtra("phone", Cache.getCached(mContext, "phone"));
					setResult(SDKConfig.AUTH_SUCCESS, resultData);

					finish();
					break;
				case SDKConfig.AUTH_BACK:
					setResult(SDKConfig.AUTH_BACK);
					finish();
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		mEAnalytics.addEvent("000");
		super.onBackPressed();
	}

	//==========================================
	// Util Methods
	//==========================================

	// 读取intent参数
	private void readIntentExtras(){
		// The launching intent must carry an extras bundle. The phone and uid default to null, the
		// user info to "" and the count to 0.
		mAppToken = Cache.getCached(mContext, "app_token");
		intentPhone = getIntent().getExtras().getString("intent_phonenum", null);
		appUid = getIntent().getExtras().getString("intent_appuid", null);
		action = getIntent().getExtras().getInt("intent_action", SDKConfig.INTENT_NOACTION);
		intentUserInfo = getIntent().getExtras().getString("intent_userinfo", "");
		intentCount = getIntent().getExtras().getInt("intent_count", 0);
	}

	// 绑定控件
	private void bindViews(){
		guideErrorPhoneText = (TextView) findViewById(MResource.getIdByName(mContext, "id", "gr_tv1" ));
		guideThreePhoneText = (TextView) findViewById(MResource.getIdByName(mContext, "id", "gr3_tv1" ));
		guideLockPhoneText = (TextView) findViewById(MResource.getIdByName(mContext, "id", "gl_tv1" ));
		guideRegErrorPhoneText = (TextView) findViewById(MResource.getIdByName(mContext, "id", "grr_tv1" ));
		guideRebundlePhoneText = (TextView) findViewById(MResource.getIdByName(mContext, "id", "grb_tv1" ));

		loginView = (PopLoginView) findViewById(MResource.getIdByName(mContext, "id", "pop_loginview" ));
		registView = (PopRegistView) findViewById(MResource.getIdByName(mContext, "id", "pop_registview" ));

		layoutGuideStart = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guidestart" ));

		layoutGuideError = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guideerror" ));
		layoutGuideThree = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guideerthree"));
		layoutGuideRegError = (RelativeLayout)findViewById(MResource.getIdByName(mContext, "id", "rl_guideregerror" ));
		layoutGuideLock = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guidelock" ));
		layoutGuideRebundle = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guiderebundle" ));
		layoutGuideFakeid = (RelativeLayout) findViewById(MResource.getIdByName(mContext, "id", "rl_guidefakeid" ));

	}

	//根据不同模式设置标题栏
	private void setupTitleBar(){

		// The title and an analytics event depend on action. finish() does not return, so the
		// token or guide step below still runs after an unknown action.
		switch (action) {
			case SDKConfig.INTENT_ACTION_LOGIN:		// 用户登录
				mEAnalytics.addEvent("193");
				mTvBarTitle.setText(MResource.getIdByName(mContext, "string","superid_title_login" ));
				break;
			case SDKConfig.INTENT_ACTION_BUNDLE:		// 用户绑定
				mEAnalytics.addEvent("192");
				mTvBarTitle.setText(MResource.getIdByName(mContext, "string","superid_title_bundle" ));
				break;
			case SDKConfig.INTENT_ACTION_VERIFY:		// 获取用户身份认证，当前是通过人脸识别方式
				mEAnalytics.addEvent("191");
				mTvBarTitle.setText(MResource.getIdByName(mContext, "string","superid_title_verify" ));
				break;
			case SDKConfig.INTENT_ACTION_FAKEID:
				mTvBarTitle.setText(MResource.getIdByName(mContext, "string", "superid_title_fakeid"));
				break;
			default:
				DebugMode.error((mContext.getResources().getString(
						MResource.getIdByName(mContext, "string","superid_tips_actionnull" ))));
				finish();
		}



		// An empty cached token is fetched first. Otherwise the guide or detection starts at once.
		if(mAppToken.equals("")){
			requestAppToken();
        } else{
            showFirstStepOrFace();
        }

		if(intentPhone == null){
			sIsPhoneNull = true;
		}else{
			sIsPhoneNull = false;
		}

	}

	@Override
	public void onPause() {
		// If the error panel, the reg-error panel or the registration popup is showing, the base
		// class's mIsOnNightMode is cleared before the base pause runs.
		if( layoutGuideError.getVisibility() == View.VISIBLE || layoutGuideRegError.getVisibility() == View.VISIBLE
				|| registView.getVisibility() == View.VISIBLE ){
			mIsOnNightMode = false;
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
