/*
 * Configures the audio search list. createDataSource returns a FeedListParams that gives the voice
 * search endpoint, sends the keyword, binds rows with AudioHomeItemHolder and parses items as
 * AudioDetailInfo. Unlike the article, question and user searches, caching is enabled, keyed by
 * TAG.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.audio.AudioHomeItemHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewAudioSearchAty extends BaseSearchActivity {
    private static final String TAG = "NewAudioSearchAty";

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/search/v1.json";
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // The singular "keyword" is the parameter name used by this endpoint.
                params.put("keyword", keyword);
                return params;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioHomeItemHolder();
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public String parseResponse(JSONObject json, String responseText) {
                // The full response text is passed on as is, with no member taken out, so the
                // parsed JSON object is not used.
                return responseText;
            }

            @Override
            public boolean isCacheEnabled() {
                // Caching is on, and getCacheKey gives this screen's TAG as the key.
                return true;
            }
        };
    }
}
