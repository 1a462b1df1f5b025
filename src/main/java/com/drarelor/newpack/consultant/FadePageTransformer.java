package com.drarelor.newpack.consultant;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades ViewPager pages by distance from the center: alpha is 1 − |position| inside (−1, 1) and 0
 * outside, so a page at −0.25 shows at 0.75.
 */
public class FadePageTransformer  implements ViewPager.PageTransformer {
    @SuppressLint("NewApi") @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setAlpha(0);
        } else if (position < 0) {
            view.setAlpha(1 + position);
        } else if (position < 1) {
            view.setAlpha(1 - position);
        } else {
            view.setAlpha(0);
        }

    }
}
