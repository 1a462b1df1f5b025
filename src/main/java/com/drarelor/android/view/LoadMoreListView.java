/*
 * A ListView that asks for more rows when it is scrolled to its end. Each constructor adds a
 * footer, optionally coloured from the style, and registers the list as its own scroll listener.
 * onScroll shows the footer and calls the load-more listener once, marking a load in progress. The
 * caller must then call onLoadComplete to clear that mark and hide the footer. hasMore decides
 * whether the footer stays and whether further loads are requested.
 */
package com.drarelor.android.view;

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

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{

	private boolean hasMore = true;//默认有更多
	private boolean loading = false;//是否正在加载数据
	private OnLoadMoreListener loadMoreListener;
	private View footerView;
	private Context context;
	private TextView footerText;
	private int footerTextColor;
	public LoadMoreListView(Context context) {
		super(context);
		this.context = context;
		initFooter();
		setOnScrollListener(this);
	}
	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		readStyle(context, attrs);
		initFooter();
		setOnScrollListener(this);
	}
	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		readStyle(context, attrs);
		initFooter();
		setOnScrollListener(this);
	}
	
	private void readStyle(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.load_more_list_attr);
		// Reads the first styleable entry as a colour; 0 means none was set, so the footer keeps
		// its layout colour.
		footerTextColor = a.getColor(0, 0);
		a.recycle();
	}
	
	private void initFooter() {
		footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.tv);
		if (footerTextColor != 0) {
			footerText.setTextColor(footerTextColor);
		}
		addFooterView(footerView);
	}
	
	public boolean isHasMore() {
		return hasMore;
	}
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		if (hasMore) {
			// Removes the footer before adding it again, so the list never holds it twice.
			if (getFooterViewsCount()>0) {
				removeFooterView(footerView);
			}
			addFooterView(footerView);
		}else{
			removeFooterView(footerView);
		}
	}
	public void onLoadComplete(){
		loading = false;
		footerView.setVisibility(View.GONE);
		// With no more data, the footer is taken off the list entirely rather than only hidden.
		if (!hasMore && footerView != null) {
			removeFooterView(footerView);
		}
	}
	
	
	/**
	 * firstVisibleItem > 0 means the list has scrolled, so a list that fits on screen never loads
	 * more. The total includes the footer: 20 rows plus the footer give 21, reached when item 15
	 * is first and 6 are visible.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//滚动到底部自动加载数据
		if ((firstVisibleItem > 0) && (totalItemCount > 0) && (firstVisibleItem+visibleItemCount == totalItemCount)) {
			footerView.setVisibility(View.VISIBLE);
			if (!loading && loadMoreListener != null && hasMore) {
				// Set before the callback, so later scroll events request no further page until
				// onLoadComplete.
				loading = true;
				loadMoreListener.onLoadMore();
				Log.e("msg", "加载中");
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


	public OnLoadMoreListener getLoadMoreListener() {
		return loadMoreListener;
	}


	public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}



	public TextView getTextView() {
		return footerText;
	}
	public void setTextView(TextView footerText) {
		this.footerText = footerText;
	}
	
	public interface OnLoadMoreListener{
		public void onLoadMore();
	}
	
}
