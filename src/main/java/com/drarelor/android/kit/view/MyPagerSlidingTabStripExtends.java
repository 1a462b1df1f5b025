/*
 * Builds a vertical layout: a 44dp row holding a weighted PagerSlidingTabStripExtends and a filter
 * area, then a ViewPagerCompat filling the rest. One of three setup methods gives the pager an
 * adapter: plain pages, pages with icons, or fragments. Each then hands the pager to the strip,
 * which rebuilds its tabs from that adapter. The title array is shared state that the adapters
 * read lazily, so updateTabTitles can change it later. The touch-mode setters only switch the
 * pager's swiping on or off.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;

import java.util.List;

/**
 * A tab strip over a pager of tab pages: BaseListPages (setPageAdapterData, with titles or
 * icons) or fragments (bindTabs). A page that is not lazy loads its data when the pager first
 * builds it. The pager can be told to stop following swipes while a page uses them.
 */
public class MyPagerSlidingTabStripExtends extends LinearLayout {
    /**
     * Holds the tab strip, which takes all width left over, beside llFilter, which wraps its
     * content.
     */
    private final LinearLayout llTab;
    private final PagerSlidingTabStripExtends tabsView;
    private final LinearLayout llFilter;
    private final ViewPagerCompat tabViewpage;
    private String[] tabTitles = new String[0];
    /**
     * Set by the two BaseListPage setup methods and read by PageAdapter on every call, so it must
     * not be null once one of those adapters is installed.
     */
    private List<BaseListPage> pages;
    private List<?> touchSource;

    public MyPagerSlidingTabStripExtends(Context context) {
        this(context, null);
    }

    public MyPagerSlidingTabStripExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        llTab = new LinearLayout(context);
        llTab.setOrientation(HORIZONTAL);
        tabsView = new PagerSlidingTabStripExtends(context);
        llTab.addView(tabsView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        llFilter = new LinearLayout(context);
        llTab.addView(llFilter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        addView(llTab, new LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        tabViewpage = new ViewPagerCompat(context);
        // FragmentPagerAdapter adds its fragments to the container by id, so the pager needs a
        // real id before bindTabs is used.
        tabViewpage.setId(View.generateViewId());
        addView(tabViewpage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setIndicatorColorResource(int resId) {
        tabsView.setIndicatorColorResource(resId);
    }

    public void setIndicatorHeight(int heightPx) {
        tabsView.setIndicatorHeight(heightPx);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        tabsView.setOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        tabViewpage.setCurrentItem(position);
    }

    public void setTabLayoutParams(LinearLayout.LayoutParams params) {
        llTab.setLayoutParams(params);
    }

    public void setLlFilterVisibility(boolean visible) {
        llFilter.setVisibility(visible ? VISIBLE : GONE);
    }

    public ViewPagerCompat getTabViewPage() {
        return tabViewpage;
    }

    public void setViewPageBackgroundResource(int resId) {
        tabViewpage.setBackgroundResource(resId);
    }

    /** With true the pager takes the height of its pages (see ViewPagerCompat). */
    public void setMeasure(boolean wrap) {
        tabViewpage.setWrapContent(wrap);
        if (wrap) tabViewpage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The pages whose own touch handling can take over from the pager's swiping. */
    public void setViewTouchSource(List<?> pages) {
        this.touchSource = pages;
    }

    /** true: the page keeps the touches, so the pager does not swipe. */
    public void setViewTouchMode(boolean pageTakesTouch) {
        tabViewpage.setScrollable(!pageTakesTouch);
    }

    /**
     * With no touch source list, any position applies. With one, only positions inside it do: for
     * a list of 3, position 2 switches swiping and position 3 is ignored.
     */
    public void setPageTouchMode(boolean pageTakesTouch, int position) {
        if (touchSource == null || position < touchSource.size())
            tabViewpage.setScrollable(!pageTakesTouch);
    }

    public void setViewPageTouchIsSlide(boolean slide) {
        tabViewpage.setScrollable(slide);
    }

    /**
     * Without refresh only the array changes, and the new titles appear the next time the strip
     * rebuilds its tabs.
     */
    public void updateTabTitles(String[] titles, boolean refresh) {
        tabTitles = titles;
        if (refresh) {
            // Both calls are needed: the adapter update alone does not rebuild the strip's tab
            // views, which copy their titles once.
            if (tabViewpage.getAdapter() != null) tabViewpage.getAdapter().notifyDataSetChanged();
            tabsView.notifyDataSetChanged();
        }
    }

    /**
     * Titles and pages must both be non-empty, otherwise the call does nothing and any earlier
     * adapter stays. If there are fewer titles than pages, the extra tabs get blank titles through
     * getPageTitle.
     */
    public void setPageAdapterData(TabPageInfo info) {
        if (info == null || info.tabTitle == null || info.tabTitle.length == 0 || info.pageList == null || info.pageList.size() == 0)
            return;
        tabTitles = info.tabTitle;
        pages = info.pageList;
        // The adapter must be set before setViewPager, which throws when the pager has no adapter.
        tabViewpage.setAdapter(new PageAdapter());
        tabsView.setViewPager(tabViewpage);
    }

    /**
     * Titles are optional here; when none are given the previous titles stay. Icons come from the
     * list by position, falling back to the single icon resource.
     */
    public void setTitleIconPageAdapterData(final TabPageInfo info) {
        if (info == null || info.pageList == null || info.pageList.size() == 0) return;
        pages = info.pageList;
        if (info.tabTitle != null) tabTitles = info.tabTitle;
        tabViewpage.setAdapter(new IconPageAdapter(info.titleIconResList, info.titleIconRes));
        tabsView.setViewPager(tabViewpage);
    }

    /**
     * The fragments come straight from info.fragmentList, so the list must not change size while
     * this adapter is in use.
     */
    public void bindTabs(final TabPageInfo info, FragmentActivity activity) {
        if (info == null || info.fragmentList == null) return;
        if (info.tabTitle != null) tabTitles = info.tabTitle;
        tabViewpage.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return info.fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return info.fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position < tabTitles.length ? tabTitles[position] : "";
            }
        });
        tabsView.setViewPager(tabViewpage);
    }

    /**
     * Shows each page's own container view. Because the page object owns that view, the same view
     * is reused every time the pager builds that position.
     */
    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseListPage page = pages.get(position);
            // This runs on every build of the page, not once: a page that falls outside the
            // pager's offscreen range and comes back is asked to load again. Lazy pages are
            // skipped here.
            if (!page.isLazy()) page.loadData();
            ViewGroup v = page.getContainer();
            // A view that still has a parent cannot be added to another group (Android throws), so
            // it is detached from any previous parent first.
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the shared tabTitles at call time, which is what lets updateTabTitles change
            // titles without a new adapter.
            return position < tabTitles.length ? tabTitles[position] : "";
        }
    }

    private class IconPageAdapter extends PageAdapter implements PagerSlidingTabStripExtends.IconTabProvider {
        private final List<Integer> icons;
        private final int icon;

        IconPageAdapter(List<Integer> icons, int icon) {
            this.icons = icons;
            this.icon = icon;
        }

        @Override
        public int getPageIconResId(int position) {
            // Example: with icons [a, b] and fallback f, positions 0 and 1 get a and b, and
            // position 2 gets f. When the list is null, every tab gets f.
            return icons != null && position < icons.size() ? icons.get(position) : icon;
        }
    }
}
