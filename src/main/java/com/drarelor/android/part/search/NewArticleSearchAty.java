/*
 * Configures the article search list. createDataSource returns a FeedListParams that names the
 * endpoint, the request parameters, the row holder, the item class that list entries are parsed
 * into, and how the list is taken out of the response. Caching is turned off for this list.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.kit.holder.NewArticleListHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewArticleSearchAty extends BaseSearchActivity {
    private static final String TAG = "NewArticleSearchAty";
    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return ApiEndpoints.searchNewsPath;
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // This endpoint takes "keywords" (plural), while the audio and test searches send
                // "keyword".
                params.put("keywords",keyword);
                return params;
            }

            @Override
            public ItemBinder createHolder() {
                return new NewArticleListHolder();
            }

            @Override
            public Class getItemClass() {
                return NewArticleListItemInfo.class;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            // Only the "news" member is passed on as the list text. optString returns a string
            // even when the member is missing, so a missing member does not throw.
            @Override
            public String parseResponse(JSONObject json, String responseText) {
                return json.optString("news");
            }

            @Override
            public boolean isCacheEnabled() {
                return false;
            }
        };
    }


}
