/*
 * Builds a two-tab screen. initViews inflates the layout and finds the title bar and tab strip.
 * initData uses those views, so it must run after initViews: it sets the title, styles the strip,
 * and gives it two FavoritePages with their tab titles. Each page gets its own BaseTabPageInfo
 * holding its category and this activity.
 */
package com.drarelor.android.part.newaudio.activity;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.newaudio.page.FavoritePage;

import java.util.ArrayList;
import java.util.List;

/**
 * My favourites (Me tab row): a lessons tab and an articles tab, each a FavoritePage
 * (category "1" is articles, any other value audio).
 */
public class AudioAlbumFavoriteListActivity extends BaseActivity {
    RightTextTitlebarView titlebar;
    MyPagerSlidingTabStripExtends tabs;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_more_album);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        tabs = (MyPagerSlidingTabStripExtends) findViewById(R.id.tabs_audio);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("我的收藏");
        titlebar.hideRightText();
        tabs.setLlFilterVisibility(false);
        tabs.setIndicatorColorResource(R.color.base);
        // The indicator height is 3 dp converted to pixels.
        tabs.setIndicatorHeight(UiUtils.dp2px(3));
        List<BaseListPage> pages = new ArrayList<>();
        // The page order must match the title order: category "0" goes with "课程" and category "1"
        // with "文章".
        pages.add(new FavoritePage(pageInfo("0")));
        pages.add(new FavoritePage(pageInfo("1")));
        TabPageInfo tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList = pages;
        tabPageInfo.tabTitle = new String[]{"课程", "文章"};
        tabs.setPageAdapterData(tabPageInfo);
    }

    /**
     * Builds the info for one page; only category and activity are set.
     */
    private BaseTabPageInfo pageInfo(String category) {
        BaseTabPageInfo info = new BaseTabPageInfo();
        info.category = category;
        info.activity = this;
        return info;
    }

    @Override
    protected void initListeners() {
    }
}
