/*
 * Backs a grid of category cells whose order changes by dragging. setDraggingPosition marks the
 * lifted cell, exchange moves it as it crosses other cells, and endDrag clears the mark. Each call
 * redraws the grid. The list passed to the constructor is edited in place, so getCategories
 * returns the reordered list.
 */
package com.drarelor.android.kit.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarelor.android.kit.domain.ArticleCategoryInfo;

import java.util.List;

/**
 * Article categories in a DragGridView: the cell being dragged is left empty, and moving over
 * another cell swaps the two categories.
 */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<ArticleCategoryInfo> categories;
    /**
     * -1 matches no cell index, so while no drag is active every cell is visible.
     */
    private int draggingPosition = -1;

    public CategoryAdapter(Context context, List<ArticleCategoryInfo> categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setDraggingPosition(int position) {
        draggingPosition = position;
        notifyDataSetChanged();
    }

    /** Moves the dragged category from one cell to the other. */
    public void exchange(int from, int to) {
        // This is a remove followed by an insert, so the cells in between shift by one. Example:
        // [A,B,C,D] with exchange(0,2) gives [B,C,A,D], and the hidden cell follows A to index 2.
        ArticleCategoryInfo moved = categories.remove(from);
        categories.add(to, moved);
        draggingPosition = to;
        notifyDataSetChanged();
    }

    public void endDrag() {
        draggingPosition = -1;
        notifyDataSetChanged();
    }

    public List<ArticleCategoryInfo> getCategories() {
        return categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView. Otherwise a new one is made.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setText(categories.get(position).title);
        // INVISIBLE keeps the cell's space in the grid, so the gap stays where the dragged item
        // will land.
        tv.setVisibility(position == draggingPosition ? View.INVISIBLE : View.VISIBLE);
        return tv;
    }
}
