// Stand-in for the Xiaomi push client (MiPushClient, short name d_2), which is not served. There
// is no push server here: it keeps the registration, alias, account, topic and paused state on
// the device and reports each command to the app's PushMessageReceiver as the SDK would.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

public class d_2 {
    public static String appId, alias, account, topic;
    public static boolean paused;

    /** register(context, appId, appKey) */
    public static void a(Context context, String id, String key) {
        appId = id;
        c_2.log("register " + id);
        // The register result here carries the app id as its argument. The real client reports the
        // registration id that its push server assigns, and only after a server round trip.
        result(context, "register", id);
    }

    /** setAlias(context, alias, category) */
    public static void b(Context context, String newAlias, String category) {
        alias = newAlias;
        result(context, "set-alias", newAlias);
    }

    /** unsetAlias(context, alias, category) */
    public static void c(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) alias = null;
        result(context, "unset-alias", oldAlias);
    }

    /** setUserAccount(context, account, category) */
    public static void f(Context context, String newAccount, String category) {
        account = newAccount;
        result(context, "set-account", newAccount);
    }

    /** pausePush(context, category) */
    public static void b(Context context, String category) {
        paused = true;
    }

    /** resumePush(context, category) */
    public static void c(Context context, String category) {
        paused = false;
    }

    private static void result(Context context, String command, String arg) {
        MiPushCommandMessage msg = new MiPushCommandMessage();
        msg.setCommand(command);
        msg.setCommandArguments(Arrays.asList(arg));
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, msg);
        context.sendBroadcast(intent);
    }
}
