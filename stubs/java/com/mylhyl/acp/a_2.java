// Stand-in for the Acp permission library (com.mylhyl.acp, short name a_2 = Acp), which is not
// served. It asks nothing: it checks each permission against what the app already holds and
// answers granted, or denied with the permissions not held.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public void a(com.mylhyl.acp.d_2 options, b_2 listener) {
        List<String> denied = new ArrayList<>();
        for (String p : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) listener.a();
        else listener.a(denied);
    }
}
