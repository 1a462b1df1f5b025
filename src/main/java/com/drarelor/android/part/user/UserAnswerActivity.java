/*
 * Lists the signed-in user's answers. initViews sets the layout and binds lvAnswers, then initData
 * hands that list view to a PagedListController with a FeedListParams and a ListItemSpacing, and
 * loads the first page immediately. The params send the session key as "uid" to myAnswersUrl, take
 * the "list" member out of each response, and map items to MyAnswerJson drawn by
 * MyAnswerViewHolder. initViews must run before initData because the controller is built around
 * the bound lvAnswers.
 */
package com.drarelor.android.part.user;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.MyAnswerJson;
import com.drarelor.android.kit.holder.MyAnswerViewHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 我的回答*/
public class UserAnswerActivity extends BaseActivity {
    private static final String TAG = "UserAnswerActivity";
    @Bind(R.id.lv_my_answers)
    MySimpleListview lvAnswers;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_answers);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
     new PagedListController(lvAnswers,UserAnswerActivity.this,new FeedListParams(){
        @Override
        public String getUrl(){
            return ApiEndpoints.myAnswersUrl;
        }

        @Override
        public Map getParams() {
            Map params = new HashMap();
            // The "uid" parameter carries the value from UiUtils.getSessionKey().
            params.put("uid",UiUtils.getSessionKey());
            return params;
        }
        @Override
        public String parseResponse(JSONObject data, String targetName) {
            // Only the "list" member is passed on; optString avoids an exception when that member
            // is absent.
            return data.optString("list");
        }
        @Override
        public com.drarelor.newpack.mytoppack.adapter.ItemBinder createHolder() {
            return new MyAnswerViewHolder();
        }
        @Override
        public String getCacheKey() {
            // TAG serves as the cache key, though isCacheEnabled below switches caching off.
            return TAG;
        }

        @Override
        public Class getItemClass() {
            return MyAnswerJson.class;
        }
        @Override
        public boolean isCacheEnabled() {
            return false;
        }
     },new ListItemSpacing(){
         @Override
         public int getSpacing() {
             // 10 dp converted to pixels for the screen density, e.g. 20 px at density 2.0.
             return UiUtils.dp2px(10);
         }
     }).loadFirstPage();
    }


    @Override
    protected void initListeners() {

    }
}
