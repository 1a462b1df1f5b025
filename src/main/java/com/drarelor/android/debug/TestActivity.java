/*
 * Debug activity that inflates the test layout and binds its nine buttons through ButterKnife.
 * When its data is set up, it sends one list request through NetFacade carrying the session key,
 * page 1 and a page size of 30. The response is not used by this activity.
 */
package com.drarelor.android.debug;

import android.content.Context;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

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
    /**
     * Refers to this activity itself and is assigned when the object is constructed.
     */
    private Context context=this;

    private int sampleCount=6;
    int sinaIconRes = R.drawable.icon_sina;
    int qqIconRes = R.drawable.icon_qq;
    int agreeIconRes = R.drawable.icon_agree_already;
    int updateTimeIconRes=R.drawable.icon_updatetime;


    @Override
    protected void initViews() {
        this.setContentView(R.layout.test);
        // Binding must follow setContentView, because the buttons are looked up in the inflated
        // layout.
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        // The parameter map is String to String, so the page numbers are passed as text.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UiUtils.getSessionKey());
        map.put("pageIndex", "1");
        map.put("pageSize", "30");
        // Only onSuccess is overridden and its body is empty, so a successful response leaves the
        // screen unchanged.
        NetFacade.request("/api/faceSwiping/list/v1.json", "ds", map, true,
                new ResultCallback() {


                    @Override
                    public void onSuccess(Object data, String msg) {

                    }
                } );
    }

    @Override
    protected void initListeners() {
    }
}
