/*
 * Shows a user's customer-service records as a list. The activity hands its base list class a data
 * source and a spacing object. initConfig reads the "uid" intent extra into userId, and getParams
 * reads that field each time it is called. If the extra is missing, userId stays 0 and requests
 * carry uid "0".
 */
package com.drarelor.android.part.consultation.activity;

import com.drarelor.android.kit.domain.consultation.ConsultationServerRecordInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.holder.ConsultationServerRecordHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsultationServerRecordActivity extends MyBaseListActivity {

    private static final String TAG = "ConsultationServerRecordActivity";

    private int userId;

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/user/customerServiceRecord/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // The id is turned into a string by concatenation, for example 42 becomes "42".
                map.put("uid", "" + userId);
                return map;
            }

            @Override
            public String getCacheKey() {
                // The cache key is the same constant whatever uid is requested.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject resultObj, String data) {
                // Returns the raw data string unchanged; list items are built from it as
                // getItemClass instances.
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new ConsultationServerRecordHolder();
            }

            @Override
            public Class getItemClass() {
                return ConsultationServerRecordInfo.class;
            }
        };
    }

    @Override
    protected ListItemSpacing createListListener() {
        return new ListItemSpacing() {

            @Override
            public int getTopOffset() {
                // Leaves a 30 dp gap above the first item, with no gap between items.
                return UiUtils.dp2px(30);
            }

            @Override
            public int getSpacing() {
                return 0;
            }

        };
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("客服记录");
        userId = getIntent().getIntExtra("uid", 0);
    }
}
