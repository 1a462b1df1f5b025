/*
 * Lists lessons from the lesson search endpoint with a fixed query under the title 免费排行. Each row
 * is drawn by AudioDetailHolder(true) from AudioDetailInfo items. Responses are cached under the
 * class name and passed through as raw JSON.
 */
package com.drarelor.android.part.newaudio.activity;

import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioMoreFreeTopActivity extends MyBaseListActivity {
    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/lesson/search/v1.json";
            }

            @Override
            public Map getParams() {
                // Fixed query: uid 0, type 2, priceType 2, sourceType 0, empty categoryIds and
                // labelId 0. AudioMoreAlbumActivity sends the same keys, and there type 2 is its
                // micro tab.
                Map map = new HashMap();
                map.put("uid", "0");
                map.put("type", "2");
                map.put("categoryIds", "");
                map.put("labelId", "0");
                map.put("priceType", "2");
                map.put("sourceType", "0");
                return map;
            }

            @Override
            public String getCacheKey() {
                return "AudioMoreFreeTopActivity";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject obj, String json) {
                return json;
            }

            @Override
            public ItemBinder createHolder() {
               return new AudioDetailHolder(true);
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        };
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("免费排行");
    }
}
