/*
 * Lists the current user's past tucao items from /api/subject/subjectList/v1.json, sending the
 * session key as the uid parameter. The base list activity gets its FeedListParams from
 * createDataSource, which also stores them in dataSource. initConfig sets the title bar text.
 */
package com.drarelor.android.part.tucao;

import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.NewTucaoItemHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户往期槽点
 */
public class TucaoListActivity extends MyBaseListActivity {

    /**
     * Used as the cache key, so cached results of this list are stored under this string.
     */
    private static final String TAG = "UserArticleActivity";

    @Override
    protected FeedListParams createDataSource() {
        dataSource = new FeedListParams() {

            @Override
            public String getUrl() {
                return "/api/subject/subjectList/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("uid", UiUtils.getSessionKey());
                return param;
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
            public String parseResponse(JSONObject object, String msg) {
                // The response object is not read; the message string is returned as is.
                return msg;
            }

            @Override
            public ItemBinder createHolder() {
                // Each row is bound by NewTucaoItemHolder, and items are parsed as
                // TucaoDetailInfo.
                return new NewTucaoItemHolder();
            }

            @Override
            public Class getItemClass() {
                return TucaoDetailInfo.class;
            }
        };
        return dataSource;
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("往期槽点");
    }
}
