/*
 * Combines a tab strip, a ViewPager and a title bar with left and right icons into one reusable
 * view. initChildViews inflates the layout and binds the five view fields, and initData then wires
 * the left icon to finish the hosting Activity, so the views must be bound before initData runs.
 * Callers style the strip through pass-through setters, then hand over titles and pages with
 * setPageAdapterData, which stores both and attaches a fresh PageAdapter. The adapter reads the
 * shared pages list and tabTitles array on every call, so the titles array needs at least as many
 * entries as there are pages.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 与顶部Tab的管理自定义view
 */

public class MyPagerSlidingTopTabStripExtends extends BaseCustomView {
    @Bind(R.id.tabs_iew)
    PagerSlidingTopTabStripExtends tabsView;

    @Bind(R.id.iv_view_titlebar_left)
    ImageView ivViewTitlebarLeft;

    @Bind(R.id.iv_view_titlebar_right)
    ImageView ivViewTitlebarRight;

    @Bind(R.id.tab_viewpage)
    ViewPager tabViewpage;

    @Bind(R.id.rl_tab)
    RelativeLayout rlTab;

    /**
     * Starts as an empty ten-slot array and is replaced outright by setTabTitles. getPageTitle
     * indexes it by page position, so it must cover every page index.
     */
    private String tabTitles[];
    /**
     * Read live by PageAdapter for the page count and for each page. setPageList keeps the
     * caller's list object itself, so later changes to that list show up in the adapter.
     */
    private List<BaseListPage> pages;
    private PageAdapter pagerAdapter;

    public MyPagerSlidingTopTabStripExtends(Context context) {
        super(context);
    }

    public MyPagerSlidingTopTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
        // The cast runs only at click time, so a view built with a non-Activity context fails only
        // when the left icon is tapped.
        ivViewTitlebarLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Placeholders only, so the fields are non-null before setTabTitles and setPageList
        // replace them.
        tabTitles = new String[10];
        pages = new ArrayList<BaseListPage>();
    }

    @Override
    protected void initChildViews() {
        // Inflated with the application context and no parent into the container field that the
        // base class holds. Binding then resolves the annotated ids against that container through
        // the generated binder.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_my_pagerslidingtoptabstripextends, null);
        ButterKnife.bind(this, container);
    }

    /**
     * 设置导航Indicator颜色资源Id
     * 
     * @param indicatorColorResource
     */
    public void setIndicatorColorResource(int indicatorColorResource) {
        tabsView.setIndicatorColorResource(indicatorColorResource);
    }

    /**
     * 设置扩展
     * 
     * @param shouldExpand
     */
    public void setShouldExpand(boolean shouldExpand) {
        tabsView.setShouldExpand(shouldExpand);
    }

    /**
     * 设置导航Indicator高度
     * 
     * @param indicatorHeight
     */
    public void setIndicatorHeight(int indicatorHeight) {
        tabsView.setIndicatorHeight(indicatorHeight);
    }

    /**
     * 单个Tab背景色资源文件
     * 
     * @param tabBackgroundResource
     */
    public void setTabBackground(int tabBackgroundResource) {
        tabsView.setTabBackground(tabBackgroundResource);
    }

    /**
     * 设置Tab文本颜色
     * 
     * @see 未选中的颜色
     * @param textColorResId
     */
    public void setTextColor(int textColorResId) {
        tabsView.setTextColorResource(textColorResId);
    }

    /**
     * 设置页面切换监听事件
     * 
     * @param listener
     */
    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        tabsView.setOnPageChangeListener(listener);
    }

    /**
     * 设置Tab标题和页面数据并绑定ViewPager,数据为空时不做处理
     * 
     * @param mTabPageInfo 标题与页面列表
     */
    public void setPageAdapterData(TabPageInfo mTabPageInfo) {
        // Any missing or empty part aborts the whole call and leaves the previous titles, pages
        // and adapter untouched. For example, two titles with an empty page list change nothing.
        if (mTabPageInfo == null || mTabPageInfo.tabTitle == null || mTabPageInfo.tabTitle.length == 0 || mTabPageInfo.pageList == null || mTabPageInfo.pageList.size() == 0) {
            return;
        }
        // No refresh is requested here, because setupPager re-attaches the strip to the pager
        // right after.
        setTabTitles(mTabPageInfo.tabTitle, false);
        setPageList(mTabPageInfo);
        setupPager();
    }

    public void setupPager() {
        // A new adapter is built on every call, and setViewPager then links the strip to the pager
        // that now holds it.
        pagerAdapter = new PageAdapter();
        tabViewpage.setAdapter(pagerAdapter);
        tabsView.setViewPager(tabViewpage);
    }

    public void setTabBackgroundResource(int resId) {
        // Width fills the parent and height is fixed at 44 dp converted to pixels, replacing
        // whatever size the layout gave rlTab.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayoutParams.height = UiUtils.dp2px(44);
        rlTab.setLayoutParams(mLayoutParams);
        rlTab.setBackgroundResource(resId);
    }

    /**
     * 设置标题右边图片的点击事件
     * 
     * @param mOnClickListener
     */
    public void setOnRighClickListener(OnClickListener mOnClickListener) {
        ivViewTitlebarRight.setOnClickListener(mOnClickListener);
    }

    /**
     * 向最外层的RelativeLayout添加单独的view,仅当其LayoutParams为RelativeLayout.LayoutParams时添加
     * 
     * @param topview
     */
    public void addTopView(View topview) {
        // Views without RelativeLayout params, including views with no params set yet, are
        // silently skipped. A null view fails on the getLayoutParams call.
        if (topview.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            rlTab.addView(topview);
        }
    }

    /**
     * 设置tablayout 的宽度和高度
     * 
     * @param width
     * @param height
     */
    public void setTabLayoutSize(int width, int height) {
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.height = height;
        mLayoutParams.width = width;
        // -1 is RelativeLayout.TRUE, so the strip is centered both horizontally and vertically
        // within its RelativeLayout parent.
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        tabsView.setLayoutParams(mLayoutParams);
    }

    /**
     * 设置左箭头是否显示
     * 
     * @param isShouldShow
     */
    public void setLeftImageVisibility(boolean isShouldShow) {
        ivViewTitlebarLeft.setVisibility(isShouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边图片是否显示
     * 
     * @param isShouldShow
     */
    public void setRightImageVisibility(boolean isShouldShow) {
        ivViewTitlebarRight.setVisibility(isShouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置Tab左右内边距,影响Tab左右之间的距离
     * 
     * @param mTabPaddingLeftRight
     */
    public void setTabPaddingLeftRight(int mTabPaddingLeftRight) {
        tabsView.setTabPaddingLeftRight(mTabPaddingLeftRight);
    }

    /**
     * 字体大小
     * 
     * @param textSize
     */
    public void setTextSize(int textSize) {
        tabsView.setTextSize(textSize);
    }

    /**
     * 设置标题
     * 
     * @param tabTitles
     * @param needRefresh
     */
    public void setTabTitles(String[] tabTitles, boolean needRefresh) {
        // The array is stored as given. With needRefresh false, the strip only picks up the change
        // once the pager is set up again or refreshTabs runs.
        this.tabTitles = tabTitles;
        if (needRefresh) {
            refreshTabs();
        }
    }

    /**
     * 设置当前切换页面
     * 
     * @param position
     */
    public void setCurrentItem(int position) {
        tabViewpage.setCurrentItem(position);
    }

    public void setPageList(TabPageInfo mTabPageInfo) {
        this.pages = mTabPageInfo.pageList;
    }

    /**
     * 设置分割线的颜色
     * 
     * @param dividerColorResource
     */
    public void setDividerColorResource(int dividerColorResource) {
        tabsView.setDividerColorResource(dividerColorResource);
    }

    /**
     * 重新刷新TAB布局
     */
    public void refreshTabs() {
        tabsView.notifyDataSetChanged();
    }

    /**
     * Maps positions in pages to the page containers. It is rebuilt by setupPager and shares the
     * outer fields rather than holding its own copy.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes only from pages, so a titles array shorter than the page list
            // throws in getPageTitle.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseListPage page = pages.get(position);
            // Non-lazy pages load their data each time they are instantiated, which can happen
            // again after destroyItem has dropped them.
            if (!page.isLazy()) {
                page.loadData();
            }
            // The page's own container is both added and returned as the item key. That is why
            // isViewFromObject compares identity and destroyItem removes the key as a View. A
            // container that already has a parent makes addView throw.
            ViewGroup v = page.getContainer();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, three pages with two titles throw at position 2.
            return tabTitles[position];
        }
    }

    /**
     * 设置控件是否存在背景
     * 
     * @param isShouldBackground
     */
    public void setBackgroundVisibility(boolean isShouldBackground) {
        tabsView.setBackgroundVisibility(isShouldBackground);
    }

    /**
     * 设置选中Tab文本的颜色
     * 
     * @param selectedTabTextColorId
     */
    public void setSelectedTabTextColorResource(int selectedTabTextColorId) {
        tabsView.setSelectedTabTextColorResource(selectedTabTextColorId);

    }

    /**
     * 设置选中Tab的背景色资源
     * 
     * @param id
     */
    public void setSelectedTabBackgroundColorResource(int id) {
        tabsView.setSelectedTabBackgroundColorResource(id);
    }

    /**
     * 设置未选中Tab的背景色资源
     * 
     * @param id
     */
    public void setNormalTabBackgroundColorResource(int id) {
        tabsView.setNormalTabBackgroundColorResource(id);
    }

    /**
     * 设置Tab选项根布局的背景
     * 
     * @param id
     */
    public void setRootBackgroundResource(int id) {
        tabsView.setRootBackgroundResource(id);
    }

}
