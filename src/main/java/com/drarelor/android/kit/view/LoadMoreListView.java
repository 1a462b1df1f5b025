/*
 * Extends ListView with a footer and acts as its own scroll listener to ask for more data at the
 * end of the list. onScroll shows the footer. When no load is running, hasMore is true and a
 * listener is set, it raises loading and calls onLoadMore. The caller must then call
 * onLoadFinished to clear loading and hide the footer, and setHasMore(false) removes the footer.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	private Context context;
	private boolean hasMore = true;
	private OnLoadMoreListener loadMoreListener;
	private View footerView;
	private TextView footerTextView;
	private boolean loading = false;
	private int textColor;

	public LoadMoreListView(Context context) {
		super(context);
		this.context = context;
		initFooter();
		// Installing another scroll listener later replaces this one, and load-more then stops
		// firing.
		setOnScrollListener(this);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	    readStyleAttributes(context, attrs);
		initFooter();
		setOnScrollListener(this);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		readStyleAttributes(context, attrs);
		initFooter();
		setOnScrollListener(this);
	}
	  private void readStyleAttributes(Context context, AttributeSet attrs) {
		    TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.load_more_list_attr);
		    
		    // A missing attribute yields 0, which initFooter treats as unset, leaving the layout's
		    // own text color.
		    textColor = attributesArray.getColor(0, 0);
		    attributesArray.recycle();
		}
	private void initFooter() {
		footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer, null);
		footerTextView = (TextView) footerView.findViewById(R.id.tv);
		if(textColor != 0){
			footerTextView.setTextColor(textColor);
		}
		addFooterView(footerView);
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		// Removing any footer before adding keeps a single copy and puts it after all rows.
		if (hasMore) {
			if (getFooterViewsCount() > 0) {
				removeFooterView(footerView);
			} 
			addFooterView(footerView);
		} else {
			removeFooterView(footerView);
		} 
	}

	public void onLoadFinished() {
		loading = false;
		footerView.setVisibility(View.GONE);
		
		if (!hasMore && this.footerView != null) {
			removeFooterView(footerView);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Triggers only when scrolled past the first row and the last item, footer included, is on
		// screen: first 15 + visible 6 == total 21.
		if ((firstVisibleItem > 0) && (totalItemCount > 0) && (visibleItemCount + firstVisibleItem == totalItemCount)) {

			footerView.setVisibility(View.VISIBLE);

			// onScroll keeps firing while the end stays visible; the flag stops repeat onLoadMore
			// calls until onLoadFinished clears it.
			if (loading)
				return;

			if (loadMoreListener != null && hasMore) {
				loading = true;
				loadMoreListener.onLoadMore();
				Log.e("msg", "加载中");
			}
		}
	}

	public OnLoadMoreListener getLoadMoreListener() {
		return loadMoreListener;
	}

	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public TextView getTextView() {
		return footerTextView;
	}

	public void setTextView(TextView footerTextView) {
		this.footerTextView = footerTextView;
	}

	public static interface OnLoadMoreListener {
		void onLoadMore();
	}

}
