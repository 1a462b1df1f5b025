// Stand-in for the hss01248 slider library (not served): one slide's view (short name b.a_2).
package com.hss01248.slider.b;

import android.os.Bundle;
import android.view.View;

public class a_2 {
    public interface b_2 {
        /** a slide was clicked */
        void a(a_2 slider);
    }

    private final View view;
    private final Bundle bundle;

    public a_2(View view, Bundle bundle) {
        this.view = view;
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public View getView() {
        return view;
    }

    /** the slide's bundle */
    public Bundle i() {
        return bundle;
    }
}
