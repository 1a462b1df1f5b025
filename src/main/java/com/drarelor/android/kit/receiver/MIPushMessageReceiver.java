/*
 * Receives Xiaomi push SDK callbacks. The three message callbacks record the context and topic or
 * alias, then hand the message content to mHandler under a "what" code. The handler routes
 * pass-through content (notification allowed) and arrived content (no notification) through
 * handlePushMsg. Clicked content is parsed and opened directly. The command callbacks record the
 * registration id, alias, account, topic and accept times, and retry failed alias or topic calls
 * up to three times per receiver instance.
 */
package com.drarelor.android.kit.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.activity.SplashActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.api.DetailIntents;
import com.drarelor.android.kit.domain.PushMsgInfo;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NotificationHelper;
import com.drarelor.android.kit.util.PushHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接收小米推送的透传消息、通知消息以及命令执行结果。<br/>
 * onReceivePassThroughMessage 接收透传消息；<br/>
 * onNotificationMessageClicked 在用户点击通知后触发；<br/>
 * onNotificationMessageArrived 在通知消息到达客户端时触发；<br/>
 * onCommandResult 与 onReceiveRegisterResult 接收命令（含注册）的返回结果。<br/>
 */
public class MIPushMessageReceiver extends PushMessageReceiver {

	/**
	 * Last values reported by the callbacks below; the message callbacks overwrite the topic and
	 * alias, and the command callbacks overwrite the rest.
	 */
	private String mRegId;
	private long mResultCode = -1;
	private String mReason;
	private String mCommand;
	private String mMessage;
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;

	/**
	 * Context from the most recent callback. The handler reads it when a message is processed, so
	 * it holds whichever context arrived last by then.
	 */
	private Context context;

	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		Logger.debug("onReceivePassThroughMessage is called. "
				+ message.toString());
		this.context = context;

		// A non-empty topic takes precedence; the alias is recorded only when the topic is empty.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		String content = message.getContent();

		// Empty content is forwarded too; handlePushMsg treats it as a request to open the message
		// home.
		mHandler.obtainMessage(RECEIVEPASSTHROUGHMESSAGE, content)
					.sendToTarget();

	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {

		Logger.debug("onNotificationMessageClicked is called. "
				+ message.toString());

		this.context = context;

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}

		// The content is not filtered here; if it fails to parse into a PushMsgInfo, the handler
		// opens nothing.
		mHandler.obtainMessage(NOTIFICATIONMESSAGECLICKED, message.getContent())
				.sendToTarget();

	}

	/**
	 * Empty data opens the message home, from the callback context when the app is in the
	 * background, otherwise from the top activity. Otherwise the data is parsed as PushMsgInfo,
	 * and a parse failure is swallowed so nothing shows. In the background, a notification appears
	 * only when isNeedShowNotification is true. In the foreground a dialog is offered, and nothing
	 * happens without a top activity. Example: arrived content in the background with the flag
	 * false shows nothing.
	 */
	private void handlePushMsg(Context context, String data,
			boolean isNeedShowNotification) {

		if (TextUtils.isEmpty(data)) {

			if (BaseApplication.inBackground) {

				Navigator.openMsgHome(context);


			} else {
				Navigator.openMsgHome(BaseApplication.getTopActivity());
			}

		} else {

			PushMsgInfo pushMsg = null;
			try {
				pushMsg = JsonUtils.fromJson(data, PushMsgInfo.class);
			} catch (Exception e) {
			}

			if (pushMsg != null) {
				if (BaseApplication.inBackground) { // 显示 在通知栏

					Logger.debug("showNotification--");

					if (isNeedShowNotification) {
						showNotification(context, pushMsg);
					}

				} else { // 显示 用户可以选择 查看不

					if (BaseApplication.getTopActivity() != null) {

						Logger.debug("showPushMsgDialog--");

						// While SplashActivity is on top, the dialog is skipped and the
						// notification path is used instead.
						if (!(BaseApplication.getTopActivity() instanceof SplashActivity)) {
							final PushMsgInfo pushInfo = pushMsg;
							// The dialog is posted to the UI thread because Android views must be
							// shown from the main thread.
							UiUtils
									.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											showPushMsgDialog(pushInfo);
										}
									});

						} else {

							if (isNeedShowNotification) {
								showNotification(context, pushMsg);
							}

						}

					}

				}

			}

		}

	}

	private void showNotification(Context context, PushMsgInfo pushMsg) {
		// The route intent comes from the message type and its id converted to a string. The
		// notification uses the fixed title "新消息" plus the push title and description.
		NotificationHelper.showNotification(context,
				DetailIntents.PushRouteBuilder.buildIntent(pushMsg.type, ""
						+ pushMsg.id, context), "新消息", pushMsg.title,
				pushMsg.desc);
	}

	private void showPushMsgDialog(final PushMsgInfo pushMsg) {

		// Only the "查看" button (isOk true) opens the route; both buttons dismiss the dialog.
		DialogHelper.showAudioDialog(pushMsg.title, pushMsg.desc, "忽略",
				"查看", new AudioConfirmDialog.OnConfirmClickListener() {

					@Override
					public void onConfirm(boolean isOk,
							AudioConfirmDialog dialog) {
						if (isOk) {

							IntentActivity(pushMsg);
							dialog.dismiss();

						} else {
							dialog.dismiss();
						}

					}
				});
	}

	private void IntentActivity(PushMsgInfo pushMsg) {
		// Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. setFlags replaces
		// any flags the built intent already had.
		Intent intent = DetailIntents.PushRouteBuilder.buildIntent(pushMsg.type,
				pushMsg.id + "", UiUtils
						.getAppContext());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		UiUtils
				.getAppContext()
				.startActivity(intent);
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		Logger.debug("onNotificationMessageArrived is called. "
				+ message.toString());

		this.context = context;

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}

		String content = message.getContent();

		// Unlike the other two message callbacks, empty arrived content is dropped here and never
		// reaches the handler.
		if (!TextUtils.isEmpty(content)) {
			mHandler.obtainMessage(NOTIFICATIONMESSAGEARRIVED, content)
					.sendToTarget();
		}

	}

	/**
	 * Distinct "what" codes for mHandler; the numbers only need to differ.
	 */
	private static final int RECEIVEPASSTHROUGHMESSAGE = 3;
	private static final int NOTIFICATIONMESSAGECLICKED = 2;
	private static final int NOTIFICATIONMESSAGEARRIVED = 1;
	/**
	 * A Handler built with no Looper argument binds to the Looper of the thread that constructs
	 * this receiver, and processes messages there.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
				// Arrived messages pass false, so they never post a notification of their own.
				case NOTIFICATIONMESSAGEARRIVED : // 通知发出后的回调 通知到达设备端  不一定要点击了，才触发

					String content = (String) msg.obj;

					handlePushMsg(context, content, false);

					break;
				// Clicked messages skip handlePushMsg: they open the route directly, whatever the
				// foreground state, and empty or unparsable content does nothing.
				case NOTIFICATIONMESSAGECLICKED : // 通知点击后触发

					PushMsgInfo pushMsg = null;
					try {
						pushMsg = JsonUtils
								.fromJson((String) msg.obj, PushMsgInfo.class);
					} catch (Exception e) {
					}

					if (pushMsg != null) {
						IntentActivity(pushMsg);
					}

					break;
				// Pass-through content passes true, so it may post a notification when the app is
				// in the background or the splash is showing.
				case RECEIVEPASSTHROUGHMESSAGE : // 透传消息

					String passThroughContent = (String) msg.obj;

					Logger.debug("content1" + passThroughContent);

					handlePushMsg(context, passThroughContent, true);

					break;
			}

		}

	};

	@Override
	public void onCommandResult(Context context,
			MiPushCommandMessage message) {
		this.context = context;
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The first and second command arguments are read null-safely; a missing list or too few
		// elements give null.
		String cmdArg1 = ((arguments != null && arguments
					.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments
					.size() > 1) ? arguments.get(1) : null);

		if ("register".equals(command)) {
			if (message.getResultCode() == 0) {
				mRegId = cmdArg1;

				Logger.debug("onCommandResult 注册成功");

			} else {
				Logger.debug("onCommandResult 注册失败");
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;

				Logger.debug("onCommandResult 设置别名成功");

			} else {

				Logger.debug("onCommandResult 设置别名失败");

				// Failed alias calls are retried with the same alias. mSetAliasFailCount only
				// increases, so each receiver instance retries at most three times.
				if (mSetAliasFailCount < 3) {
					mSetAliasFailCount++;
					PushHelper.setAlias(cmdArg1);
				}
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;

				Logger.debug("onCommandResult 取消别名成功");

			} else {
				Logger.debug("onCommandResult 取消别名失败");
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0) {
				mAccount = cmdArg1;
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0) {
				mAccount = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
				mTopic = cmdArg1;
			} else {
				// A failed topic subscription is retried by calling PushHelper.setUserAccount with
				// the topic argument, at most three times per instance.
				if (mSetTopicFailCount < 3) {
					mSetTopicFailCount++;
					PushHelper.setUserAccount(cmdArg1);
				}
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0) {
				// On success, the first argument is stored as the start time and the second as the
				// end time.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				Logger.warning("                log = context.getString(R.string.set_accept_time_fail, message.getReason());\n");

			} else {
				Logger.warning("            Set accept time fail for %1$s.   ");
            }
		} else {
			message.getReason();
		}
	}

	/**
	 * Applies the same register handling as onCommandResult, so either callback can set mRegId.
	 */
	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {

		this.context = context;

		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments
					.size() > 0) ? arguments.get(0) : null);

		if ("register".equals(command)) {
			if (message.getResultCode() == 0) {
				mRegId = cmdArg1;

				Logger.debug(" onReceiveRegisterResult注册成功啦");

			} else {
				Logger.debug("onReceiveRegisterResult注册失败啦");
			}
		} else {
			message.getReason();
		}
	}


	/**
	 * Retry counters start at 0, once per receiver instance, and are shared across all commands of
	 * their kind.
	 */
	private int mSetAliasFailCount;
	private int mSetTopicFailCount;
}
