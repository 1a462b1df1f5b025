/*
 * Shows a cached list of friends' news on the shared list screen. createDataSource gives
 * MyBaseListActivity a source that names the endpoint, sends no parameters, caches under TAG,
 * hands the response text back unchanged, and binds each FrendNewsInfo item with
 * MyFriendNewsHolder. Every resume resets the unread counter, and destroying the page cancels
 * network requests registered under TAG.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.android.kit.domain.FrendNewsInfo;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.holder.MyFriendNewsHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FriendsDynamicActivity extends MyBaseListActivity {

    private static final String TAG = "FriendsDynamicActivity";

    @Override
    protected FeedListParams createDataSource() {
        // The source is also stored in the inherited dataSource field before it is returned.
        dataSource = new FeedListParams() {

            @Override
            public String getUrl() {
                return "/api/ur/list/v1.json";
            }

            @Override
            public Map getParams() {
                // An empty map: the request carries no parameters of its own.
                Map map = new HashMap();
                return map;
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
            public String parseResponse(JSONObject object, String json) {
                // Ignores the parsed object and returns the whole raw JSON text.
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                return new MyFriendNewsHolder();
            }

            @Override
            public Class getItemClass() {
                return FrendNewsInfo.class;
            }
        };
        return dataSource;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnreadCounter.getInstance();
        UnreadCounter.resetCount(20);
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("好友动态");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetFacade.cancelRequests(TAG);
    }
}
