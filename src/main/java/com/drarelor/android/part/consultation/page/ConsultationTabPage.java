/*
 * Lays out two tabs, in progress and completed, each backed by a ConsultantListPage inside a tab
 * strip from view_testorder_toptab. A category of "1" points both tabs at the receive list
 * endpoint with isReceived 0. Any other category uses the mine endpoint with isReceived 1. Each
 * tab gets its position as category, "1" or "2", and the outer category as topCategoryId.
 */
package com.drarelor.android.part.consultation.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询
 */
public class ConsultationTabPage extends BaseListPage {

    private MyPagerSlidingTabStripExtends tabStrip;

    public ConsultationTabPage(Activity activity, String category) {
        super(activity, category);
    }

    @Override
    public boolean isLazy() {
        return true;
    }
    @Override
    protected void initViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_testorder_toptab, null);
        tabStrip = (MyPagerSlidingTabStripExtends) container.findViewById(R.id.tab_top_consultant_order);
    }

    @Override
    protected void initData() {
        tabStrip.setIndicatorColorResource(R.color.base);
        tabStrip.setIndicatorHeight(UiUtils.dp2px(3));
        String []titles= {
                "进行中",
                "已完成"
        };
        List<BaseListPage> list = new ArrayList<>();
        BaseTabPageInfo pageInfo = new BaseTabPageInfo();
        for (int i = 0; i < titles.length; i++) {
            // category must be non-null here.
            if (category.equals("1")){
                pageInfo.isReceived = 0;
                pageInfo.url="/api/product/consult/list/receive/v1.json";
            }else {
                pageInfo.isReceived = 1;
                pageInfo.url="/api/product/consult/list/mine/v1.json";
            }
            pageInfo.activity=activity;
            pageInfo.category = (i+1)+"";
            pageInfo.topCategoryId=category;
            list.add(new ConsultantListPage(pageInfo));
        }
        TabPageInfo tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList=list;
        tabPageInfo.tabTitle=titles;
        // The strip receives pages and titles together, and titles[i] labels list entry i.
        tabStrip.setPageAdapterData(tabPageInfo);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {

    }

}
