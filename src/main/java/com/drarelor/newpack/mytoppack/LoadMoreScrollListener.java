/*
 * Scroll listener that sets the given ItemListAdapter's selectable flag from the list's scroll
 * state: a fling turns it on, and coming to rest turns it off.
 */
package com.drarelor.newpack.mytoppack;

import android.widget.AbsListView;

import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener{
    private ItemListAdapter adapter;

    public LoadMoreScrollListener(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Touch scrolling matches neither case, so the flag keeps whatever the last fling or idle
     * state set; onScroll does nothing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            case SCROLL_STATE_IDLE:
                adapter.setSelectable(false);
                break;
            case SCROLL_STATE_FLING:
                adapter.setSelectable(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}
