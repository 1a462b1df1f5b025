/*
 * RecyclerView adapter that wraps a list of items with an optional header at position 0 and an
 * optional footer at the last position. An adapter position maps to a list index by subtracting
 * one when a header is present. getItemViewType picks header, footer or getNormalItemViewType, and
 * onCreateViewHolder either wraps the stored header or footer view directly or asks the subclass
 * for an ItemViewHolder. onBindViewHolder binds only item rows. The ListDataOps operations change
 * data in place and then notify a full data-set change.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.newpack.mytoppack.ListDataOps;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListDataOps {

    /**
     * Zero is both the header's view type and, in setHeaderView, the adapter position passed to
     * the notify calls.
     */
    public static final int TYPE_HEADER =0;
    public static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * The constructor keeps the caller's list itself, and setAll and addAll may adopt a caller's
     * list when data is null, so changes made here are visible to whoever owns that list.
     */
    public List<T> data;

    private Activity activity;
    private View headerView;

    private ItemClickListener itemClickListener;

    private View footerView;

    public interface ItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HeaderFooterAdapter(Activity activity, List<T> mData) {
        this.activity=activity;
        this.data = mData;
    }

    /**
     * Any old header is reported as removed at 0, then a non-null new one as inserted at 0.
     */
    public void setHeaderView(View headerView) {
        View oldHeaderView = this.headerView;
        this.headerView = headerView;
        if (oldHeaderView != null) {
            notifyItemRemoved(TYPE_HEADER);
        }
        if (headerView != null) {
            notifyItemInserted(TYPE_HEADER);
        }
    }

    /**
     * Any old footer is first reported as removed, then the new one as inserted at the last slot;
     * e.g. header plus 3 items puts it at 4. With null data or no old footer nothing is reported
     * removed.
     */
    public void setFooterView(View footerView) {
        View oldFooterView = this.footerView;
        // The footer is cleared before the removal is reported so that getItemCount already
        // excludes it when the RecyclerView asks.
        this.footerView = null;
        if (data == null || oldFooterView == null) {
        } else {
            notifyItemRemoved(getHeaderView() != null ? data.size() + 1 : data.size());
        }
        this.footerView = footerView;
        if (footerView != null) {
            notifyItemInserted(getHeaderView() != null ? data.size() + 1 : data.size());
        }
    }
    /**
     * Position 0 counts as the header only while a header view is set; otherwise it is the first
     * item.
     */
    public boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // With a header, 3 items and a footer the count is 5, so lastPosition is 4 and position 4
        // is the footer; without a footer view this is always false.
        int lastPosition = getItemCount() - 1;

        return footerView != null && position >= lastPosition;
    }
    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public Activity activity;
        public HeaderHolder(View itemView,Activity activity) {
            super(itemView);
            this.activity=activity;
        }

        /** Re-reads the header's data; headers that load their own override it. */
        public void refresh() {
        }
    }
    public static class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * The activity argument is accepted but not kept.
         */
        public FooterHolder(View itemView, Activity activity) {
            super(itemView);
        }
    }

    /**
     * data must be non-null here, unlike addAll, which adopts the incoming list when data is null.
     */
    public void addData(ArrayList<T> mData) {
        data.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Does nothing; rows are added through addAll, addData or setAll.
     */
    @Override
    public void add(Object t) {

    }
    @Override
    public int getItemViewType(int position) {
        // Header is checked first, so with a header, a footer and no items, position 0 is the
        // header and position 1 the footer.
        if (isHeader(position)) {
            return TYPE_HEADER;
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        } else {
            return getNormalItemViewType(position);
        }
    }

    /**
     * Overrides should avoid 0 and 2: onCreateViewHolder and onBindViewHolder treat those values
     * as header and footer whenever such a view is set.
     */
    public int getNormalItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type alone is not enough; without a stored header view, a type of 0 falls
        // through to createItemHolder.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(headerView,activity);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            return new FooterHolder(footerView,activity);
        } else {
            return createItemHolder(parent, viewType);
        }
    }

    public abstract ItemViewHolder createItemHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows have nothing to bind because their views are supplied whole.
        if (getItemViewType(position) == TYPE_HEADER) {

        } else if (getItemViewType(position) == TYPE_FOOTER) {

        } else if(holder instanceof ItemViewHolder){
            // For example, with a header, layout position 3 gives data index 2.
            final int realPosition = getRealPosition(holder);
            final T item = data.get(realPosition);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            boolean isFooterVisible = data.size() == (getFooterView() != null ? realPosition : realPosition - 1);
            itemViewHolder.bindWithState(activity,item,realPosition,isFooterVisible,getItemViewType(position));
            // The click handler captures the index and item from this bind, so it reports them as
            // they were when the row was last bound.
            if (itemClickListener != null) {
                itemViewHolder.contentView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        itemClickListener.onItemClick(realPosition, item);
                    }
                });
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager =(GridLayoutManager) manager;
            // header and footer span the whole row
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only the row at layout position 0 (the header slot when a header is set) is stretched
        // across every span of a staggered grid.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Uses the holder's layout position, so the result follows the laid-out order rather than
     * pending adapter changes.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // For example, 3 items give 3 with neither view, 4 with one of them and 5 with both.
        return headerView == null && footerView == null ? data.size() : headerView != null && footerView != null ? data.size() + 2 : data.size() + 1;
    }

    @Override
    public void setAll(List list) {
        // A null list empties the current data, which must then be non-null.
        if (list == null){
            data.clear();
            notifyDataSetChanged();
        }else{
            if (data==null){
                // Adopts the caller's list itself instead of copying it.
                data=list;
                notifyDataSetChanged();
            }else{
                // The copy is taken first because list may be the same object as data, and
                // clearing data would otherwise empty the source before addAll.
                List copy = new ArrayList(list);
                data.clear();
                data.addAll(copy);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addAll(List list) {

        // A null list is ignored and nothing is notified.
        if (list!=null){
            if (data==null){
                data=list;
                notifyDataSetChanged();
            }else{
                data.addAll(list);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clear() {

        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeAt(int position) {
        // position is a data index, not an adapter position, so no header offset is applied;
        // indices at or beyond the end are ignored.
        if (data!=null&&position<data.size()){
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so edits through it bypass the notify calls.
     */
    public List getData() {
        return data;
    }
}
