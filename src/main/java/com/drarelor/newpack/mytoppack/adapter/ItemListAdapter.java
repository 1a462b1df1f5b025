/*
 * ListView adapter over a plain List that gets row views from ItemBinder instances made by
 * createHolder. It also implements the ListDataOps mutations, each followed by
 * notifyDataSetChanged. The list passed to the constructor is kept and changed in place, so anyone
 * holding it sees every mutation.
 */
package com.drarelor.newpack.mytoppack.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarelor.newpack.mytoppack.ListDataOps;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter implements ListDataOps
{
    List items;
    Activity activity;
    /**
     * Only stored and exposed here; getView does not read it.
     */
    boolean selectable;

    public boolean getSelectable()
    {
        return selectable;
    }

    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }

    public ItemListAdapter(List data,Activity activity)
    {
        this.items=data;
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items==null?null:items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The item id is simply the row position.
        return items==null?0:i;
    }

    @Override
    public View getView(int i,View convertView,ViewGroup viewGroup)
    {

        ItemBinder holder;

        // A binder is only created when there is no recycled view. Storing it in the view's tag
        // lets a recycled row reach the same binder later.
        if(convertView==null){

            holder=createHolder();
            convertView= holder.rootView;
            convertView.setTag(holder);

        }else
        {
            holder= (ItemBinder) convertView.getTag();
        }

        holder.onBind(activity,items.get(i));
        holder.onBindPosition(activity,items.get(i),i);

        return convertView;
    }

    protected abstract ItemBinder createHolder();

    /**
     * A null argument empties the list. Otherwise data is copied before clearing, so passing the
     * adapter's own list does not wipe it before addAll runs.
     */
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

        // With no list yet, the argument itself becomes the backing list instead of being copied.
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
        // Indexes at or beyond getCount are ignored.
        if (items!=null&&index<getCount())
        {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    public List getItems()
    {
        return items;
    }

    @Override
    public void add(Object item)
    {
        // Null items are ignored, and an exception from the list's add is caught, in which case no
        // change notification is sent.
        if (item==null)
        {
            return;
        }
        try
        {
            items.add(item);
            notifyDataSetChanged();
        }catch (Exception e){

        }
    }
}
