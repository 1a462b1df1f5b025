/*
 * Switches on the JPush broadcast action. A custom message's body is parsed as PushMsgInfo JSON
 * and shown as a system notification while the app is in the background, or as a dialog over the
 * current activity otherwise. Tapping a notification opens the message home screen, going through
 * MainActivity from the background. Other actions only log.
 */
package com.drarelor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.privatemsg.NewMsgHomeActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.PushMsgInfo;
import com.drarelor.android.module.intent.MsgIntentFactory;
import com.drarelor.android.utils.AppForegroundChecker;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.DialogHelper;
import com.drarelor.android.utils.NotificationHelper;
import com.drarelor.android.utils.ToastUtils;

/**
 * JPush Receiver
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (intent.getAction()) {
		//收到消息
		case JPushInterface.ACTION_MESSAGE_RECEIVED:
									// These six values feed only the debug log below;
									// handleMessage receives just the message body.
									String jpushtitle = bundle.getString(JPushInterface.EXTRA_TITLE);
									String jpushmsg = bundle.getString(JPushInterface.EXTRA_MESSAGE);  
									String jpushExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
									String msgType= bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
									String fileHtml = bundle.getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH);
									String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
									com.j.prettylogger.Logger.debug("jpushmsg:"+jpushmsg+"--title:"+jpushtitle+"--extras:"+jpushExtra+"--type:"+msgType+"--file:"+fileHtml+"--id:"+msgId);
									handleMessage(context,jpushmsg);
									ToastUtils.showDebug("//推送内容");
			break;
		//收到应用的通知
		case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
									// An arrived notification is only logged and toasted; no
									// screen or dialog is opened here.
									ToastUtils.showDebug("//通知栏显示-");
									String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);  
									String extras = bundle.getString(JPushInterface.EXTRA_EXTRA); 
									int NTid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID); 
									String type = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
									String fileHtml2 = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
									String filestr = bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_RES);
									String msgId2 = bundle.getString(JPushInterface.EXTRA_MSG_ID);
									com.j.prettylogger.Logger.debug("title:"+title+"--extras:"+extras+"--type:"+type+"--fileHtml:"+fileHtml2+"--filestr: "+filestr);
			break;
		//用户点击了一个通知
		case JPushInterface.ACTION_NOTIFICATION_OPENED:
			com.j.prettylogger.Logger.debug( "RegistrationID:   "+JPushInterface.getRegistrationID(AppUtils.getContext()));
			// From the background the app starts at MainActivity with toMsgHome set to true; in
			// the foreground NewMsgHomeActivity opens directly.
			if(AppForegroundChecker.isInBackground(AppUtils.getContext())){
				Intent i = new Intent(context, MainActivity.class);	 
				i.putExtra("toMsgHome", true);
				// NEW_TASK is required because a receiver's context is not an Activity, and
				// starting an activity from such a context fails without it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 	
	            context.startActivity(i);  
	        }else{
	        	Intent i = new Intent(context, NewMsgHomeActivity.class);	
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 	
				context.startActivity(i);  
	        }
			break;
		//注册
		case JPushInterface.ACTION_REGISTRATION_ID:
			 com.j.prettylogger.Logger.debug( "RegistrationID:   "+JPushInterface.getRegistrationID(AppUtils.getContext()));
		// The registration case has no break, so it falls into default, which only breaks.
		default:
			break;
		}
	}

	private void handleMessage(Context context  , String  content){
		PushMsgInfo msgInfo = null;
		// A body that is not valid PushMsgInfo JSON throws here, the exception is swallowed and
		// msgInfo stays null, so nothing is shown.
		try{
			msgInfo = com.alibaba.fastjson.JSON.parseObject(content, PushMsgInfo.class);
		}catch(Exception e){
			
		}
		if(msgInfo != null){
			// Background goes to a system notification; foreground shows a dialog only when a
			// current activity exists, otherwise the message is dropped.
			if(AppForegroundChecker.isInBackground(BaseApplication.getAppContext())){
				showNotification(context, msgInfo);
			}else{
				if( BaseApplication.getCurrentActivity() != null ){
					showPushMsgDialog(msgInfo);
				}
			}
		}
	}
	
	private void showNotification(Context context  , PushMsgInfo msgInfo){
		NotificationHelper.showNotification(context, MsgIntentFactory.createIntent(msgInfo.type, msgInfo.id+"", context), "新消息",
				msgInfo.title, msgInfo.desc);
	}
	
	private void showPushMsgDialog(PushMsgInfo msgInfo){
		DialogHelper.showDialog(msgInfo.title, msgInfo.desc, "忽略", "查看",new  JPushDialogListener(this,msgInfo)) ;
	}
	
	
}
