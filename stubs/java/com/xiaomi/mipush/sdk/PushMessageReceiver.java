// Stand-in for the Xiaomi push SDK's PushMessageReceiver, which is not served. It is a plain
// BroadcastReceiver (actions as the SDK's manifest entries name them): a broadcast carrying a
// MiPushMessage (EXTRA_MESSAGE) or a MiPushCommandMessage (EXTRA_COMMAND) is handed to the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_COMMAND = "mipush_command";
    /** with EXTRA_MESSAGE and ACTION_MESSAGE: "clicked" for a tapped notification, else pass-through */
    public static final String EXTRA_EVENT = "mipush_event";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The callbacks run directly inside onReceive, on the thread delivering the broadcast. The
        // SDK instead routes them through a background service, so in the app they run off the UI
        // thread.
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_COMMAND);
        if (message != null) {
            String event = intent.getStringExtra(EXTRA_EVENT);
            if (ACTION_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, message);
            else if ("clicked".equals(event)) onNotificationMessageClicked(context, message);
            else onReceivePassThroughMessage(context, message);
        } else if (command != null) {
            if ("register".equals(command.getCommand())) onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) { }
    public void onNotificationMessageClicked(Context context, MiPushMessage message) { }
    public void onNotificationMessageArrived(Context context, MiPushMessage message) { }
    public void onCommandResult(Context context, MiPushCommandMessage message) { }
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) { }
}
