// Stand-in for the hss01248 slider library (not served): its ViewPager and page listener.
package com.hss01248.slider.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPagerEx extends ViewPager {
    public interface e {
        void a(int position, float offset, int offsetPixels);

        void a(int position);

        void b(int state);
    }

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
