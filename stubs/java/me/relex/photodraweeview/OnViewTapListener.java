// Stand-in for me.relex:photodraweeview (not served): the tap callback BigPicActvity sets.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
