/*
 * Holds the same abstract list description as FeedListConfig (request URL and parameters, cache
 * key and switch, response parsing, item binder and item class) but without a header binder or
 * refresh hook, and the page size defaults to 30.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.Map;

import org.json.JSONObject;

public abstract class FeedListConfigBase {
    public abstract String getUrl();

    public abstract Map getParams();

    public abstract String getCacheKey();

    public abstract boolean isCacheEnabled();

    public abstract String parseResponse(JSONObject response, String name);

    public abstract ItemBinder createHolder();

    public abstract Class getItemClass();

    public int getPageSize() {
        return 30;
    }

}
