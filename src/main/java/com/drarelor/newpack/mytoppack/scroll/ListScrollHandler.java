/*
 * Scroll listener that ties a list's scroll position to a SwipeRefreshLayout and drives
 * MySimpleListview's idle, fling and load-more callbacks. Pull-to-refresh is enabled only while
 * the first row sits at the very top. When scrolling stops with the last row visible and neither
 * noMoreData nor loadingMore is set, it sets loadingMore and asks for the next page. Each
 * scroll-state change and scroll event is then forwarded to the optional delegate.
 */
package com.drarelor.newpack.mytoppack.scroll;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import com.drarelor.newpack.mytoppack.MySimpleListview;

/**
 * The second constructor leaves listView null, so list callbacks are skipped on that path.
 */
public class ListScrollHandler implements AbsListView.OnScrollListener
{
    private SwipeRefreshLayout refreshLayout;
    private AbsListView.OnScrollListener delegate;
    MySimpleListview listView;

    public ListScrollHandler(MySimpleListview listView)
    {
        this.refreshLayout=listView.refreshLayout;
        this.listView=listView;
    }

    public ListScrollHandler(SwipeRefreshLayout refreshLayout,
                             AbsListView.OnScrollListener onScrollListener)
    {
        this.refreshLayout = refreshLayout;
        this.delegate = onScrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view,int scrollState)
    {
        switch(scrollState){

            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            {
                if (listView!=null && listView.listener!=null)
                {
                    listView.listener.onIdle(listView.listView);
                    // load more once the last item is visible
                    if(view.getLastVisiblePosition() == view.getCount() -1 && !listView.noMoreData
                            &&!listView.loadingMore)
                    {
                        listView.loadingMore=true;
                        listView.listener.onLoadMore(listView.listView);

                    }
                }
                break;
            }

            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            {//1.惯性滚动 2.快速滑动
                if (listView!=null && listView.listener!=null)
                {
                    listView.listener.onFling(listView.listView);
                }
                break;
            }

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            {//1.touch view 2.touch screen 3.touch listview children
                // Starting a touch scroll clears focus from whichever child currently holds it, if
                // any.
                View currentFocus= view.getFocusedChild();
                if(currentFocus!=null)
                {
                    currentFocus.clearFocus();
                }
                break;
            }
        }

        if (delegate!=null) {
            delegate.onScrollStateChanged(view,scrollState);
        }
    }



    @Override
    public void onScroll(AbsListView absListView,int first,int count,int total)
    {

        // pull-to-refresh is only enabled while the list is scrolled to its very top
        View topCell = absListView.getChildAt(first);

        if(first == 0 && (topCell == null || (topCell != null
                && topCell.getTop() == 0)))
        {
            refreshLayout.setEnabled(true);
        }
        else
        {
            refreshLayout.setEnabled(false);
        }

        if (delegate!=null) {
            delegate.onScroll(absListView,first,count,total);

        }
    }
}
