/*
 * Shows two order lists, one per tab, as list pages handed to a top tab strip together with their
 * titles. initViews inflates the layout, binds the strip and reads the starting positions from the
 * intent. initData styles the strip, builds one page per title and selects the starting tab.
 * onDestroy hides every page. initData depends on initViews having run first, since the strip
 * field stays null until ButterKnife.bind.
 */
package com.drarelor.android.part.pay.activity;

import android.content.Intent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTopTabStripExtends;
import com.drarelor.android.part.pay.page.ConsultantOrderPage;

import java.util.ArrayList;
import java.util.List;

public class ConsultantOrderActivity extends BaseActivity
{
	@Bind(R.id.tab_consultant_order)
	MyPagerSlidingTopTabStripExtends tabConsultantOrder;
	/**
	 * Set in initData; onDestroy walks it without a null check, so it must be filled before the
	 * activity is destroyed.
	 */
	List<BaseListPage> pageList;
	private int topPosition;
    private int subPosition;
	
	

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_consultant_order);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		// A missing extra falls back to 0, the first tab.
		topPosition = intent.getIntExtra("topPosition", 0);
		subPosition = intent.getIntExtra("subPosition", 0);

	}

	@Override
	protected void initData()
	{

		tabConsultantOrder.setTabBackgroundResource(R.color.base);
		tabConsultantOrder.setSelectedTabTextColorResource(R.color.base);
		tabConsultantOrder.setSelectedTabBackgroundColorResource(R.drawable.shape_white_ring5);
		tabConsultantOrder.setTextColor(R.color.white);
		tabConsultantOrder.setNormalTabBackgroundColorResource(R.drawable.shape_tabtop_gray);
		tabConsultantOrder.setTabLayoutSize(UiUtils.dp2px(160), UiUtils.dp2px(30));
		tabConsultantOrder.setTabPaddingLeftRight(UiUtils.dp2px(8));
		tabConsultantOrder.setLeftImageVisibility(true);
		tabConsultantOrder.setBackgroundVisibility(true);
		tabConsultantOrder.setRootBackgroundResource(R.color.trans);

		String[] titles = new String[]
		{ "我收到的", "我购买的" };
		pageList = new ArrayList<BaseListPage>();
		for (int i = 0; i < titles.length; i++)
		{
			// The page type is the 1-based tab index as a string: the "我收到的" tab gets "1" and
			// "我购买的" gets "2".
			ConsultantOrderPage banchPage = new ConsultantOrderPage(ConsultantOrderActivity.this, (i + 1) + "");
			pageList.add(banchPage);
		}

		TabPageInfo info = new TabPageInfo();
		info.pageList = pageList;
		info.tabTitle = titles;

		// Titles and pages pair up by index, so both arrays must keep the same length and order.
		tabConsultantOrder.setPageAdapterData(info);

		// A height of 0 hides the selection indicator; the selected tab is marked by its
		// background instead.
		tabConsultantOrder.setIndicatorHeight(0);
		
		tabConsultantOrder.setCurrentItem(this.topPosition);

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
		// Each page gets onHide so it can release whatever it holds while shown.
		int size=pageList.size();
		for (int i = 0; i < size; i++)
		{
			BaseListPage page = pageList.get(i);
			page.onHide();
		}
	}
}
