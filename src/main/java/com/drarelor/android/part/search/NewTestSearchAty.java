/*
 * Configures the test search list against the global search endpoint. createDataSource returns a
 * FeedListParams that sends the keyword with a fixed type, binds rows with
 * SeachExAdapter.TestHolder and parses items as SearchItemBean. The list is read from
 * "testingTables", and caching is enabled, keyed by TAG.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.domain.search.SearchItemBean;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTestSearchAty extends BaseSearchActivity {

    private static final String TAG = "NewTestSearchAty";

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/home/globalSearch/v1.json";
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                params.put("keyword",keyword);
                // The type is fixed for this screen, unlike MySearchPage, which sends its
                // queryType.
                params.put("type","10");
                return params;
            }

            @Override
            public ItemBinder createHolder() {
                // Rows use TestHolder, which is nested in SeachExAdapter.
                return new SeachExAdapter.TestHolder();
            }

            @Override
            public Class getItemClass() {
                return SearchItemBean.class;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            // Parses responseText again instead of using json and takes "testingTables"; if parsing
            // fails, "[]" is returned so the list is simply empty.
            @Override
            public String parseResponse(JSONObject json, String responseText) {
                String list = "[]";
                try {
                    JSONObject result = new JSONObject(responseText);
                    // optString does not throw when "testingTables" is missing. Only text that
                    // fails to parse as a JSON object falls through to the initial value.
                    list = result.optString("testingTables");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return list;
            }

            @Override
            public boolean isCacheEnabled() {
                // Caching is enabled, keyed by this screen's TAG.
                return true;
            }
        };
    }


}
