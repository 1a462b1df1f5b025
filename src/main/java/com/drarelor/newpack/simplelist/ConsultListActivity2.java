/*
 * Shows the expert list from "/api/user/listExpert/v1.json" through MyBaseRecyclerViewActivity, 30
 * items per page, cached under TAG and laid out vertically. createListConfig supplies no
 * ItemBinder and returns a ConsultantHolder2 from getFooterHolder. setUpPageViews styles the page
 * and makes the title bar's right text open the identity application screen after a login and
 * network check. Requests tagged TAG are cancelled in onDestroy.
 */
package com.drarelor.newpack.simplelist;

import android.content.Intent;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.activity.UserChooseProposerIdentityActivity;
import com.drarelor.android.base.MyBaseRecyclerViewActivity;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.holder.ConsultantHolder2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsultListActivity2 extends MyBaseRecyclerViewActivity {
    private static final String TAG = "ConsultListActivity2";

    @Override
    protected FeedListParams createListConfig() {
        // Kept in the inherited listConfig field as well as returned.
        listConfig = new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/user/listExpert/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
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
            public String parseResponse(JSONObject response, String dataKey) {
                return dataKey;
            }

            @Override
            public ItemBinder createHolder() {
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                // Each call inflates a fresh holder from item_consultant2, using the application
                // context and no parent.
                return new ConsultantHolder2(View.inflate(UiUtils.getAppContext(), R.layout.item_consultant2, null));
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
        // 1: 竖直方向
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The vertical layout manager was set on recyclerView just above, so recyclerView must
        // already exist when createListConfig is called.
        return listConfig;
    }

    @Override
    protected void setUpPageViews() {
        // The background color comes from the chat library's resources, not from this app's R.
        rootView.setBackgroundColor(getResources().getColor(org.kymjs.chat.R.color.background));
        titlebar.setTitle("\u5fc3\u7406\u5de5\u4f5c\u8005");
        titlebar.setRightTextShow(true);
        titlebar.setTextRight("\u7533\u8bf7\u8ba4\u8bc1");
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing starts unless checkLoginAndNetwork returns true.
                if (!Navigator.checkLoginAndNetwork(ConsultListActivity2.this)) {
                    return;
                }
                Intent toIdentityIntent = new Intent(ConsultListActivity2.this, UserChooseProposerIdentityActivity.class);
                startActivity(toIdentityIntent);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged TAG when the activity is destroyed.
        NetFacade.cancelRequests(ConsultListActivity2.TAG);
    }
}
