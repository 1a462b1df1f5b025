/*
 * Shows each image url as a SimpleDraweeView, 80 dp square. The image is requested through
 * ImageLoader2 at exactly that pixel size, and a tap opens the unsized url through Navigator.
 */
package com.drarelor.android.kit.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.image.ImageLoader2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** Image urls as square thumbnails in a grid; a tap shows the picture large. */
public class ImageGridAdapter extends BaseAdapter {
    private final List<String> images;
    private final Activity activity;

    public ImageGridAdapter(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView iv = convertView instanceof SimpleDraweeView ? (SimpleDraweeView) convertView : new SimpleDraweeView(activity);
        // Converts 80 dp to pixels. At density 2.0 this gives 160, so both the cell and the
        // requested image are 160x160 px.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        String url = images.get(position);
        // Only the thumbnail uses the sized url. The click below still gets the unsized url, so
        // the large view loads the full picture.
        iv.setImageURI(ImageLoader2.toUri(ImageLoader2.buildSizedUrl(url, size, size, true, true)));
        // The click is bound again on each call, because a recycled view would otherwise open the
        // previous cell's picture.
        Navigator.bindBigPictureClick(activity, url, "", iv, true);
        return iv;
    }
}
