/*
 * Shows one expert consultation task in detail, with its layout, list row types, detail endpoint
 * and title all chosen by the integer "type" extra, which arrives together with "taskId".
 * initViews reads both extras, inflates and binds the layout, and sets up which sections are
 * visible and which adapters exist. It then requests the detail through NetFacade while a loading
 * page covers the scroll container. A successful response is parsed into detailInfo and spread
 * across the avatar list, status, phone time, description and detail list. The titlebar's right
 * icon deletes the task after a confirmation, but only when canDelete, taken from the loaded
 * detail, is true.
 */
package com.drarelor.android.part.consulttask.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hss01248.dialog.c_2;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailUserInfo;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ScrollDisabledListView;
import com.drarelor.android.part.consulttask.holder.ExpertFileHolder;
import com.drarelor.android.part.consulttask.holder.TaskDetailUserHolder;
import com.drarelor.android.part.consulttask.holder.TaskExpertDetailPicHolder;
import com.drarelor.android.part.consulttask.holder.TaskExpertDetailTestHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BaseExpertTaskDetailActivity extends BaseActivity {
    /**
     * Passed as the tag argument to both NetFacade requests made by this screen.
     */
    private static final String TAG = "BaseExpertTaskDetailActivity";

    @Bind(R.id.titlebar)
    protected RightTextTitlebarView titlebar;

    @Bind(R.id.lv_avatars)
    protected ScrollDisabledListView lvAvatars;

    @Bind(R.id.tv_desc_up)
    protected TextView tvDescUp;

    @Bind(R.id.line_desc_up)
    protected View lineDescUp;

    @Bind(R.id.tv_desc)
    protected TextView tvDesc;

    @Bind(R.id.tv_lv1_up)
    protected TextView tvLv1Up;

    @Bind(R.id.lv_down1)
    protected ScrollDisabledListView lvDown;
    @Bind(R.id.ll_container)
    protected LinearLayout llContainer;

    @Bind(R.id.ll_rootView)
    protected LinearLayout llRootView;


    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.rl_top_avatas_status)
    RelativeLayout rlTopAvatasStatus;
    @Bind(R.id.tv_phone_time_tag)
    TextView tvPhoneTimeTag;
    @Bind(R.id.tv_phone_time)
    TextView tvPhoneTime;
    @Bind(R.id.line_phone_down)
    View linePhoneDown;
    /**
     * Created in initViews before the first request is sent, because each loadDetail callback
     * calls it to switch between the content, empty and error states.
     */
    LoadingPageManager loadingManager;
    @Bind(R.id.tv_tag_file)
    TextView tvTagFile;
    @Bind(R.id.lv_file_bottom)
    ScrollDisabledListView lvFileBottom;
    @Bind(R.id.ll_bottom_file)
    LinearLayout llBottomFile;
    @Bind(R.id.sv_container)
    ScrollView svContainer;
    protected Intent intent;
    protected int type;   //1 电话 2图文 3测试 4文件 5微课
    protected int taskId;
    /**
     * Null until the first successful load; showDetail assigns it and getDetailList reads from it.
     */
    ExpertTaskDetailInfo detailInfo;
    ArrayList<ExpertTaskDetailUserInfo> avatarUsers;
      /**
       * Backing lists handed to the adapters; each one is created only for the task types whose
       * init method builds that adapter.
       */
      ArrayList fileItems,detailItems;
    ItemListAdapter  fileAdapter,avatarAdapter,detailAdapter;
    /**
     * Stays false until a detail response arrives, so a tap on the right icon before then shows no
     * dialog.
     */
    boolean canDelete;

    @Override
    protected void initViews() {
        // type and taskId must be set before the init calls below, since every one of them
        // branches on type; both default to 0 when the extra is absent.
        intent = getIntent();
        taskId = intent.getIntExtra("taskId", 0);
        type = intent.getIntExtra("type", 0);

        setContentView(R.layout.activity_consultation_task_detail_base);
        // Must follow setContentView so the ids resolve inside the newly inflated layout; every
        // init method below dereferences the bound views.
        ButterKnife.bind(this);

        intent.getStringExtra("title");
        titlebar.setTitle(getTitleText());
        // These create the adapters, so they run before loadDetail; the setters called from
        // showDetail skip any adapter that is still null.
        initAvatarArea();
        initHeaderViews();
        initDetailList();
        initFileBottomList();

        // The Runnable calls loadDetail again, which gives the attached loading page a way to
        // request the detail a second time.
        loadingManager = UiUtils.attachLoadingPage(svContainer, new Runnable() {
            @Override
            public void run() {
                loadDetail();
            }
        });
        loadDetail();
        loadingManager.showLoading();
    }

    /**
     * Returns an empty title for any type outside the five cases.
     */
    private String getTitleText() {
        String res = "";
        switch (type) {
            case TaskItemInfo.TYPE_PHONE:
                res = "电话咨询任务";
                break;
            case TaskItemInfo.TYPE_PIC:
                res = "图文任务";
                break;
            case TaskItemInfo.TYPE_TEST:
                res = "测试任务";
                break;
            case TaskItemInfo.TYPE_FILE:
                res = "文件任务";
                break;
            case TaskItemInfo.TYPE_AUDIO:
                res = "微课任务";
                break;

        }
        return res;
    }

    /**
     * taskId is sent as a string; only the test type adds isClient set to "0".
     */
    private void loadDetail() {
        Map map = new HashMap();
        map.put("taskId", taskId + "");
        String url = getDetailUrl();
        if (type == TaskItemInfo.TYPE_TEST) {
            map.put("isClient", "0");
        }

        NetFacade.request(url, TAG, map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String desc) {
                // Switches to the content state first, then fills it from the response.
                loadingManager.showContent();
                showDetail(data, desc);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingManager.showEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loadingManager.showError();
            }
        });
    }


    /**
     * The detail object is parsed from the desc string with JsonUtils.
     */
    private void showDetail(JSONObject data, String desc) {
        detailInfo = JsonUtils.fromJson(desc, ExpertTaskDetailInfo.class);
        setAvatarUsers(detailInfo.users);
        // isOneMoreFinished equal to 0 makes canDelete true and shows the delete icon; any other
        // value hides the icon with GONE.
        canDelete = detailInfo.isOneMoreFinished == 0;//该任务还未回复完毕
        if(canDelete){
            titlebar.rightImageView.setVisibility(View.VISIBLE);
        }else{
            titlebar.rightImageView.setVisibility(View.GONE);
        }
        // Only test and file set status text, matching initAvatarArea, which makes llStatus
        // visible only for those two types; isFinished 1 picks the first string and any other
        // value the second.
        switch (type) {
            case TaskItemInfo.TYPE_TEST:
            case TaskItemInfo.TYPE_FILE:
                String status = detailInfo.isFinished == 1 ? "已完成" : "未完成";
                tvStatus.setText(status);
                break;
        }
        if (type == TaskItemInfo.TYPE_PHONE) {
            tvPhoneTime.setText(DateTimeUtil.formatMinuteTimestamp(detailInfo.time));
        }
        // A null or empty description hides the text, its label and the divider. Otherwise
        // lineDescUp is left as initHeaderViews set it. For example, a PIC task with description
        // "abc" shows tvDesc alone, because the label is hidden again just below.
        if (TextUtils.isEmpty(detailInfo.description)) {
            tvDesc.setVisibility(View.GONE);
            tvDescUp.setVisibility(View.GONE);
            lineDescUp.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDescUp.setVisibility(View.VISIBLE);
            tvDesc.setText(detailInfo.description);

            if (type == TaskItemInfo.TYPE_PIC) {//不需要有任务描述的label
                tvDescUp.setVisibility(View.GONE);
            }
        }
        // For the phone type getDetailList returns null, but detailAdapter was never created for
        // phone, so setDetailItems does nothing.
        setDetailItems(getDetailList());
    }

    /**
     * Chooses which list inside detailInfo feeds lvDown; returns null for phone and for any type
     * outside the four listed.
     */
    private List getDetailList() {
        List res = null;
        switch (type) {
            case TaskItemInfo.TYPE_PIC:
                res = detailInfo.imgList;
                break;
            case TaskItemInfo.TYPE_AUDIO:
                res = detailInfo.voiceList;
                break;
            case TaskItemInfo.TYPE_FILE:
                res = detailInfo.fileList;
                break;
            case TaskItemInfo.TYPE_TEST:
                res = detailInfo.testings;
                break;
        }
        return res;
    }

    /**
     * res starts as the file endpoint, so any type outside the cases falls back to it.
     */
    private String getDetailUrl() {
        String res = "/api/consult/task/file/detail/v1.json";
        switch (type) {
            case TaskItemInfo.TYPE_PHONE:
                res = "/api/consult/task/phone/detail/v1.json";
                break;
            case TaskItemInfo.TYPE_PIC:
                res = "/api/consult/task/img/detail/v1.json";
                break;
            case TaskItemInfo.TYPE_TEST:
                res = "/api/consult/task/testing/detail/v1.json";
                break;
            case TaskItemInfo.TYPE_FILE:
                res = "/api/consult/task/file/detail/v1.json";
                break;
            case TaskItemInfo.TYPE_AUDIO:
                res = "/api/consult/task/voice/detail/v1.json";
                break;
        }
        return res;
    }

    /**
     * Each of these setters does nothing when its adapter was not created for this type. Otherwise
     * it replaces the rows and then calls UiUtils.fitListViewHeight on the list only after the
     * adapter holds the new data.
     */
    public void setAvatarUsers(List<ExpertTaskDetailInfo.User> users) {
          if (avatarAdapter != null) {
            avatarAdapter.setAll(users);
            UiUtils.fitListViewHeight(lvAvatars);
        }
    }

    public void setDetailItems(List items) {
         if (detailAdapter != null) {
            detailAdapter.setAll(items);
            UiUtils.fitListViewHeight(lvDown);
        }
    }

    public void setFileItems(List items) {
         if (fileAdapter != null) {
            fileAdapter.setAll(items);
            UiUtils.fitListViewHeight(lvFileBottom);
        }
    }

    /**
     * Phone, picture and audio tasks show the avatar list and hide the status row; file and test
     * tasks do the reverse. Any other type leaves the layout defaults and avatarAdapter null.
     */
    protected void initAvatarArea() {
        switch (type) {
            case TaskItemInfo.TYPE_PHONE:
            case TaskItemInfo.TYPE_PIC:
            case TaskItemInfo.TYPE_AUDIO:
                rlTopAvatasStatus.setVisibility(View.VISIBLE);
                lvAvatars.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
                avatarUsers = new ArrayList<>();
                avatarAdapter = new ItemListAdapter(avatarUsers, this) {
                    @Override
                    protected ItemBinder createHolder() {
                        // createHolder reads the type field each time it runs, so every row holder
                        // is built for the current task kind.
                        return new TaskDetailUserHolder(type);
                    }

                };
                lvAvatars.setAdapter(avatarAdapter);
                break;

            case TaskItemInfo.TYPE_FILE:
            case TaskItemInfo.TYPE_TEST:
                rlTopAvatasStatus.setVisibility(View.VISIBLE);
                lvAvatars.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                break;

        }

    }

    private void initHeaderViews() {
        if (type == TaskItemInfo.TYPE_PHONE) {
            tvPhoneTime.setVisibility(View.VISIBLE);
            tvPhoneTimeTag.setVisibility(View.VISIBLE);
            linePhoneDown.setVisibility(View.VISIBLE);
            // Phone tasks hide this divider here, and showDetail never makes it visible, so it
            // stays hidden for phone.
            lineDescUp.setVisibility(View.GONE);

        } else {
            tvPhoneTime.setVisibility(View.GONE);
            tvPhoneTimeTag.setVisibility(View.GONE);
            linePhoneDown.setVisibility(View.GONE);
        }

        if (type == TaskItemInfo.TYPE_PIC) {
            tvDescUp.setVisibility(View.GONE);
            lineDescUp.setVisibility(View.GONE);
        }

        // Test, file and audio tasks label the detail list with a type-specific caption; phone and
        // picture hide the label.
        if (type != TaskItemInfo.TYPE_PIC && type != TaskItemInfo.TYPE_PHONE) {
            String text = "";
            switch (type) {
                case TaskItemInfo.TYPE_TEST:
                    text = "测试:";
                    break;
                case TaskItemInfo.TYPE_FILE:
                    text = "文件:";
                    break;
                case TaskItemInfo.TYPE_AUDIO:
                    text = "微课:";
                    break;
            }
            tvLv1Up.setText(text);

        } else {
            tvLv1Up.setVisibility(View.GONE);
        }
    }

    private void initDetailList() {//包括 图文任务,微课任务,文件任务,测试任务的详情list
        switch (type) {
            case TaskItemInfo.TYPE_PHONE:
                lvDown.setVisibility(View.GONE);
                break;
            case TaskItemInfo.TYPE_AUDIO:
            case TaskItemInfo.TYPE_PIC:
            case TaskItemInfo.TYPE_FILE:
            case TaskItemInfo.TYPE_TEST:
                lvDown.setVisibility(View.VISIBLE);
                detailItems = new ArrayList<>();
                // Created only for the four list-bearing types, so detailAdapter stays null for
                // phone.
                detailAdapter = new ItemListAdapter(detailItems, this) {
                    @Override
                    protected ItemBinder createHolder() {
                        // The row holder is picked by type each time a row binder is needed.
                        ItemBinder holder = null;
                        switch (type) {
                            case TaskItemInfo.TYPE_AUDIO:
                                holder = new AudioDetailHolder(false);
                                break;
                            case TaskItemInfo.TYPE_PIC:
                                holder = new TaskExpertDetailPicHolder();
                                break;
                            case TaskItemInfo.TYPE_FILE:
                                holder = new ExpertFileHolder();
                                break;
                            case TaskItemInfo.TYPE_TEST:
                                holder = new TaskExpertDetailTestHolder();
                                break;
                            default:
                                holder = new TaskExpertDetailPicHolder();
                                break;
                        }
                        return holder;
                    }

                };
                lvDown.setAdapter(detailAdapter);
                break;

        }
    }

    private void initFileBottomList() {
        // Only file tasks show the bottom file section and get fileAdapter; for every other type
        // setFileItems is a no-op.
        if (type == TaskItemInfo.TYPE_FILE) {
            llBottomFile.setVisibility(View.VISIBLE);
            fileItems = new ArrayList<>();
            fileAdapter = new ItemListAdapter(fileItems, this) {
                @Override
                protected ItemBinder createHolder() {
                    return null;
                }

            };
            lvFileBottom.setAdapter(fileAdapter);
        } else {
            llBottomFile.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The icon starts INVISIBLE; showDetail later switches it to VISIBLE or GONE once the
        // detail has loaded.
        titlebar.rightImageView.setVisibility(View.INVISIBLE);

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming the dialog acts by calling deleteTask; cancel, neutral and shown
                // do nothing.
                if(canDelete) {
                    Dialogs.createConfirmDialog("提示", "确定要删除该任务?", "确定", "取消", true, true, new InputDialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            deleteTask();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }

                        @Override
                        public void onNeutral(DialogInterface dialog) {

                        }

                        @Override
                        public void onShown() {

                        }
                    });
                }
            }
        });
    }

    private void deleteTask() {
        // The dialog held in tDialog is dismissed on both the empty and the error path.
        final Dialog tDialog = c_2.a(currentActivity, "正在删除", false, false).a();
        Map map = new HashMap();
        map.put("taskId",taskId+"");
        // Sends only taskId to the delete endpoint.
        NetFacade.request("/api/consult/task/delete/v1.json",TAG, map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String desc) {
                // Routes success through onEmpty, so a success response and an empty response
                // complete in the same way.
                onEmpty();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Posts a DetailPlaceholder on the default EventBus before this activity finishes,
                // so subscribers elsewhere are notified of the deletion.
                EventBus.getDefault().post(new DetailPlaceholder());
                tDialog.dismiss();
                ToastUtils.show("已删除");
                currentActivity.finish();
            }

            @Override
            public void onError(String error) {
                // On error the activity stays open and canDelete is unchanged, so the user can tap
                // delete again.
                super.onError(error);
                tDialog.dismiss();
                ToastUtils.showError(error);
            }
        });
    }
}
