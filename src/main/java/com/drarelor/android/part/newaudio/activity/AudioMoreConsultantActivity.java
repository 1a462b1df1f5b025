/*
 * Shows a list of counselors from /api/user/listCounselor/v1.json under the title 名师列表. It sends
 * no parameters, fetches 30 items per page and puts 8dp spacing between rows. The overrides supply
 * this setup to MyBaseRecyclerViewActivity. The response JSON is passed on whole, and items are
 * typed as ConsultantJson.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.base.MyBaseRecyclerViewActivity;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.part.newaudio.holder.ConsultantMoreListHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 音频咨询列表
 */
public class AudioMoreConsultantActivity extends MyBaseRecyclerViewActivity {
    /**
     * Serves both as the list's cache key and as the network tag cancelled in onDestroy.
     */
    private static final String TAG = "ConsultListActivity2";

    @Override
    protected FeedListParams createListConfig() {
        // The config is stored in the inherited listConfig field as well as being returned.
        listConfig = new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/user/listCounselor/v1.json";
            }

            @Override
            public Map getParams() {
                return new HashMap();
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject obj, String json) {
                // Passes the whole response text on without extracting a sub-object.
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                // No item binder is given. The only holder built here is the footer, which
                // inflates item_more_consultant with no parent view.
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                return new ConsultantMoreListHolder(View.inflate(UiUtils.getAppContext(), R.layout.item_more_consultant, null));
            }

            @Override
            public Class getItemClass() {
                return ConsultantJson.class;
            }

            @Override
            public int getPageSize() {
                return 30;
            }
        };
        // The layout manager is set on the inherited recyclerView while the config is being
        // created.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        return listConfig;
    }

    @Override
    protected ListItemSpacing createItemConfig() {
        return new ListItemSpacing() {
            @Override
            public int getSpacing() {
                return UiUtils.dp2px(8);
            }
        };
    }

    @Override
    protected void setUpPageViews() {
        titlebar.setTitle("名师列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request tag matches the cache key, so cancelling here stops pending list loads
        // started for this screen.
        NetFacade.cancelRequests(TAG);
    }

}
