/*
 * RecyclerView holder base whose item view must be a ViewGroup. The constructor casts the item
 * view to contentView and binds ButterKnife fields against it. bind and bindWithState are empty
 * hooks for subclasses, and RecyclerListAdapter calls bind with the activity, the item and its
 * position.
 */
package com.drarelor.newpack.mytoppack.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class ItemViewHolder<T> extends RecyclerView.ViewHolder
{
    public ViewGroup contentView;

    public ItemViewHolder(View itemView)
    {
        super(itemView);
        this.contentView = (ViewGroup)itemView;
        ButterKnife.bind(this,this.contentView);
    }

    public void bind(Activity activity, T data, int position)
    {}

    public void bindWithState(Activity activity, T data, int position,boolean isFull,int state)
    {}
}
