/*
 * Lists the signed-in user's questions on top of MyBaseListActivity. createDataSource supplies the
 * URL, request params, response parsing and item holder. createListListener supplies item spacing.
 * initConfig sets the title and a plus button that opens NewWriteQuestionActivity. NetFacade
 * requests under TAG are cancelled in onDestroy.
 */
package com.drarelor.android.part.user;

import android.content.Intent;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.MyQuestionJson;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.question.activity.NewWriteQuestionActivity;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;
import com.drarelor.newpack.simplelist.holder.MyQuestionHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的提问
 */
public class UserQuestionActivity extends MyBaseListActivity {
    private static final String TAG = "UserQuestionActivity";


    @Override
    protected FeedListParams createDataSource() {

        // Assigns the inherited dataSource field as well as returning it.
        dataSource = new FeedListParams() {
            @Override
            public String getUrl() {
                return ApiEndpoints.USER_QUESTION_LIST;
            }

            @Override
            public Map getParams() {
                Map<String, String> map = new HashMap<>();
                // The session key is sent as "uid", so the list is scoped to the current session.
                map.put("uid", UiUtils.getSessionKey());
                return map;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return false;
            }

            @Override
            public String parseResponse(JSONObject object, String data) {
                // Hands on only the "list" field; optString returns an empty string rather than
                // throwing when the field is absent.
                return object.optString("list");
            }

            @Override
            public ItemBinder createHolder() {
                // Each row is bound by MyQuestionHolder, and its data is MyQuestionJson as
                // declared by getItemClass.
                return new MyQuestionHolder();
            }

            @Override
            public Class getItemClass() {
                return MyQuestionJson.class;
            }
        };
        return dataSource;
    }

    @Override
    protected ListItemSpacing createListListener() {
        // Assigns the inherited listListener field as well as returning it.
        listListener = new ListItemSpacing() {

            @Override
            public int getTopOffset() {
                // Offsets are returned in pixels, converted from 12dp on top and 5dp below.
                return UiUtils.dp2px(12);
            }

            @Override
            public int getBottomOffset() {
                return UiUtils.dp2px(5);
            }
        };
        return listListener;
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("提问");
        titleBar.setRightImage(R.drawable.icon_plus);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(UserQuestionActivity.this, NewWriteQuestionActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels NetFacade requests tagged TAG once the activity is destroyed, so their callbacks
        // do not reach it.
        NetFacade.cancelRequests(TAG);
    }
}
