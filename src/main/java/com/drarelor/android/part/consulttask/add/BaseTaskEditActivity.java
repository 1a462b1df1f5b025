/*
 * Shared base for the screens that create a consult task. It sets a common layout with a title
 * bar, a user chooser and an extra-note editor, reads the task context from the launching Intent,
 * and wires the title bar's right button to submit. On click it runs validateInput, then the
 * subclass's isSpecificValid, and only when both pass does it show a progress dialog, build the
 * parameter map and hand it to submitTask. Subclasses add their own views to llContainer, and the
 * dialog created here is only dismissed in their callbacks.
 */
package com.drarelor.android.part.consulttask.add;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hss01248.dialog.c_2;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建任务编辑页面的基类
 */
public abstract class BaseTaskEditActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    protected RightTextTitlebarView titlebar;
    @Bind(R.id.choseView)
    protected TaskUserChoseView userChooseView;
    @Bind(R.id.et_addition)
    protected AutoCountingEditText etAddition;
    @Bind(R.id.ll_rootView)
    protected LinearLayout llRootView;
    @Bind(R.id.ll_container)
    protected LinearLayout llContainer;
    @Bind(R.id.tv_desc_up)
    TextView tvDescUp;
    protected String[] nicknames;
    protected int[] uids;
    protected boolean[] chosenStates;

    protected int consultCatalogId;  //主类型id
    protected String taskName;
    protected String description;
    protected String chosenUids;

    protected Dialog progressDialog;
    protected Intent intent;


    /**
     * init data
     */
    @Override
    protected void initViews() {
        // The layout must be set and bound before any @Bind field below is read.
        setContentView(R.layout.activity_consultation_task_base);
        ButterKnife.bind(this);
        currentActivity = this;
        // The hint depends on isContentRequired, which a subclass may override to make the note
        // mandatory.
        if (isContentRequired()) {
            etAddition.getEditText().setHint("这里输入内容");
        } else {
            etAddition.getEditText().setHint("补充说明一下...");
        }
        intent = getIntent();
        uids = intent.getIntArrayExtra("uids");
        nicknames = intent.getStringArrayExtra("nicknames");
        chosenStates = intent.getBooleanArrayExtra("chosenStates");
        // Callers must use this exact key. A missing value gives 0, which validateInput later
        // rejects.
        consultCatalogId = intent.getIntExtra("consultCagalogId", 0);
        taskName = intent.getStringExtra("taskName");
        description = getIntent().getStringExtra("desc");

        // Any passed-in description only prefills the editor; validateInput reads the editor again
        // at submit time.
        etAddition.getEditText().setText(description);
        userChooseView.setUsers(currentActivity, uids, nicknames, chosenStates);

        titlebar.setTitle(taskName);
    }

    @Override
    protected void initListeners() {

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && short-circuits, so subclass checks run only after the shared ones pass.
                // validateInput also fills description and chosenUids, which the map below reads.
                if (validateInput() && isSpecificValid()) {
                    // The dialog is kept in a field so the subclass callbacks can close it when
                    // the request ends.
                    progressDialog = c_2.a(currentActivity, "正在提交",false, false).a();
                    Map<String, String> map = new HashMap<>();
                    map.put("consultCatalogId", "" + consultCatalogId);
                    map.put("name", "" + taskName);
                    map.put("description", description);
                    map.put("uids", chosenUids);
                    submitTask(map);
                }
            }
        });
    }

    /**
     * 检验输入数据
     */
    protected boolean validateInput() {


        // Checks stop at the first failure. The first two only log, because their values come from
        // the Intent rather than from user input.
        if (consultCatalogId <= 0) {
            ToastUtils.logDebug("consultCagalogId <= 0");
            return false;
        }

        if (TextUtils.isEmpty(taskName)) {
            ToastUtils.logDebug("taskname null");
            return false;
        }

        // An empty editor is turned into "" so the map never gets null for description. Example:
        // 141 characters are refused, 140 pass.
        description = etAddition.getContent();
        if (TextUtils.isEmpty(description)) {
            description = "";
            if (isContentRequired()) {
                ToastUtils.showToast("请输入内容");
                return false;
            }
        } else {
            if (description.length() > 140) {
                ToastUtils.showToast("您输入的内容长度过长,请精简一下吧");
                return false;
            }
        }
        // An empty result means no user is selected, and submission stops here.
        chosenUids = userChooseView.getChosenUids();
        if (TextUtils.isEmpty(chosenUids)) {
            ToastUtils.showToast("至少需要选择一个用户");
            return false;
        }

        return true;
    }

    /**
     * 具体的子类判断
     */
    protected abstract boolean isSpecificValid();

    /**
     * 第一道验证输入数据的时候是否需要补充说明为必填
     */
    protected boolean isContentRequired() {
        // By default the note is optional; subclasses return true to require it.
        return false;
    }

    /**
     * 提交任务
     * 包括文件的上传部分
     */
    protected abstract void submitTask(Map<String, String> map);

}
