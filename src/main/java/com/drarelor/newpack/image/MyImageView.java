/*
 * A SimpleDraweeView that can be inflated from layout xml and given its image as a url string,
 * which ImageLoader2.toUri converts before it is set.
 */
package com.drarelor.newpack.image;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** A drawee that shows the image of a url. */
public class MyImageView extends SimpleDraweeView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        setImageURI(ImageLoader2.toUri(url));
    }
}
