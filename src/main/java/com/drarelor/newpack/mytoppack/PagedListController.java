/*
 * Drives paged loading of a feed into a MySimpleListview. It creates an ItemListAdapter over a
 * list it shares with the adapter, wires the list's refresh, load-more and retry callbacks, and
 * sends page requests through NetFacade. loadFirstPage, loadNextPage and refresh all go through
 * load(mode), which writes the paging parameters and posts the request. The response callback then
 * updates pageIndex, parses the JSON into the config's item class, and moves the list between its
 * loading, content, empty, retry and footer states.
 */
package com.drarelor.newpack.mytoppack;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PagedListController
{
    public final static int MODE_INIT = 1;
    public final static int MODE_REFRESH = 2;
    public final static int MODE_LOAD_MORE = 3;
    /**
     * The last page the list holds. Initial load sets it to 1 before the request, a successful
     * refresh resets it to 1, and only a successful load-more increments it.
     */
    int pageIndex;
    private int pageSize;
    public MySimpleListview listView;
    /**
     * The same list instance is handed to the adapter, which fills it in place, so its size always
     * matches the rows shown.
     */
    List items;
    FeedListParams config;
    /**
     * Reported through getHasMore. It is true at construction and set false once an initial load
     * succeeds.
     */
    boolean hasMore;
    ItemListAdapter adapter;
    ListItemSpacing style;

    public boolean getHasMore()
    {
        return hasMore;
    }

    /**
     * @param listView     control to be controled
     * @param activity     activity or fragment's parent
     * @param feedParams   postDataMap,url and so on
     */

    public PagedListController(MySimpleListview listView, Activity activity,
                               FeedListParams feedParams, ListItemSpacing styleParams)
    {
        this.listView = listView;

        this.items = new ArrayList();
        hasMore = true;//at first, load ans show the first page

        // The page size comes from the feed params when they are given, otherwise 30 is used.
        if (feedParams != null)
        {
            this.config = feedParams;
            pageSize = config.getPageSize();
        } else
        {
            pageSize = 30;
        }//default size

        if (styleParams != null)
        {
            this.style = styleParams;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = styleParams.getTopOffset();
            layoutParams.rightMargin = styleParams.getTopOffset();
            layoutParams.topMargin = styleParams.getBottomOffset();
            listView.setLayoutParams(layoutParams);
            // The divider height is only overridden when the spacing differs from 5dp, so a
            // spacing of exactly 5dp keeps the list's existing divider.
            if (styleParams.getSpacing() != UiUtils.dp2px(5))
            {
                listView.setDividerHeight(styleParams.getSpacing());
            }
        }

        // Each row binder comes from the feed config, so this adapter stays independent of the
        // item type.
        adapter = new ItemListAdapter(items, activity)
        {

            @Override
            protected ItemBinder createHolder()
            {
                return config.createHolder();
            }
        };

        listView.setAdapter(adapter);

        bindListener(activity);
    }

    private void bindListener(final Activity activity)
    {//最終監聽生效的地方
        listView.setMyListener(new MySimpleListview.ListActionListener()
        {
            @Override
            public void onRefresh(ListView listView)
            {
                refresh();
            }

            @Override
            public void onLoadMore(ListView listView)
            {

                // Load-more is only requested once the list holds at least a full page. With
                // pageSize 30 and 12 items nothing is requested, because a short first page
                // already showed the end footer.
                if (items.size() >= pageSize)
                {
                    PagedListController.this.listView.showFootLoadingAlt();
                    loadNextPage();
                }
            }

            @Override
            public void onFling(ListView listView)
            {

            }

            @Override
            public void onIdle(ListView listView)
            {

            }

            @Override
            public void onRetry()
            {
                // Retry checks connectivity first. Offline it only shows the no-network tip;
                // online it restarts from page 1 with the loading view.
                if (!NetworkUtils.isConnected(UiUtils.getAppContext()))
                {

                    NetworkUtils.showNoNetworkTip(activity);

                } else
                {
                    loadFirstPage();
                }
            }
        });
    }

    public void loadFirstPage()
    {
        load(MODE_INIT);
    }

    public void loadNextPage()
    {
        load(MODE_LOAD_MORE);
    }

    public void refresh()
    {
        load(MODE_REFRESH);
    }

    /**
     * index is the page to request: 1 for init and refresh, pageIndex + 1 for load-more. Because
     * pageIndex only advances on success, a failed load-more asks for the same page again. For
     * example, after pages 1 and 2 have loaded, pageIndex is 2 and load-more requests page 3.
     */
    private void load(final int mode)
    {
        int index = 1;
        switch (mode)
        {
            case MODE_INIT:
                pageIndex = 1;
                listView.showLoading();
                break;

            case MODE_REFRESH:
                break;

            case MODE_LOAD_MORE:
                index = pageIndex + 1;
                break;
        }//possible index

        // The paging keys are written into the map returned by config.getParams before it is
        // posted.
        Map postDataMap = config.getParams();//post data

        // the two kinds of request name their paging parameters differently
        if (config.isCacheEnabled())
        {
            postDataMap.put("pageIndex", index + "");
            postDataMap.put("pageSize", pageSize + "");
        } else
        {
            postDataMap.put("page", index + "");
            postDataMap.put("count", pageSize + "");
        }

        // The callback captures mode, so each response is handled according to the request that
        // produced it.
        NetFacade.request(config.getUrl(), config.getCacheKey(), postDataMap, config.isCacheEnabled(), new ResultCallback<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject response, String responseText)
            {
                listView.showContent();
                listView.stopRefresh();
                // Page bookkeeping runs before parsing, so pageIndex advances even when the body
                // later turns out to be empty or unparsable.
                switch (mode)
                {
                    case MODE_INIT:

                        hasMore = false;
                        break;

                    case MODE_REFRESH:
                        pageIndex = 1;
                        listView.setNoMoreData(false);
                        break;

                    case MODE_LOAD_MORE:
                        pageIndex++;
                        break;
                }

                String json = config.parseResponse(response, responseText);

                // Both an empty string and the literal [] take the end-footer and onEmpty path
                // below.
                if (!TextUtils.isEmpty(json) && !"[]".equals(json))//对 null和空的情况，都finishEnd
                {

                    List data = null;
                    try
                    {
                        // fastjson maps the array onto config.getItemClass(). If parsing fails,
                        // the list shows its empty state, a toast appears and the adapter is left
                        // untouched.
                        data = com.alibaba.fastjson.JSON.parseArray(json, config.getItemClass());
                    } catch (Exception e)
                    {
                        listView.showEmpty();
                        com.j.prettylogger.Logger.debug(e.toString(), new Object[0]);
                        e.printStackTrace();
                        ToastUtils.show("json数据异常");
                        return;
                    }
                    // Init and refresh replace the contents, and load-more appends to them.
                    switch (mode)
                    {
                        case MODE_INIT:
                            adapter.setAll(data);
                            break;

                        case MODE_REFRESH:
                            adapter.setAll(data);
                            break;

                        case MODE_LOAD_MORE:
                            adapter.addAll(data);
                            break;
                    }

                    if (data != null && data.size() != 0)
                    {
                        if (mode == MODE_INIT)
                        {
                            listView.showContent();//from empty or error to content
                        }

                        // A page shorter than pageSize shows the end footer, while a full page
                        // keeps the loading footer. With pageSize 30, 30 rows keeps loading and 17
                        // rows shows the end.
                        if (data.size() < pageSize)
                        {
                            listView.showFootEnd(items.size());

                        } else
                        {
                            listView.showFootLoading();
                        }

                        // The style's extra binding only runs when rows arrived.
                        if (style != null)
                        {
                            style.bindExtra(response, responseText);
                        }
                    } else
                    {
                        listView.showFootEnd(items.size());
                        // This calls the callback's own onEmpty, so the mode-specific empty
                        // handling also runs after a successful but empty response.
                        onEmpty();
                    }
                } else
                {

                    listView.showFootEnd(items.size());
                    onEmpty();
                }

            }//end of response

            @Override
            public void onError(String errorMsg)
            {
                // A failed initial load swaps to the retry view and a failed load-more shows the
                // footer error. A failed refresh only stops the spinner and keeps the current
                // rows.
                super.onError(errorMsg);
                listView.stopRefresh();
                switch (mode)
                {
                    case MODE_INIT:
                        listView.showRetry();
                        break;

                    case MODE_REFRESH:
                        break;

                    case MODE_LOAD_MORE:
                        listView.showFootError();
                        break;
                }
            }

            @Override
            public void onEmpty()
            {
                // On refresh the adapter is cleared before the empty view is shown, so old rows do
                // not stay visible. On load-more only the end footer is shown, with the current
                // item count.
                super.onEmpty();
                listView.stopRefresh();
                switch (mode)
                {
                    case MODE_INIT:
                        listView.showEmpty();//first load,empty
                        break;

                    case MODE_REFRESH:
                        adapter.clear();
                        listView.showEmpty();
                        break;

                    case MODE_LOAD_MORE:
                        listView.showFootEnd(items.size());
                        break;
                }

                if (style != null)
                {
                    style.onAttached();
                }
            }

            @Override
            public void onLoginRequired()
            {
                super.onLoginRequired();
            }
        });


    }

    public ItemListAdapter getAdapter()
    {
        return adapter;
    }

}
