/*
 * Describes a paged list request for PagedListController, which SimpleListPanel builds from an
 * anonymous subclass of this class. The URL, parameter map, cache key and switch, response
 * parsing, item binder and item class are abstract. The defaults are no footer holder, a page size
 * of 30, isPost returning true, and a request tag equal to the URL.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.Map;

import org.json.JSONObject;

public abstract class FeedListParams {
    public abstract String getUrl();

    public abstract Map getParams();

    public abstract String getCacheKey();

    public abstract boolean isCacheEnabled();

    public abstract String parseResponse(JSONObject response, String name);

    public abstract ItemBinder createHolder();

    public ItemViewHolder getFooterHolder() {
        return null;
    }

    public abstract Class getItemClass();

    public int getPageSize() {
        return 30;
    }

    /** Pages by pageIndex/pageSize through the new API (webHost, response codes). */
    public boolean isPost() {
        return true;
    }

    /** The request tag. */
    public String getMethod() {
        // Returns the same string as getUrl() unless a subclass overrides it.
        return getUrl();
    }
}
