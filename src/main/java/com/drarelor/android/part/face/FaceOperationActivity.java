/*
 * Shows a cached paged list of FaceOperationInfo entries, each drawn by FaceOperationHolder. The
 * data comes from a fixed endpoint, and initConfig sets the screen title. createDataSource
 * describes the request: no parameters, a cache key of REQUEST_TAG with caching on, and a response
 * passed through unparsed for the base list class to handle.
 */
package com.drarelor.android.part.face;

import com.drarelor.android.kit.domain.FaceOperationInfo;
import com.drarelor.android.kit.holder.FaceOperationHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceOperationActivity extends MyBaseListActivity {

    private static final String REQUEST_TAG = "FaceOperationActivity";

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/faceSwiping/user/all/v1.json";
            }

            // A new empty map is returned on each call, so the request sends no extra parameters.
            @Override
            public Map getParams() {
                return new HashMap<String, String>();
            }

            @Override
            public String getCacheKey() {
                return REQUEST_TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String response) {
                return response;
            }

            @Override
            public ItemBinder createHolder() {
                return new FaceOperationHolder();
            }

            @Override
            public Class getItemClass() {
                return FaceOperationInfo.class;
            }
        };
    }

    @Override
    protected void initConfig() {
        // titleBar is a field of the base list class. This only sets its title.
        titleBar.setTitle("笑值运营");
    }
}
