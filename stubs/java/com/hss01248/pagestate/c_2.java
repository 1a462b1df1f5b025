// Stand-in for the hss01248 page-state library's init (short name c_2), which is not served; the
// app's own LoadingPageManager draws the page states, so this only keeps the context.
package com.hss01248.pagestate;

import android.content.Context;

public class c_2 {
    public static Context appContext;

    public static void a(Context context) {
        appContext = context.getApplicationContext();
    }
}
