/*
 * Base BaseAdapter that shows a raw List through ViewHolder objects supplied by subclasses.
 * getView builds a holder only when the list view passes no recycled view, stores it as that
 * view's tag, and reads it back on later calls. It then hands the holder the item, its position, a
 * last-row flag, the divider flag, the whole list and the adapter itself. The DataAdapter methods
 * change the list in place and call notifyDataSetChanged so the list view redraws.
 */
package com.drarelor.android.adapter.base;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter implements DataAdapter {

    boolean showDivider;

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    List items;
    Activity context;

    public BaseListAdapter(@Nullable List beans, Activity context) {
        // A null list becomes an empty ArrayList, so items is non-null after construction; a list
        // that is passed in is kept by reference, so the caller and the adapter see each other's
        // changes.
        this.items = beans == null ? new ArrayList() : beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // BaseAdapter's getItemViewType returns 0 unless a subclass overrides it, so by
            // default every row gets the same holder type.
            viewHolder = createViewHolder(context, getItemViewType(position));
            convertView = viewHolder.rootView;
            // The tag lets a recycled row reuse its holder without inflating its layout again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The last-row flag is true only at count minus one; for example, with 5 items only
        // position 4 gets true.
        viewHolder.bind(context, items.get(position), position, (position == getCount() - 1), showDivider, items, this);
        return convertView;
    }

    @Override
    public void setData(List data) {
        if (data == null) {
            items.clear();
            this.notifyDataSetChanged();
        } else if (items == null) {
            items = data;
            this.notifyDataSetChanged();
        } else {
            // The copy is needed when data is the same list object as items, because clearing
            // first would empty data too and leave nothing to add back.
            List copy = new ArrayList(data);
            items.clear();
            items.addAll(copy);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(List data) {
        if (data == null) {
            return;
        } else if (items == null) {
            items = data;
            this.notifyDataSetChanged();
        } else {
            items.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        // A position at or beyond the current count is ignored and does not trigger a redraw.
        if (items == null || position >= getCount()) {
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    @Override
    public void add(Object object) {
        if (object == null) {
            return;
        }
        try {
            items.add(object);
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Subclasses return a holder whose rootView is already set, because getView reads it right
     * away.
     */
    protected abstract ViewHolder createViewHolder(Activity context, int viewType);
}
