/*
 * Shows the current user's consultations in two tabs, "in progress" and "completed". Each tab is a
 * ConsultantListPage for the same endpoint, and the pages differ only in category. initViews must
 * inflate and bind the layout before initData uses tabNormalConsulation. The title bar's right
 * button opens ScanActivity.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.activity.ScanActivity;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.consultation.page.ConsultantListPage;

import java.util.ArrayList;
import java.util.List;

public class NormalUserConsultationListActivity extends BaseActivity {


    @Bind(R.id.tab_normal_consulation)
    MyPagerSlidingTabStripExtends tabNormalConsulation;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_noamal_consultation_list);
        // Fills the @Bind fields; without this call they stay null and initData would fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tabNormalConsulation.setIndicatorColorResource(R.color.base);
        tabNormalConsulation.setIndicatorHeight(UiUtils.dp2px(3));
        String[] tabTitle = {"进行中", "已完成"};
        List<BaseListPage> list = new ArrayList<>();
        // A single pageInfo instance is passed to both pages, and only its category changes
        // between loop passes.
        BaseTabPageInfo pageInfo = new BaseTabPageInfo();
        pageInfo.activity = this;
        pageInfo.url = "/api/product/consult/list/mine/v1.json";
        pageInfo.isReceived = 1;
        for (int i = 0; i < tabTitle.length; i++) {
            // The category is the tab index plus one: tab 0 gets "1" and tab 1 gets "2", set
            // before that tab's page is built.
            pageInfo.category = "" + (i + 1);
            BaseListPage baseListPage = new ConsultantListPage(pageInfo);
            list.add(baseListPage);
        }
        TabPageInfo tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList = list;
        tabPageInfo.tabTitle = tabTitle;
        // The tab strip receives the page list and the titles together; titles and pages match by
        // index.
        tabNormalConsulation.setPageAdapterData(tabPageInfo);
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NormalUserConsultationListActivity.this, ScanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Only calls super; nothing is refreshed on return to this screen.
        super.onResume();
    }
}
