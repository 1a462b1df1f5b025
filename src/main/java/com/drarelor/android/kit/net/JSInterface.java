/*
 * Lets JavaScript in a web page drive the native app. Methods marked @JavascriptInterface become
 * callable from page scripts once this object is added to a WebView, and Android runs them on a
 * WebView thread rather than the main thread. Every call acts on the single Activity passed to the
 * constructor. Calls either start or close activities directly, or post EventBus events (share,
 * detail jump, test pack created) that other components handle. Relative page URLs get
 * ApiEndpoints2.cdnHost prepended, and image paths get ApiEndpoints.imageBaseUrl. Most numeric
 * arguments arrive as strings and are checked with StringUtils.isDigits before being parsed.
 */
package com.drarelor.android.kit.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import com.j.prettylogger.Logger;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.event.MessageHolder;
import com.drarelor.android.kit.event.RangeBounds;
import com.drarelor.android.kit.event.ShareState;
import com.drarelor.android.kit.event.TestPackCreatedEvent;
import com.drarelor.android.kit.event.share.ShareByTypeEvent;
import com.drarelor.android.kit.player.ActivityStack2;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.pay.PayManager;
import com.drarelor.android.part.question.activity.AskQuestionActivity;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.DownloadHelper;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class JSInterface {
	public final static String JS_NAME = "QWebview";
	/**
	 * Host activity: the context for every Intent, and the target of finish() calls from page
	 * scripts.
	 */
	Activity mActivity;
	private long lastTime = 0L;
	private String consultantName;

	public JSInterface(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Resolves a fully qualified class name by reflection and starts it with no extras. If the
	 * name is unknown, the stack trace is printed and nothing starts; an empty name is ignored.
	 */
	@JavascriptInterface
	public void startActivity(String activityName) {
		if (!TextUtils.isEmpty(activityName)) {

			Class clz = null;
			try {
				clz = Class.forName(activityName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			if (clz != null) {
				Intent intent = new Intent(mActivity, clz);

				mActivity.startActivity(intent);
			}

		}

	}

	/** 参数形如 class#123，123 作为 id 传给目标页面 */
	@JavascriptInterface
	public void startActivityWithId(String activityName) {
		// Example: "a.b.FooActivity#123" splits into ["a.b.FooActivity", "123"], so FooActivity
		// starts with extra "id" = "123", passed as a String rather than an int. Input with no
		// "#", more than one "#", or a non-digit suffix such as "a#b#1" or "a#x" starts nothing.
		if (!TextUtils.isEmpty(activityName)) {
			String[] activityNameArr = activityName.split("#");

			if (activityNameArr != null && activityNameArr.length == 2
					&& StringUtils.isDigits(activityNameArr[1])) {
				Class clz = null;
				try {
					clz = Class.forName(activityNameArr[0]);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				if (clz != null) {
					Intent intent = new Intent(mActivity, clz);
					intent.putExtra("id", activityNameArr[1]);
					mActivity.startActivity(intent);
				}
			}

		}

	}

	@JavascriptInterface
	public void toAskQuestion() {
		Logger.debug("toAskQuestion--");
		Intent intent = new Intent(mActivity, AskQuestionActivity.class);

		mActivity.startActivity(intent);
	}

	/**
	 * The value the page calls a session id is stored through UiUtils.setUserId.
	 */
	@JavascriptInterface
	public void saveSessionIdToAndroid(String sessionId) {

		UiUtils.setUserId(sessionId);
	}

	@JavascriptInterface
	public void toConsultationTask(String consultationId) {
		// finish() only schedules the close, so mActivity can still serve as the context for
		// opening the desk just below.
		mActivity.finish();

		ConsultationIntentInfo intentInfo = new ConsultationIntentInfo();

		// The desk is opened as a received consultation (isReceived 1) that was not an invitation
		// (isInvited 0).
		intentInfo.isInvited = 0;
		intentInfo.isReceived = 1;
		intentInfo.consultationId = Integer.parseInt(consultationId);

		Navigator.openConsultationDesk(mActivity, intentInfo);

		// postSticky keeps the MessageHolder in EventBus after posting, so a subscriber that
		// registers later, such as the newly opened screen, still receives the consultation id.
		EventBus.getDefault().postSticky(new MessageHolder(consultationId));
	}

	/**
	 * Opens the URL in a new TestSystemActivity. The current one closes only when shouldFinish is
	 * exactly "yes"; any other value, null included, keeps it open.
	 */
	@JavascriptInterface
	public void startWebviewActivity(String sourceUrl, String shouldFinish) {
		if (!TextUtils.isEmpty(sourceUrl)) {
			Intent intent = new Intent(mActivity, TestSystemActivity.class);

			// The check uses contains, not startsWith: any string with a scheme anywhere is kept
			// as is. Example: "page/a.html" becomes cdnHost + "page/a.html".
			if (!sourceUrl.contains("http://")
					&& !sourceUrl.contains("https://")) {
				sourceUrl = ApiEndpoints2.cdnHost + sourceUrl;
			}

			intent.putExtra("url", sourceUrl);

			mActivity.startActivity(intent);

			if ("yes".equals(shouldFinish)) {
				mActivity.finish();
			}
		}

	}

	/**
	 * Single-argument overload: same URL handling as above, but it never closes the current
	 * activity.
	 */
	@JavascriptInterface
	public void startWebviewActivity(String sourceUrl) {
		if (!TextUtils.isEmpty(sourceUrl)) {
			Logger.debug(sourceUrl);
			
			Intent intent = new Intent(mActivity, TestSystemActivity.class);

			if (!sourceUrl.contains("http://")
					&& !sourceUrl.contains("https://")) {
				sourceUrl = ApiEndpoints2.cdnHost + sourceUrl;
			}

			intent.putExtra("url", sourceUrl);

			mActivity.startActivity(intent);

		}

	}

	@JavascriptInterface
	public void setInTesting() {
		// Marks the host page dirty; when the host is any other activity type, this does nothing.
		if (mActivity instanceof TestSystemActivity) {
			((TestSystemActivity) mActivity).setDirty(true);
		}
	}

	@JavascriptInterface
	public void finishActivity() {

		mActivity.finish();
	}

	@JavascriptInterface
	public void startNewAndClosePrevious(String sourceUrl, String closeCount) {

		Logger.debug("startNewAndClosePrevious ___   url:" + sourceUrl
				+ "  count:" + closeCount);

		// Both arguments must be valid, or nothing happens. Example: ("quiz.html", "2") gives
		// count 2 and a CDN-prefixed URL, both handed to ActivityStack2.startWithFinishLimit. A
		// count such as "-1" or "" fails isDigits.
		if (!TextUtils.isEmpty(sourceUrl)
				&& StringUtils.isDigits(closeCount)) {

			int count = Integer.parseInt(closeCount);

			if (!sourceUrl.contains("http://")
					&& !sourceUrl.contains("https://")) {
				sourceUrl = ApiEndpoints2.cdnHost + sourceUrl;
			}

			ActivityStack2.getInstance().startWithFinishLimit(mActivity,
					sourceUrl, count);

		}
	}

	@JavascriptInterface
	public void showToast(String message) {
		ToastUtils.show(message);
	}

	/**
	 * testName is not used; only a bare TestPackCreatedEvent is posted.
	 */
	@JavascriptInterface
	public void onCreateTestPackSuccess(String testName) {

		EventBus.getDefault().post(new TestPackCreatedEvent());
	}

	@JavascriptInterface
	public void shareQRCode(String title, String desc, String imageUrl) {

		Logger.debug("imageUrl:" + imageUrl + "  title:" + title + "  desc:" + desc);

		// The QR image URL fills both the image field and the fourth ShareInfo field.
		ShareInfo shareInfo = new ShareInfo(title, desc, imageUrl, imageUrl);

		EventBus.getDefault().post(new ShareState(shareInfo, true));

	}

	@JavascriptInterface
	public void saveQRCode(String imageUrl, String imageKey, String desc) {

		// Relative paths are prefixed with imageBaseUrl, not the CDN host that the page URLs use.
		if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
			imageUrl = ApiEndpoints.imageBaseUrl + imageUrl;
		}

		if (TextUtils.isEmpty(imageKey)) {
			// With no key given, a file name is derived from the URL, using "image" as the
			// disposition and image/jpeg as the MIME type for guessing.
			imageKey = URLUtil.guessFileName(imageUrl, "image", "image/jpeg");
		}

		Logger.debug("url:" + imageUrl + "  title:" + imageKey + "  desc:" + desc);

		DownloadHelper.downloadPic(imageUrl, imageKey, new ResultCallback() {

			@Override
			public void onSuccess(Object data, String path) {

				// The saved path is passed to FileUtils.refreshGallery before the toast reports
				// where the image went.
				FileUtils.refreshGallery(mActivity, path);

				ToastUtils.show("图片已保存到：" + path);

			}

			@Override
			public void onProgress(long persent, long total) {

				super.onProgress(persent, total);
			}

			@Override
			public void onError(String msg) {

				super.onError(msg);

				ToastUtils.show("图片下载失败：" + msg);

				Logger.debug(msg);
			}

		});

	}

	@JavascriptInterface
	public void setShareReportContent(String title, String desc,
			String imageUrl, String shareContent) {

		// Same share flow as shareQRCode, but the fourth ShareInfo field is the page-supplied
		// share content.
		ShareInfo shareInfo = new ShareInfo(title, desc, imageUrl, shareContent);

		EventBus.getDefault().post(new ShareState(shareInfo, true));

	}

	@JavascriptInterface
	public void setShareWithUrl(String cid, String title, String desc,
			String imageUrl, String shareUrl) {

		// The five-argument ShareInfo carries cid last. The object is logged as JSON before the
		// ShareState is posted.
		ShareInfo shareInfo = new ShareInfo(title, desc, imageUrl, shareUrl,
				cid);

		Logger.json(JsonUtils.toJson(shareInfo));

		EventBus.getDefault().post(new ShareState(shareInfo, true));

	}

	@JavascriptInterface
	public void shareByType(String cid, String title, String desc,
			String imageUrl, String shareUrl, String shareType) {

		ShareInfo shareInfo = new ShareInfo(title, desc, imageUrl, shareUrl,
				cid);

		Logger.json(JsonUtils.toJson(shareInfo));
		// ShareInfo is built and logged in every case, but the ShareByTypeEvent is posted only
		// when shareType is all digits.
		if (StringUtils.isDigits(shareType)) {
			EventBus.getDefault().post(
					new ShareByTypeEvent(shareInfo, Integer
							.parseInt(shareType)));
		}
	}

	@JavascriptInterface
	public void jumpToDetail(String objId, String type) {

		// Both ids must be digit strings. Note the argument order: RangeBounds receives the type
		// first and the object id second, e.g. ("15", "3") posts RangeBounds(3, 15).
		if (StringUtils.isDigits(objId) && StringUtils.isDigits(type)) {

			int objectId = Integer.parseInt(objId);
			int pushType = Integer.parseInt(type);

			EventBus.getDefault().post(new RangeBounds(pushType, objectId));

		}

	}

	@JavascriptInterface
	public void setSmileWeeklyShareInfo(String title, String desc,
			String imageUrl, String shareUrl) {
		ShareInfo shareInfo = new ShareInfo(title, desc, imageUrl, shareUrl);

		EventBus.getDefault().post(new ShareState(shareInfo, true));

	}

	@JavascriptInterface
	public void toPay(String consultationType, String testId, String psychologistId) {
		// Type 0 orders a detailed report with only testId. Type 1 orders a report reading and
		// also needs a digit psychologistId, sent as "staffId". Any other type, or a non-digit
		// testId, creates no order. Example: ("1", "42", "7") sends {testId=42, staffId=7} to the
		// reportReading endpoint.
		if (StringUtils.isDigits(consultationType) && StringUtils.isDigits(testId)) {
			int type = Integer.parseInt(consultationType);
			if (type == 0) { // 测评详情

				Map<String, String> params = new HashMap<>();
				params.put("testId", testId);

				PayManager.getInstance().createOrder(mActivity, params, "/api/order/testing/create/detailReport/v1.json");
			} else if (type == 1) { // 判读

				if (StringUtils.isDigits(psychologistId) && StringUtils.isDigits(psychologistId)) {

					Map<String, String> params = new HashMap<>();
					params.put("testId", testId);
					params.put("staffId", psychologistId);

					PayManager.getInstance().createOrder(mActivity, params, "/api/order/testing/create/reportReading/v1.json");
				}

			}
		}

	}

	@JavascriptInterface
	public void toConsultantHome(String staffId) {

		// staffId is passed through without any digit check.
		Navigator.openConsultantHome(mActivity, staffId);

	}

}
