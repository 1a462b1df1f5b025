/*
 * Configures the question search list. createDataSource returns a FeedListParams that names the
 * endpoint, sends the keyword, binds rows with QuestionViewHolder and parses items as
 * QuestionListItemInfo. The list is taken from the response's "question" member, and caching is
 * turned off.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.QuestionListItemInfo;
import com.drarelor.android.kit.holder.QuestionViewHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewQuestionSearchAty extends BaseSearchActivity {
    private static final String TAG = "NewQuestionSearchAty";


    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return ApiEndpoints.searchQuestionPath;
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // Like the article and user searches, this endpoint takes "keywords" (plural).
                params.put("keywords",keyword);
                return params;
            }

            @Override
            public ItemBinder createHolder() {
                return new QuestionViewHolder();
            }

            @Override
            public Class getItemClass() {
                return QuestionListItemInfo.class;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public String parseResponse(JSONObject json, String responseText) {
                // Only the "question" member is passed on. optString returns a string when the
                // member is missing instead of throwing.
                return json.optString("question");
            }

            @Override
            public boolean isCacheEnabled() {
                // Caching is off for question results, so the TAG returned by getCacheKey is not
                // used as a cache key here.
                return false;
            }
        };
    }
}
