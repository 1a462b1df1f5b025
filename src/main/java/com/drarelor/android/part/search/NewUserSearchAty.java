/*
 * Configures the user search list. createDataSource returns a FeedListParams that names the
 * endpoint, sends the keyword, binds rows with FriendViewHolder and parses items as
 * FriendsSearchJson. The list is taken from the "people" member of the response, and caching is
 * turned off.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.FriendsSearchJson;
import com.drarelor.android.kit.holder.FriendViewHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewUserSearchAty extends BaseSearchActivity {
    private static final String TAG = "NewUserSearchAty";

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return ApiEndpoints.searchUserPath;
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // Like the article and question searches, this endpoint takes "keywords" (plural).
                params.put("keywords",keyword);
                return params;
            }

            @Override
            public ItemBinder createHolder() {
                return new FriendViewHolder();
            }

            @Override
            public Class getItemClass() {
                return FriendsSearchJson.class;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public String parseResponse(JSONObject json, String responseText) {
                // Only the "people" member is passed on as the list text. optString returns a
                // string even when the member is missing.
                return json.optString("people");
            }

            @Override
            public boolean isCacheEnabled() {
                // Caching is off for user results, so the TAG returned by getCacheKey is not used
                // as a cache key here.
                return false;
            }
        };
    }

}
