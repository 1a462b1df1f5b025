/*
 * Shows the chosen b_2 items as 80 dp square cells, center-cropped. The string each one returns
 * from c() is parsed as the image Uri. getCount and getView agree on one rule: any position past
 * the last photo is the "add" cell, and the MAX cap removes that cell once the grid is full.
 */
package com.drarelor.android.kit.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarelor.android.R;

import java.util.List;

import cn.finalteam.galleryfinal.b.b_2;
import cn.finalteam.galleryfinal.widget.GFImageView;

/**
 * The chosen photos in a grid of up to nine cells; while fewer than nine are chosen the last
 * cell is an "add" cell.
 */
public class PhotoGridAdapter extends BaseAdapter {
    static final int MAX = 9;
    private final Activity activity;
    private final List<b_2> photos;

    public PhotoGridAdapter(Activity activity, List<b_2> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // Adds one cell for "add" and caps the total at MAX. Examples: 3 photos give 4 cells, the
        // last one "add"; 8 give 9 with "add"; 9 or more give 9 photos and no "add".
        return Math.min(photos.size() + 1, MAX);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the "add" cell, so callers must check before casting.
        return position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GFImageView iv = convertView instanceof GFImageView ? (GFImageView) convertView : new GFImageView(activity);
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Positions at or past photos.size() can only be the single "add" cell, which shows the
        // plus icon.
        if (position < photos.size()) {
            iv.setImageURI(Uri.parse(photos.get(position).c()));
        } else {
            iv.setImageResource(R.drawable.icon_plus);
        }
        return iv;
    }
}
