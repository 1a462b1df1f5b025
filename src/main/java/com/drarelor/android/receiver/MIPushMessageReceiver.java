/*
 * Handles MiPush callbacks for one receiver instance. A clicked notification's d() text is parsed
 * as PushMsgInfo JSON and IntentActivity opens the screen MsgIntentFactory builds for it, while an
 * arrived notification's text is queued to mHandler instead. handlePushMsg picks between a system
 * notification and a dialog posted to the current activity's UI thread. Command results store
 * their arguments in the matching fields and re-issue failed alias and topic requests up to three
 * times.
 */
package com.drarelor.android.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.PushMsgInfo;
import com.drarelor.android.module.intent.MsgIntentFactory;
import com.drarelor.android.utils.AppForegroundChecker;
import com.drarelor.android.utils.DialogHelper;
import com.drarelor.android.utils.NotificationHelper;
import com.drarelor.android.utils.ProfileLoadCallback;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MIPushMessageReceiver extends PushMessageReceiver {

	private String mRegId;
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;
	Context context;
	/**
	 * Counted per instance, so the three-retry limit holds only while this receiver object lives.
	 */
	private int mSetTopicFailCount;    //设置订阅失败尝试次数
	private int mSetAliasFailCount;    //设置别名失败尝试次数
	/**
	 * What codes for messages sent to mHandler; only NOTIFICATIONMESSAGEARRIVED is sent in this
	 * class.
	 */
	private static final int NOTIFICATIONMESSAGEARRIVED = 1;
	private static final int NOTIFICATIONMESSAGECLICKED = 2;
	private String mMessage;
	private String mReason;
	private String mCommand;
	private long mResultCode = -1;
	
	Handler mHandler = new PushMsgHandler(this);


	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		com.j.prettylogger.Logger.debug("onReceivePassThroughMessage is called. " + message.toString());
		// A non-empty g() result goes to mTopic; only when it is empty does a non-empty e() result
		// go to mAlias.
		if (!TextUtils.isEmpty(message.g())) {
			mTopic = message.g();
		} else if (!TextUtils.isEmpty(message.e())) {
			mAlias = message.e();
		}
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		com.j.prettylogger.Logger.debug("onNotificationMessageClicked is called. " + message.toString());
		if (!TextUtils.isEmpty(message.g())) {
			mTopic = message.g();
		} else if (!TextUtils.isEmpty(message.e())) {
			mAlias = message.e();
		}
		
		//对消息的解析操作
		String msgJson = message.d();
		// The d() text is parsed as PushMsgInfo JSON and passed straight to IntentActivity, which
		// opens the matching screen.
		PushMsgInfo msgInfo = com.alibaba.fastjson.JSON.parseObject(msgJson, PushMsgInfo.class);
		 
		 IntentActivity(msgInfo);
	}


	
	/**
	 * Background builds a system notification; foreground runs MsgDisplayRunnable on the current
	 * activity's UI thread; no current activity or unparsable content shows nothing.
	 */
	final void handlePushMsg(Context context ,  String  content){
		PushMsgInfo msgInfo = null;
		try{
			msgInfo = com.alibaba.fastjson.JSON.parseObject(content, PushMsgInfo.class);
		}catch(Exception e){
			
		}
		if(msgInfo != null){
			if(AppForegroundChecker.isInBackground(BaseApplication.getAppContext())){
				showNotification(context, msgInfo);
			}else{
				if( BaseApplication.getCurrentActivity() != null ){
					  // runOnUiThread moves the work onto the activity's main thread, where views
					  // and dialogs must be created.
					  BaseApplication.getCurrentActivity().runOnUiThread(new MsgDisplayRunnable(this, msgInfo));
				 }
			}
		}
	}
	
	private void showNotification(Context context  , PushMsgInfo msgInfo){
		NotificationHelper.showNotification(context, MsgIntentFactory.createIntent(msgInfo.type, msgInfo.id+"", context), "新消息",
				msgInfo.title, msgInfo.desc);
	}
	
	final void showPushMsgDialog(PushMsgInfo msgInfo){
		// The dialog text comes from msgInfo; MIPushDialogListener receives this receiver and the
		// message for its button handling.
		DialogHelper.showDialog(msgInfo.title, msgInfo.desc, "忽略", "查看",new  MIPushDialogListener(this,msgInfo)) ;
	}
	
	final void IntentActivity(PushMsgInfo msgInfo) {
		// Both the intent's context and the starter are the current activity; if none exists the
		// application context starts it in a new task.
		Context starter = BaseApplication.getCurrentActivity();
		boolean noActivity = starter == null;
		if (noActivity) {
			starter = BaseApplication.getAppContext();
		}
		Intent intent = MsgIntentFactory.createIntent(msgInfo.type, msgInfo.id+"", starter);
		if (noActivity) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		starter.startActivity(intent);
	}
	
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		com.j.prettylogger.Logger.debug("onNotificationMessageArrived is called. " + message.toString());
		this.context = context;
		if (!TextUtils.isEmpty(message.g())) {
			mTopic = message.g();
		} else if (!TextUtils.isEmpty(message.e())) {
			mAlias = message.e();
		}
		String msgJson = message.d();
		// The JSON rides as the message object with what NOTIFICATIONMESSAGEARRIVED; sendToTarget
		// queues it on mHandler, so it is handled later on the handler's thread rather than inside
		// this callback.
		mHandler.obtainMessage(NOTIFICATIONMESSAGEARRIVED, msgJson).sendToTarget();
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.a();
		List<String> args = message.b();
		// Missing arguments become null: with args [x], cmdArg1 is x and cmdArg2 is null; a null
		// list gives two nulls.
		String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
		String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);
		if ("register".equals(command)) {
			// In each command below, a c() result of 0 takes the first branch; the other branch
			// logs or retries.
			if (message.c() == 0L) {
				mRegId = cmdArg1;
				com.j.prettylogger.Logger.debug("onCommandResult 注册成功");
			} else {
				com.j.prettylogger.Logger.debug("onCommandResult 注册失败");
			}
		} else if ("set-alias".equals(command)) {
			if (message.c() == 0L) {
				mAlias = cmdArg1;
				com.j.prettylogger.Logger.debug("onCommandResult 设置别名成功");
			} else {
				com.j.prettylogger.Logger.debug("onCommandResult 设置别名失败");
				//保证别名设置，只尝试三次
				if(mSetAliasFailCount < 3){
					mSetAliasFailCount++;
					ProfileLoadCallback.setAlias(cmdArg1);
				}
			}
		} else if ("unset-alias".equals(command)) {
			if (message.c() == 0L) {
				mAlias = cmdArg1;
				com.j.prettylogger.Logger.debug("onCommandResult 取消别名成功");
			} else {
				com.j.prettylogger.Logger.debug("onCommandResult 取消别名失败");
			}
		} else if ("set-account".equals(command)) {
			if (message.c() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("unset-account".equals(command)) {
			if (message.c() == 0L) {
				mAccount = cmdArg1;
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.c() == 0L) {
				mTopic = cmdArg1;
			} else {
				//保证订阅主题，只尝试三次
				if(mSetTopicFailCount < 3){
					mSetTopicFailCount++;
					ProfileLoadCallback.subscribeTopic(cmdArg1);
				}
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.c() == 0L) {
				//订阅如果成功  是否需要记录订阅的主题
			}
		} else if ("accept-time".equals(command)) {
			if(message.c() == 0L){
				// Both arguments are kept; the two log calls write fixed text without them.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				com.j.prettylogger.Logger.log("                log = context.getString(R.string.set_accept_time_fail, message.getReason());\n");
			}else{
				com.j.prettylogger.Logger.log("            Set accept time fail for %1$s.   ");
			}
		} else {
			message.d();
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.a();
		List<String> arguments = message.b();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		if ("register".equals(command)) {
			if (message.c() == 0L) {
				mRegId = cmdArg1;
				com.j.prettylogger.Logger.debug(" onReceiveRegisterResult注册成功啦");
			} else {
				com.j.prettylogger.Logger.debug("onReceiveRegisterResult注册失败啦");
			}
		} else {
			message.d();
		}
	}

}
