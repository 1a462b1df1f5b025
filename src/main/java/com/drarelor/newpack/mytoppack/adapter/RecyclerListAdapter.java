/*
 * RecyclerView adapter that inflates one layout resource for every row, wraps it with the
 * subclass's newHolder, and binds rows by calling ItemViewHolder.bind. onCreateViewHolder and
 * onBindViewHolder delegate to the public createHolder and bindItem, which subclasses may
 * override. It implements ListDataOps over the list given at construction, changing that list in
 * place and calling notifyDataSetChanged after each change.
 */
package com.drarelor.newpack.mytoppack.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.newpack.mytoppack.ListDataOps;

import java.util.ArrayList;
import java.util.List;

/**
 *  the basic adapter with core param : layout,activity,data
 */
public abstract class RecyclerListAdapter extends RecyclerView.Adapter implements ListDataOps
{
    private List items;
    private Activity activity;
    private int layoutId;

    protected abstract ItemViewHolder newHolder(ViewGroup parent);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast relies on every holder coming from createHolder, whose return type is
        // ItemViewHolder.
        bindItem((ItemViewHolder) holder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(parent,viewType);
    }

    public RecyclerListAdapter(@NonNull List data, Activity activity, @LayoutRes int layoutId)
{
    this.items = data;
    this.activity = activity;
    this.layoutId = layoutId;
}

    /**
     * inflate the layout and wrap it in a holder.
     */
    public ItemViewHolder createHolder(ViewGroup parent,int viewType)
    {

        // viewType is ignored, so one layout serves every row. Inflating with a null parent means
        // the XML root's layout params are not resolved against the RecyclerView.
        return newHolder((ViewGroup)View.inflate(activity,layoutId,null));
    }

    /**
     * bind data to the holder
     */
    public void bindItem(ItemViewHolder holder, int position)
    {
        holder.bind(activity, items.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        // Unlike the mutators, this reads items without a null check, so the list given at
        // construction is expected to be non-null, as its annotation states.
        return items.size();
    }

    @Override
    public void setAll(List data)
    {
        if (data==null)
        {
            items.clear();
            notifyDataSetChanged();
        } else
        {
            if(items==null)
            {
                items=data;
                notifyDataSetChanged();
            }else
            {
                // The copy keeps the data when the adapter's own list is passed in, since clear
                // would otherwise empty it before addAll.
                List copy = new ArrayList(data);
                items.clear();
                items.addAll(copy);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addAll(List data)
    {
        if (data==null)
        {
            return ;
        }

        if (items==null)
        {
            items=data;
            notifyDataSetChanged();
        } else
        {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clear()
    {
        if (items!=null)
        {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeAt(int index)
    {
        // Indexes at or beyond getItemCount are ignored.
        if (items!=null&&index<getItemCount())
        {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(Object item)
    {
        // Unlike ItemListAdapter.add, null items are appended and exceptions propagate to the
        // caller.
        items.add(item);
        notifyDataSetChanged();
    }

    public List getItems()
    {
        return items;
    }
}
