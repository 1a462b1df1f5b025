/*
 * Shows one consultation catalog as a paged task list under a horizontal row of participant
 * avatars, with buttons to add a task or write a note. Intent extras supply the catalog, consult,
 * title and participant arrays. A paged list controller fetches the catalog detail, binds its
 * tasks with task holders and passes the same response's user list to the avatar panel. Either
 * outcome of that step binds the two buttons. A DetailPlaceholder event on the event bus reloads
 * the list.
 */
package com.drarelor.android.part.consulttask.list;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.consultation.CTaskUserInfo;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.NewMsgAvatarView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.consulttask.add.CTaskSelectActivity;
import com.drarelor.android.part.consulttask.detail.DetailPlaceholder;
import com.drarelor.android.part.consulttask.detail.TaskHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.mytoppack.adapter.RecyclerListAdapter;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CTaskExpertActivity extends BaseActivity {
    @Bind(R.id.lv_content)
    MySimpleListview lvContent;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    /**
     * Created in initViews after setContentView, because its constructor looks up views with
     * findViewById.
     */
    AvatarPanel panel;
    private PagedListController taskLoader;
    private int catalogId;
    int consultId;
    private String title;
    /**
     * Read from the intent and passed unchanged, together with nicknames and selected, to each
     * task screen the chooser opens.
     */
    int[] userIds;
    String[] nicknames;
    boolean[] selected;

    @Override
    protected void initViews() {
        // Set first because the panel's adapter and the later click handlers read currentActivity.
        currentActivity = this;
        setContentView(R.layout.activity_consultation_task_expert);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy, and until then DetailPlaceholder events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        panel = new AvatarPanel();

    }

    /**
     * Runs on the main thread for each posted DetailPlaceholder and reloads the task list through
     * the controller built in initData.
     */
    public void onEventMainThread(DetailPlaceholder event){
        taskLoader.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // userIds must be present, since its length sizes selected below. Missing int extras
        // default to 0, so a missing catalog id is sent to the server as "0".
        userIds = intent.getIntArrayExtra("uids");
        nicknames = intent.getStringArrayExtra("nicknames");
        catalogId = intent.getIntExtra("consultCagalogId", 0);
        consultId = intent.getIntExtra("consultId", 0);
        title = intent.getStringExtra("title");
        titlebar.setTitle(title);
        lvContent.setEmptyText("任务列表为空,你可以点击上方发布任务!");

        // The controller requests pages from the URL and params below and binds each TaskItemInfo
        // with a TaskHolder. bindExtra reads the user list from the same JSON.
        taskLoader = new PagedListController(lvContent, CTaskExpertActivity.this, new FeedListParams() {

            @Override
            public String getUrl() {
                return "/api/consult/catalog/detail/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // The catalog id is sent as a decimal string, so 42 becomes "42".
                params.put("consultCatalogId", catalogId + "");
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
            public String parseResponse(JSONObject json, String nextPageKey) {
                // The task list is returned as raw JSON text, and optString yields an empty string
                // when data lacks taskList.
                JSONObject object = json.optJSONObject("data");
                return object.optString("taskList");
            }

            @Override
            public ItemBinder createHolder() {


                // The session key must be a decimal integer string, or parseInt throws
                // NumberFormatException when a holder is created.
                return new TaskHolder(false, Integer.parseInt(UiUtils.getSessionKey()), catalogId, consultId, "110",1);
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

            @Override
            public void bindExtra(JSONObject json, String nextPageKey) {
                super.bindExtra(json, nextPageKey);
                JSONObject object = json.optJSONObject("data");
                String userList = object.optString("userList");
                if (TextUtils.isEmpty(userList)) {
                    onAttached();
                } else {
                    List<CTaskUserInfo> userInfos = JsonUtils.fromJsonList(userList, CTaskUserInfo.class);

                    panel.setUsers(CTaskExpertActivity.this, userInfos);
                }

            }

            @Override
            public void onAttached() {
                super.onAttached();
                // Because buttons are bound both here and in setUsers, they get listeners
                // whichever branch bindExtra takes, and each rebinding replaces the earlier
                // listener.
                bindClickListeners();

            }
        });

        taskLoader.loadFirstPage();


        // Every participant starts selected, so for three ids selected becomes {true, true, true}.
        selected = new boolean[userIds.length];
        for (int i = 0; i < userIds.length; i++) {
            selected[i] = true;
        }

    }

    @Override
    protected void initListeners() {
    }

    /**
     * Opens a single-choice dialog over panel.taskTypes with the first entry pre-checked. Tapping
     * an entry closes the dialog and opens the matching task screen with the catalog id, that
     * entry's label and the participant arrays.
     */
    public void showTaskChooser(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("选择任务")
                .setSingleChoiceItems(panel.taskTypes, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the tapped index into taskTypes: 0 goes to openPhoneTaskAdd, 1
                        // to openPicTaskAdd, and 2 and 3 to openTaskSelect with TYPE_VOICE or
                        // TYPE_TEST.
                        switch (which) {

                            case 0:
                                Navigator.openPhoneTaskAdd(currentActivity, catalogId, "电话咨询",userIds,nicknames,selected,"",0L);
                                break;
                            case 1:
                                Navigator.openPicTaskAdd(currentActivity, catalogId, "发送图文", userIds,nicknames,selected,"");
                                break;
                            case 2:
                                Navigator.openTaskSelect(currentActivity, catalogId, "发送微课", userIds,nicknames,selected, "",CTaskSelectActivity.TYPE_VOICE);
                                break;
                            case 3:
                                Navigator.openTaskSelect(currentActivity, catalogId, "发送测试",userIds,nicknames,selected, "",CTaskSelectActivity.TYPE_TEST);
                                break;
                            case 4:
                                Navigator.openFileTaskAdd(currentActivity, catalogId, "发送文件", userIds,nicknames, selected,"");
                                break;
                        }
                    }
                })
                .show();
    }

    class ChoiceItem {
        public String itemDesc;
        public int itemCount;
        public int itemType;
        public String itemName;
    }

    /**
     * Holds the avatar row and the two action buttons from the activity's layout, and the adapter
     * keeps the users shown, which setUsers replaces.
     */
    class AvatarPanel {
        RecyclerView avatarList;
        RelativeLayout addTaskButton;
        RelativeLayout writeNoteButton;
        RecyclerListAdapter adapter;
        List<CTaskUserInfo> users;
        String[] taskTypes;

        public AvatarPanel() {
            avatarList = (RecyclerView) findViewById(R.id.rlv_avatars);
            addTaskButton = (RelativeLayout) findViewById(R.id.rl_addtask);
            writeNoteButton = (RelativeLayout) findViewById(R.id.rl_write_note);
            LinearLayoutManager lm = new LinearLayoutManager(CTaskExpertActivity.this);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            avatarList.setLayoutManager(lm);
            users = new ArrayList<>();
            // These labels fill the chooser dialog, and an entry's position is the which value
            // handled in showTaskChooser.
            taskTypes = new String[]{"电话咨询", "发送图文", "发送微课", "发送测试"};
            adapter = new RecyclerListAdapter(users, currentActivity, R.layout.holder_task_user_avatar) {
                @Override
                protected ItemViewHolder newHolder(ViewGroup parent) {
                    return new TaskUserAvatarHolder(parent);
                }
            };
            avatarList.setAdapter(adapter);
        }

        public void setUsers(Activity activity, List<CTaskUserInfo> users) {
            adapter.setAll(users);
            bindClickListeners();
        }
    }

    /**
     * Each call sets fresh listeners on both panel buttons: add task opens the chooser, and write
     * note opens the note screen for this catalog.
     */
    private void bindClickListeners() {
        panel.addTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskChooser(currentActivity);
            }
        });
        panel.writeNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWriteNote(currentActivity, catalogId);
            }
        });
    }

    /**
     * Binds one CTaskUserInfo to an avatar row, and clicking the avatar opens that user's message
     * board within this consult.
     */
    class TaskUserAvatarHolder extends ItemViewHolder {
        @Bind(R.id.avatar)
        NewMsgAvatarView avatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;

        public TaskUserAvatarHolder(View parent) {
            super(parent);
        }

        @Override
        public void bind(final Activity activity, Object item, int position) {
            final CTaskUserInfo user = (CTaskUserInfo) item;
            // The unread count and user id are passed as strings, so an id of 7 with 2 unread
            // messages becomes "7" and "2".
            avatar.setData(activity,user.unReadMsg + "", user.id + "", user.avatar, 0, false);
            tvNickname.setText(user.nickname);
            // A new listener is set on each bind, so a recycled row opens the board for the user
            // it now shows.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMessageBoard(currentActivity, user.id, consultId, "0",1);
                }
            });
        }
    }

}
