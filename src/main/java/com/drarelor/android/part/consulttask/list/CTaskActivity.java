package com.drarelor.android.part.consulttask.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.consulttask.detail.DetailPlaceholder;
import com.drarelor.android.part.consulttask.detail.TaskHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists one consult catalog's tasks, with a header showing the assigning user and an unread
 * message count.
 */
public class CTaskActivity extends BaseActivity {


    @Bind(R.id.lv_content)
    MySimpleListview lvContent;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    private PagedListController listLoader;
    private int catalogId;
    private String title;
    int consultId;
    ConsultTaskInfo taskInfo;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_task);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; a DetailPlaceholder event reloads the
        // list.
        EventBus.getDefault().register(this);
        // Created after setContentView so its findViewById lookups find the header views.
        header = new TaskHeaderHolder();

        Intent in = getIntent();
        catalogId = in.getIntExtra("consultCagalogId", 0);

        taskInfo = new ConsultTaskInfo();
        taskInfo.role = in.getIntExtra("showRole", 2);
        if (taskInfo.role == 0)
            taskInfo.role = 2;// a role of 0 falls back to the default role
        taskInfo.uid = in.getIntExtra("uid", 0);
        taskInfo.avatar = in.getStringExtra("avatar");
        taskInfo.nickName = in.getStringExtra("nickName");
        taskInfo.phone = in.getStringExtra("phone");
        title = in.getStringExtra("title");
        titlebar.setTitle(title);

        // Read before initData because the list holder and the message board both use it.
        consultId = in.getIntExtra("consultId", 0);
    }

    /**
     * listLoader is set in initData, so an event that comes before that would hit a null field.
     */
    public void onEventMainThread(DetailPlaceholder event) {
        listLoader.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        listLoader = new PagedListController(lvContent, this, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/consult/catalog/detail/normal/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("consultCatalogId", "" + catalogId);
                return params;
            }

            @Override
            public String getCacheKey() {
                return "CTaskActivity";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String name) {
                // Expects a "data" object; a response without one throws here.
                JSONObject jsonObject = json.optJSONObject("data");
                return jsonObject.optString("taskList");
            }

            @Override
            public ItemBinder createHolder() {
                // Each row gets the uid, catalog, consult id and phone taken from the launching
                // intent.
                return new TaskHolder(true, taskInfo.uid, catalogId, consultId, taskInfo.phone, 1);
            }

            @Override
            public Class getItemClass() {
                return TaskItemInfo.class;
            }
        }, new ListItemSpacing() {
            @Override
            public int getTopOffset() {
                return super.getTopOffset();
            }

            @Override
            public int getSpacing() {
                return 0;
            }

            // Runs per response, so the unread count and header refresh on every load, refreshes
            // included.
            @Override
            public void bindExtra(JSONObject json, String name) {
                super.bindExtra(json, name);
                // A missing unReadCount gives 0, which hides the badge.
                taskInfo.unReadCount = json.optJSONObject("data").optInt("unReadCount");
                header.bindInfo(CTaskActivity.this, taskInfo);
            }
        });
        listLoader.loadFirstPage();
    }

    @Override
    protected void onResumeAgain() {
        super.onResumeAgain();
    }

    TaskHeaderHolder header;

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCustomerService(currentActivity);
            }
        });
    }

    /**
     * Header data: mostly intent extras, with unReadCount filled from the server.
     */
    class ConsultTaskInfo {
        public int uid;
        public int role;
        public String avatar;
        public String nickName;
        public String phone;
        public int unReadCount;
    }

    class TaskHeaderHolder {
        /**
         * Field initializers run findViewById on the activity, so this needs the content view set
         * first.
         */
        UserIdentityAvatarView avatarView = (UserIdentityAvatarView) findViewById(R.id.avatar);
        TextView nameText = (TextView) findViewById(R.id.tv_name);
        TextView msgText = (TextView) findViewById(R.id.tv_msg);
        TextView countText = (TextView) findViewById(R.id.tv_count);

        public void bindInfo(Activity act, final ConsultTaskInfo info) {
            avatarView.setAvatar(act, info.role + "", info.uid + "", info.avatar, 0);
            nameText.setText(info.nickName + " 给我分配的任务");
            // Shows a badge only for a positive count; 0 or less hides it.
            if (info.unReadCount > 0) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(info.unReadCount + "");
            } else {
                countText.setVisibility(View.GONE);
            }

            msgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMessageBoard(currentActivity, info.uid, consultId, info.phone, 1);
                    // Hides the badge locally once the board opens; the next load sets it again
                    // from the server count.
                    countText.setVisibility(View.GONE);
                }
            });
        }
    }
}
