/*
 * Describes one paged feed list for a list loader: where to request it (URL and parameter map),
 * whether and under which key to cache it, how to turn a JSON response into a name string, which
 * binders draw items and the header, and which class items are parsed into.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.Map;

import org.json.JSONObject;

public abstract class FeedListConfig {
    public abstract String getUrl();

    public abstract Map getParams();

    public abstract String getCacheKey();

    public abstract boolean isCacheEnabled();

    public abstract String parseResponse(JSONObject response, String name);

    public abstract ItemBinder createHolder();

    public abstract ItemBinder createHeaderHolder();

    public abstract Class getItemClass();

    /**
     * Subclasses get 30 items per page unless they override this.
     */
    public int getPageSize() {
        return 30;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onRefreshState(boolean isFirstPage) {}
}
