// Stand-in for me.relex:photodraweeview (not served): the tap callback BigPicActvity sets.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    /** x and y are the tap position as fractions (0..1) of the view's size. */
    void onPhotoTap(View view, float x, float y);
}
