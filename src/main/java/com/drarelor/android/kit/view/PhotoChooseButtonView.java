/*
 * Stacks three full-size layers: a background image, a centred add icon with a hint, and a photo
 * view on top that starts hidden. Setting a photo hides the add layer and shows the photo. Nothing
 * here hides the photo again, so once a photo is set the view stays in that state. Whether a photo
 * is present is read from the photo view's visibility.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.newpack.image.ImageLoader2;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A place for a photo: until one is set it shows the background, an add icon and a hint; then it
 * shows the photo.
 */
public class PhotoChooseButtonView extends FrameLayout {
    private final ImageView background;
    private final LinearLayout addLayout;
    private final ImageView addIcon;
    private final TextView hint;
    private final SimpleDraweeView photo;

    public PhotoChooseButtonView(Context context) {
        this(context, null);
    }

    public PhotoChooseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addLayout = new LinearLayout(context);
        addLayout.setOrientation(LinearLayout.VERTICAL);
        addLayout.setGravity(Gravity.CENTER);
        addIcon = new ImageView(context);
        addLayout.addView(addIcon);
        hint = new TextView(context);
        hint.setTextColor(0xFF999999);
        hint.setGravity(Gravity.CENTER);
        addLayout.addView(hint);
        addView(addLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photo = new SimpleDraweeView(context);
        photo.setVisibility(GONE);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 0 leaves an image out. */
    public void initContent(int addRes, int backgroundRes, String hintText) {
        if (addRes != 0) addIcon.setImageResource(addRes);
        if (backgroundRes != 0) background.setImageResource(backgroundRes);
        hint.setText(hintText);
    }

    public void setPhoto(Uri uri) {
        // A null uri is ignored, so an existing photo stays and an empty button stays empty.
        if (uri == null) return;
        addLayout.setVisibility(GONE);
        photo.setVisibility(VISIBLE);
        photo.setImageURI(uri);
    }

    public void setPhoto(String url) {
        // A null or empty string does nothing; any other string is turned into a Uri by
        // ImageLoader2.toUri and shown.
        if (!TextUtils.isEmpty(url)) setPhoto(ImageLoader2.toUri(url));
    }

    public boolean hasPhoto() {
        // The photo view is made visible only by setPhoto, so this is true after the first photo
        // and stays true from then on.
        return photo.getVisibility() == VISIBLE;
    }
}
