// Stand-in for GalleryFinal's GFImageView (cn.finalteam.galleryfinal.widget), which is not served:
// a plain ImageView for a picked picture.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
