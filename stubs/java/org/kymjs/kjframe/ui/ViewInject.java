// Stand-in for KJFrame's ViewInject (org.kymjs.kjframe.ui, not served): its short toast.
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.widget.Toast;

import org.kymjs.kjframe.KJActivity;

public class ViewInject {
    /** Shows msg as a short toast over the current KJActivity. */
    public static void a(String msg) {
        Activity activity = KJActivity.current();
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
