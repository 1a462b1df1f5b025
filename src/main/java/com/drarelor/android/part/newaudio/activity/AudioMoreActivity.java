/*
 * Base for a two-tab list screen whose right title text opens AudioFilterActivity for a result. A
 * returned filter goes to the subclass's applyFilter for the page currently shown. resultPending
 * and selectedIndex let the subclass later reset a filtered page when the user comes back to it.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.newaudio.page.AlbumDetailPage;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-tab list screen (course and micro pages) with a filter screen. Subclasses must create
 * coursePage, microPage and tabTitles in initPages, which runs before the adapter is built.
 */
public abstract class AudioMoreActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    public RightTextTitlebarView titlebar;
    @Bind(R.id.tabs_audio)
    MyPagerSlidingTabStripExtends tabs;
    /**
     * Request code for the filter screen. onActivityResult accepts a result only with this code
     * paired with resultFilter and non-null data.
     */
    public static final int requestFilter = 1;
    public static final int resultFilter = 2;

    public ItemViewHolder holder;
    public AlbumDetailPage microPage, coursePage;
    public String filterText = "";
    /**
     * Position of the last selected tab, starting at 0; a returned filter is applied to this page.
     */
    private int pageIndex;
    /**
     * Set when a filter result arrives. While it is true, page changes stop updating
     * selectedIndex; AudioMoreAlbumActivity clears it.
     */
    public boolean resultPending;
    /**
     * Last tab selected while no filter result was pending. Example: the user filters on tab 0,
     * switches to tab 1 (selectedIndex stays 0), then returns to tab 0, where
     * AudioMoreAlbumActivity restores the default query.
     */
    protected int selectedIndex;
    public String[] tabTitles;

    public abstract void resetData();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_more_album);
        ButterKnife.bind(this);
    }

    /**
     * Runs inside initData before the page list is built. The default does nothing, so a subclass
     * that skips it leaves coursePage, microPage and tabTitles null.
     */
    public void initPages(){

    }

    @Override
    protected void initData() {
        tabs.setIndicatorColorResource(R.color.base);
        tabs.setIndicatorHeight(UiUtils.dp2px(3));
        initPages();
        // coursePage is added first, so tab 0 is the course page and tab 1 the micro page;
        // tabTitles must follow this order.
        List<BaseListPage> lists = new ArrayList<>();
        lists.add(coursePage);
        lists.add(microPage);
        TabPageInfo tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList = lists;
        tabPageInfo.tabTitle = tabTitles;
        tabs.setPageAdapterData(tabPageInfo);
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioMoreActivity.this, AudioFilterActivity.class);
                startActivityForResult(intent, requestFilter);
            }
        });
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The subclass hook runs before pageIndex and selectedIndex change, so it still
                // sees their previous values.
                AudioMoreActivity.this.onPageSelected(position);
                pageIndex = position;
                if (!resultPending) {
                    selectedIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void onPageSelected(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestFilter && resultCode == resultFilter && data != null) {
            resultPending = true;
            // pageIndex, not selectedIndex, picks the page, so the filter lands on the tab that is
            // current when the result arrives.
            applyFilter(data, pageIndex);
        }
    }

    protected abstract void applyFilter(Intent data, int pageIndex);
}
