/*
 * Lists the current user's articles on top of MyBaseListActivity and lets the user start a new
 * one. The data source sends the session key as uid with caching off, takes the list field from
 * the reply object and binds rows with ArticleListHolder. The title bar's right image opens the
 * article writing screen, and requests under this screen's tag are cancelled when the screen is
 * destroyed.
 */
package com.drarelor.newpack.simplelist;

import android.content.Intent;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ArticleListItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.article.NewWriteArticleActivity;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.holder.ArticleListHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserArticleActivity extends MyBaseListActivity {
    private static final String TAG = "UserArticleActivity";

    @Override
    protected FeedListParams createDataSource() {
        dataSource = new FeedListParams() {
            @Override
            public String getUrl() {
                return "";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                map.put("uid", UiUtils.getSessionKey());
                return map;
            }

            @Override
            public String getCacheKey() {
                return "UserArticleActivity";
            }

            @Override
            public boolean isCacheEnabled() {
                return false;
            }

            @Override
            public String parseResponse(JSONObject object, String json) {
                // Only the list field of the reply object is returned; when the field is missing,
                // optString gives an empty result.
                return object.optString("list");
            }

            @Override
            public ItemBinder createHolder() {
                return new ArticleListHolder();
            }

            @Override
            public Class getItemClass() {
                return ArticleListItemInfo.class;
            }
        };
        return dataSource;
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("我的文章");
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.icon_write_artitle);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context but launched by this activity.
                Intent intent = new Intent(UiUtils.getAppContext(), NewWriteArticleActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag passed here is the same string that getCacheKey returns for this screen.
        NetFacade.cancelRequests("UserArticleActivity");
    }
}
