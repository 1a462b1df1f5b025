/*
 * Hosts a scrolling tab strip linked to a ViewPager whose pages are CategoryFragment instances.
 * inflateView inflates the layout and fills the @Bind fields. initData then configures both views,
 * builds TabPagerAdapter from the current activity and links everything through
 * indicatorViewPager, so it must run after inflateView. setTabData supplies the tab list and the
 * config that each new fragment receives. TabPagerAdapter reads tabInfos, tabConfig and the
 * padding fields each time it builds a tab or a page, and it records every fragment by position so
 * refreshCurrentFragment can reach the one on screen.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.TabIndicatorInfo;
import com.drarelor.android.listener.TabConfigListener;
import com.drarelor.android.util.AppUtils;
import com.drarelor.newpack.fragment.CategoryFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

public class TabIndicatorView extends BaseCustomView {
	@Bind(R.id.view_tab_indicator)
	ScrollIndicatorView tabIndicator;
	@Bind(R.id.tab_viewpage)
	ViewPager tabViewpage;
	/**
	 * Created in initData and null before then, so setOnIndicatorPageChangeListener,
	 * refreshIndicator and notifyDataChanged all need initData to have run first.
	 */
	private com.shizhefei.view.indicator.f indicatorViewPager;
	private TabPagerAdapter adapter;
	private List<TabIndicatorInfo> tabInfos;
	private TabConfigListener tabConfig; //配置一些必要参数 
	private int paddingLeft = AppUtils.dip2px(15);
	private int paddingTop = AppUtils.dip2px(10);
	private int paddingRight = AppUtils.dip2px(15);
	private int paddingBottom = 0;
	/**
	 * Applied in initData, but setTabData later replaces it on the pager with one less than the
	 * tab count.
	 */
	private int offscreenPageLimit = 2; //默认预加载2个两页 
	private CategoryFragment currentFragment;
	private CategoryFragment lastFragment;
	/**
	 * Maps a page position to the fragment most recently created for it. When a position is built
	 * again, the new fragment replaces the earlier entry.
	 */
	private SparseArray<CategoryFragment> fragments = new SparseArray<CategoryFragment>();

	public TabIndicatorView(Context ctx) {
		this(ctx, null);
	}

	public TabIndicatorView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	@Override
	protected void inflateView() {
		root = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_tabindicator,
				null);
		ButterKnife.bind(this,root);
	}

	@Override
	protected void initListener(Context ctx) {

	}

	@Override
	protected void initData(Context ctx, AttributeSet attrs) {
		tabViewpage.setOffscreenPageLimit(offscreenPageLimit);

		tabIndicator.setOnTransitionListener(new com.shizhefei.view.indicator.b.a_2().a(getResources().getColor(R.color.base),
				getResources().getColor(R.color.tab_title_naomal)));
		tabIndicator.setBackgroundColor(Color.WHITE);
		tabIndicator.setSplitAuto(true);
		// The current activity must be a FragmentActivity, or this cast throws ClassCastException.
		adapter = new TabPagerAdapter(
				((FragmentActivity) BaseApplication.getCurrentActivity()).k());
		indicatorViewPager = new com.shizhefei.view.indicator.f(tabIndicator,
				tabViewpage);
		indicatorViewPager.a(adapter);
	}

	public void setOffscreenPageLimit(int offscreenPageLimit) {
		this.offscreenPageLimit = offscreenPageLimit;
		tabViewpage.setOffscreenPageLimit(this.offscreenPageLimit);
	}

	public void setOnIndicatorPageChangeListener(com.shizhefei.view.indicator.f.d listener) {
		indicatorViewPager.a(listener);
	}

	public void setTabData(List<TabIndicatorInfo> tabInfos,
			TabConfigListener tabConfig) {
		this.tabInfos = tabInfos;
		// tabConfig is stored before the refresh, so pages created from here on receive it.
		// Fragments built earlier keep the config they were given, which may be null.
		this.tabConfig = tabConfig;
		refreshIndicator();
		// Keeps every page alive: with 4 tabs the limit is 3, so no page is destroyed while
		// swiping. tabInfos must not be null here. For an empty list the value is -1, which is
		// below 1, and ViewPager replaces it with its default of 1.
		tabViewpage.setOffscreenPageLimit(tabInfos.size() - 1);
	}

	public void refreshIndicator() {

		indicatorViewPager.c().c();
	}

	public void setupScrollBar() {
		tabIndicator.setScrollBar(new com.shizhefei.view.indicator.a.a_2(AppUtils.getContext(), AppUtils
				.getColor(R.color.base), 5));
	}

	public void notifyDataChanged() {
		indicatorViewPager.e().getAdapter().b();
	}

	public void setCurrentItem(int index) {
		// Selects on the tab strip, not on tabViewpage directly.
		tabIndicator.setCurrentItem(index);
	}

    /**
     * Padding of the tab titles; a top padding of 0 keeps the current value.
     */
    public void setTabPadding(int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
           // The values are only stored; a tab view picks them up the next time the adapter binds
           // it. For example, setTabPadding(0, 0, 0, 0) sets left, right and bottom to 0 while top
           // stays at the 10dp default.
           this.paddingLeft = paddingLeft;
           if(paddingTop != 0) this.paddingTop = paddingTop;
           this.paddingRight = paddingRight;       
           this.paddingBottom = paddingBottom;       
    }
	/**
	 * 刷新当前fragment
	 */
	public void refreshCurrentFragment() {
		// Reaches the fragment created for the page the pager is showing.
		CategoryFragment fragment = fragments.get(tabViewpage.getCurrentItem());
		// Null when no page has yet been created at the current position; in that case nothing is
		// refreshed.
		if (fragment != null) {
			fragment.refresh();
		}
	}

	private class TabPagerAdapter extends com.shizhefei.view.indicator.f.a_2 {

		private final android.support.v4.app.al fragmentManager;

		public TabPagerAdapter(android.support.v4.app.al fm) {
			super(fm);
			this.fragmentManager = fm;
		}

		@Override
		public int a(Object object) {
			// POSITION_NONE: pages are recreated when the data changes
			return -2;
		}

		@Override
		public int a() {
			// Returns zero for a null list as well as an empty one, so the adapter can run before
			// setTabData.
			return tabInfos != null && tabInfos.size() > 0 ? tabInfos.size() : 0;
		}

		@Override
		public View a(int position, View convertView,
				ViewGroup container) {
			if (convertView == null) {
				// The root of the inflated layout must be a TextView for the cast below to
				// succeed.
				convertView = View.inflate(AppUtils.getContext(), R.layout.tab_top3,
						null);
			}
			TextView tv = (TextView) convertView;
			// For positions below the tab count the remainder is the position itself; for example,
			// position 2 of 3 tabs gives 2.
			tv.setText(tabInfos.get(position % tabInfos.size()).title);
			tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			return convertView;
		}

		@Override
		public Fragment a(int position) {

		 // A new fragment is built on each call. currentFragment therefore tracks the page built
		 // last, which with preloading can be a neighbour rather than the visible page.
		 currentFragment = new CategoryFragment();
		if(tabConfig == null){
			// Only logs whether the config is present; the fragment receives tabConfig either way,
			// even when it is null.
			com.j.prettylogger.Logger.log("view is config null ");
		}else{
			com.j.prettylogger.Logger.log("view not config null ");
		}
			currentFragment.setTabConfig(tabConfig);
			Bundle bundle = new Bundle();
			bundle.putInt("index", position);
			// Concatenation turns the id into a String, so "categorId" holds a string, while
			// "index" carries the position.
			bundle.putString("categorId", tabInfos.get(position).id + "");
			currentFragment.setArguments(bundle);
			// Registered so refreshCurrentFragment can find this fragment by pager position.
			fragments.put(position, currentFragment);
			return currentFragment;
		}

	}

}
