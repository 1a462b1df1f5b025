/*
 * Builds a full-screen paged list of articles for one category and lets outside events reload it.
 * The constructor creates the list view and adds a blank spacer header. It then wires a
 * PagedListController to a request description for the article list endpoint and finally registers
 * with the default EventBus. Callers place getView in their layout and drive loading through
 * refresh and hasMore.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.kit.event.PriorityHolder;
import com.drarelor.android.kit.holder.NewArticleListHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleListPage {
    View view;
    MySimpleListview listView;
    private Activity activity;
    PagedListController loader;
    private int categoryId;

    public ArticleListPage(int categoryId, Activity activity) {
        this.activity = activity;
        this.categoryId = categoryId;
        // The view field and listView refer to the same MySimpleListview instance; the cast below
        // only gives a typed handle for list calls.
        view = new MySimpleListview(this.activity);
        ViewGroup.LayoutParams clv = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(clv);
        listView = (MySimpleListview) view;
        // The spacer header is added before initLoader runs, so it is already attached when the
        // controller is created.
        listView.addHeader(View.inflate(UiUtils.getAppContext(), R.layout.view_space, null));
        initLoader();
        // Registration comes last so that onEventMainThread can never run while loader is still
        // null.
        EventBus.getDefault().register(this);
    }

    private void initLoader() {
        loader = new PagedListController(listView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/article/getArticleList/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // The category id goes out as a string parameter, e.g. 12 becomes "12".
                map.put("categoryId", "" + categoryId);
                return map;
            }

            @Override
            public String getCacheKey() {
                return "newarticlepage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject object, String json) {
                // Returns the raw body text unchanged and ignores the parsed object.
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                return new NewArticleListHolder();
            }

            @Override
            public Class getItemClass() {
                return NewArticleListItemInfo.class;
            }
        }, null);
    }

    public View getView() {
        return view;
    }

    public boolean hasMore() {
        return loader.getHasMore();
    }

    /**
     * Delegates to loadFirstPage, which is a different controller call from the loader.refresh
     * used for events.
     */
    public void refresh() {
        loader.loadFirstPage();
    }

    /**
     * EventBus calls this on the main thread for each posted PriorityHolder; only priority 1
     * reloads, and any other value is ignored.
     */
    public void onEventMainThread(PriorityHolder priorityHolder) {
        if (priorityHolder.priority == 1) {
            loader.refresh();
        }
    }
}
