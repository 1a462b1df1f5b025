/*
 * Shows four order lists in tabs, each tab a list page that is built here and passed to the tab
 * strip together with its title. initViews inflates the layout, binds views and reads the starting
 * tab from the intent. initData builds the pages and selects that tab, and onDestroy hides each
 * page.
 */
package com.drarelor.android.part.pay.activity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.pay.page.NormalUserOrderPage;

import java.util.ArrayList;
import java.util.List;

public class NormalUserOrderActivity extends BaseActivity
{
	@Bind(R.id.tab_consultant_order)
	MyPagerSlidingTabStripExtends tabConsultantOrder;
	@Bind(R.id.title_bar)
	RightTextTitlebarView titleBar;
	int position;
	
	List<BaseListPage> pageList;

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_normal_order);
		ButterKnife.bind(this);
		// A missing extra selects tab 0, "全部".
		position=getIntent().getIntExtra("position", 0);
	}

	@Override
	protected void initData()
	{
		
		tabConsultantOrder.setIndicatorColorResource(R.color.base);
		tabConsultantOrder.setIndicatorHeight(UiUtils.dp2px(3));
		String[] titles = new String[]
		{ "全部", "待付款" ,"已付款","已完成"};
		pageList = new ArrayList<BaseListPage>();
		for (int i = 0; i < titles.length; i++)
		{
			// The page type is the 0-based tab index, so "全部" is "0" and "已完成" is "3".
			NormalUserOrderPage banchPage = new NormalUserOrderPage(NormalUserOrderActivity.this, (i ) + "");
			pageList.add(banchPage);
		}

		TabPageInfo info = new TabPageInfo();
		info.pageList = pageList;
		info.tabTitle = titles;
		tabConsultantOrder.setPageAdapterData(info);
		// The position is not range-checked against the four tabs here.
		tabConsultantOrder.setCurrentItem(position);
	}

	@Override
	protected void initListeners()
	{
		
	}
	
	@Override
    protected void onResume()
    {
        super.onResume();
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Navigator.notifyAppEnd();
		// pageList is set in initData, so this loop relies on initData having run.
		int size=pageList.size();
		for (int i = 0; i < size; i++)
		{
			BaseListPage page = pageList.get(i);
			page.onHide();
		}
	}

}
