// Stand-in for GalleryFinal's HorizontalListView (cn.finalteam.galleryfinal.widget), which is not
// served: a row of views that scrolls sideways.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A plain scroll view with no adapter, unlike GalleryFinal's adapter-backed list.
 */
public class HorizontalListView extends HorizontalScrollView {
    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
