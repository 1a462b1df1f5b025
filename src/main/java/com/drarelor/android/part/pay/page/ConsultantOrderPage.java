/*
 * Builds the order screen as a top tab strip holding four order-list pages, one per status filter.
 * initViews inflates the layout and finds the tab strip. initData then styles the indicator and
 * gives the strip a TabPageInfo that pairs the four titles with four ConsultantOrderTabPage
 * instances. selectTab dereferences tabStrip, so it only works after initViews has run.
 */
package com.drarelor.android.part.pay.page;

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
 * 订单页：全部、待付款、已付款、已完成四个tab
 */
public class ConsultantOrderPage extends BaseListPage {

	@Override
	public boolean isLazy() {
		return true;
	}

	MyPagerSlidingTabStripExtends tabStrip;
	private int currentTab;

	public void selectTab(int index) {
		currentTab = index;
		tabStrip.setCurrentItem(index);
	}

	public ConsultantOrderPage(Activity activity, String category) {
		super(activity, category);
	}


	@Override
	protected void initViews() {
		container=(ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_testorder_toptab, null);
		tabStrip=(MyPagerSlidingTabStripExtends)container.findViewById(R.id.tab_top_consultant_order);
	}


	@Override
	protected void initData() {
		tabStrip.setIndicatorColorResource(R.color.base);
		tabStrip.setIndicatorHeight(UiUtils.dp2px(3));
		String[] tabNames = new String[]{"全部",  "待付款", "已付款", "已完成"};
		List<BaseListPage> list = new ArrayList<BaseListPage>();
		BaseTabPageInfo tabPageInfo = new BaseTabPageInfo();
		for (int i = 0; i < tabNames.length; i++) {
			// Category "1" routes every tab to the staff order endpoint and any other value uses
			// the general one; the tab page later looks for "staffOrder" in this URL.
			if (category.equals("1")){
				tabPageInfo.url = "/api/order/list/staffOrder/v1.json";
			}else {
				tabPageInfo.url = "/api/order/list/order/v1.json";
			}
			tabPageInfo.activity = activity;
			// The tab index as a string, "0" for 全部 through "3" for 已完成.
			tabPageInfo.category = i + "";
			tabPageInfo.topCategoryId = category;
			list.add(new ConsultantOrderTabPage(tabPageInfo));
		}
		TabPageInfo associationTabPageInfo = new TabPageInfo();
		associationTabPageInfo.pageList = list;
		associationTabPageInfo.tabTitle = tabNames;
		tabStrip.setPageAdapterData(associationTabPageInfo);
	}


	@Override
	protected void initListeners() {

	}

	@Override
	public void loadData() {

	}

}
