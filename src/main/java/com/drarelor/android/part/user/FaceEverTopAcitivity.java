/*
 * Configures a daily ranking list on top of BaseFaceListActivity. initExtraViews reads a "time"
 * long from the launching intent, and the FeedListConfig built in createDataSource sends that
 * value as the "time" parameter to a fixed endpoint. Items are read as FaceTopJson and drawn by
 * FaceTopHolder, with FaceTopHeadHolder as the header binder. getParams reads the time field when
 * it is called, so the field must be set before the list asks for parameters.
 */
package com.drarelor.android.part.user;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.android.kit.domain.FaceTopJson;
import com.drarelor.android.kit.holder.FaceTopHeadHolder;
import com.drarelor.android.kit.holder.FaceTopHolder;
import com.drarelor.newpack.simplelist.FeedListConfig;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**每日排行页面*/

public class FaceEverTopAcitivity extends BaseFaceListActivity {
    /**
     * Taken from the intent extra "time", defaulting to 0 when the extra is absent.
     */
    private long time;
    private static final String EMPTY_TAG = "";

    @Override
    public void initExtraViews() {
        time = getIntent().getLongExtra("time",0);
    }

    @Override
    protected ListItemSpacing createItemConfig() {
        return null;
    }

    @Override
    protected FeedListConfig createDataSource() {
        return new FeedListConfig() {
            @Override
            public String getUrl() {
                return "/api/faceSwiping/dailyRanking/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // The long is sent as a decimal string, e.g. 42 becomes "42".
                params.put("time", time + "");
                return params;
            }

            @Override
            public String getCacheKey() {
                return EMPTY_TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String data) {
                // The data string is returned as is, so the whole data payload is what gets read
                // as FaceTopJson items.
                return data;
            }

            @Override
            public com.drarelor.newpack.mytoppack.adapter.ItemBinder createHolder() {
                return new FaceTopHolder();
            }

            @Override
            public com.drarelor.newpack.mytoppack.adapter.ItemBinder createHeaderHolder() {
                return new FaceTopHeadHolder();
            }

            @Override
            public Class getItemClass() {
                return FaceTopJson.class;
            }

        };
    }




}
