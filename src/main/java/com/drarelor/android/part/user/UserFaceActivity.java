/*
 * Lists the signed-in user's own face entries using BaseFaceListActivity. Its FeedListConfig sends
 * the session key as "uid" to a fixed endpoint, caches under TAG, returns the data payload
 * unchanged and maps items to FaceTopJson drawn by UserFaceHolder. Unlike the daily ranking
 * screen, which uses the same item type, it supplies no header binder. initExtraViews sets the
 * list's divider height to 0.
 */
package com.drarelor.android.part.user;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.android.kit.domain.FaceTopJson;
import com.drarelor.android.kit.holder.UserFaceHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.simplelist.FeedListConfig;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**我的随面列表页*/
public class UserFaceActivity extends BaseFaceListActivity {
    private static final String TAG = "UserFaceActivity";

    @Override
    public void initExtraViews() {
        // Divider height 0 removes the lines between rows; baseListview and its listView must
        // already exist when this runs.
        baseListview.listView.setDividerHeight(0);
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
                return "/api/faceSwiping/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // Session key sent as "uid", so the list is scoped to the current session's user.
                params.put("uid", UiUtils.getSessionKey());
                return params;
            }

            @Override
            public String getCacheKey() {
                // Unlike the ranking screen's empty key, this list caches under its own TAG.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String data) {
                return data;
            }

            @Override
            public com.drarelor.newpack.mytoppack.adapter.ItemBinder createHolder() {
                return new UserFaceHolder();
            }

            @Override
            public com.drarelor.newpack.mytoppack.adapter.ItemBinder createHeaderHolder() {
                // Returns null, so this list gets no header binder.
                return null;
            }

            @Override
            public Class getItemClass() {
                return FaceTopJson.class;
            }

        };
    }

}
