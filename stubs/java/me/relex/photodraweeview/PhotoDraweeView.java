// Stand-in for me.relex:photodraweeview's PhotoDraweeView (not served): a Fresco SimpleDraweeView
// that reports single taps to its listeners and keeps the image size given by update(); it does
// not zoom.
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private int imageWidth, imageHeight;
    private final GestureDetector detector;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    // The fractions are of the view here; the library gives them relative to the
                    // displayed image's bounds.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public void update(int imageInfoWidth, int imageInfoHeight) {
        // The size is only stored here; the library uses it to fit and zoom the image.
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event) || true;
    }
}
