// Stand-in for KJFrame's KJActivity (org.kymjs.kjframe, not served): a FragmentActivity that
// builds its screen through a() (set the content view) then b() (find and set up the widgets).
package org.kymjs.kjframe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class KJActivity extends FragmentActivity {
    /** This activity. */
    public Activity h;
    /** The activity last resumed, for ViewInject's toasts. */
    static Activity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = this;
        a();
        b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    public static Activity current() {
        return current;
    }

    /** Sets the content view. */
    public abstract void a();

    /** Sets up the widgets once the content view is set. */
    public void b() {
    }
}
