/*
 * Test screen that inflates a layout of nine buttons, binds them with ButterKnife and, when
 * loading data, fetches the first page of a list for the current user. initView must run before
 * the button fields are usable, because ButterKnife.bind fills them from the inflated layout. No
 * listeners are attached.
 */
package com.drarelor.android.test;

import android.content.Context;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.util.AppUtils;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {
    @Bind(R.id.btn_simple)
    Button btnSimple;
    @Bind(R.id.btn_common)
    Button btnCommon;
    @Bind(R.id.btn_waring)
    Button btnWaring;
    @Bind(R.id.btn_progress)
    Button btnProgress;
    @Bind(R.id.btn_headup)
    Button btnHeadup;
    @Bind(R.id.btn_mailbox)
    Button btnMailbox;
    @Bind(R.id.btn_button)
    Button btnButton;
    @Bind(R.id.btn_cancelall)
    Button btnCancelall;
    @Bind(R.id.btn_cancelbutton)
    Button btnCancelbutton;

    private Context activityContext = this;
    private int maxItems = 6;
    int sinaIcon = R.drawable.icon_sina;
    int qqIcon = R.drawable.icon_qq;
    int agreeIcon = R.drawable.icon_agree_already;
    int updateTimeIcon = R.drawable.icon_updatetime;

    @Override
    protected void initView() {
        setContentView(R.layout.test);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        Map<String, String> paramsMap = new HashMap<String, String>();

        // Requests page 1 with 30 items for the current user id; the response goes to a
        // TestCallback that holds this activity.
        paramsMap.put("uid", AppUtils.getUserId());
        paramsMap.put("pageIndex", "1");
        paramsMap.put("pageSize", "30");

        ApiClient.request("/api/faceSwiping/list/v1.json", "ds", paramsMap,
                true, new TestCallback(this));

    }

    @Override
    protected void initListener() {

    }


}
