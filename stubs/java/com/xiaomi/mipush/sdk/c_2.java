// Stand-in for the Xiaomi push SDK's Logger (short name c_2), which is not served: keeps the
// logger the app sets and hands it the SDK's messages.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class c_2 {
    static com.xiaomi.a.a.c.a_2 logger;

    public static void a(Context context, com.xiaomi.a.a.c.a_2 newLogger) {
        logger = newLogger;
    }

    static void log(String msg) {
        if (logger != null) logger.b(msg);
    }
}
