/*
 * Audio course browser: a tab strip over a ViewPager whose pages are ListPage objects, titled from
 * categories fetched from the voice category list endpoint. initData starts with empty pages and
 * categories lists. initLoading covers llContainer with a loading manager, then shows a network
 * error when offline or requests the categories through CategoryListCallback. The pager adapter
 * loads each page lazily when it is instantiated. Clicks on the title bar's right search image go
 * to SearchClickListener.
 */
package com.drarelor.android.activity.audio;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.AudioCategoryJson;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.view.PagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.simplelist.ListPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioCategoryListActivity extends BaseActivity {

    private static final String TAG = "AudioCategoryListActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.tabs_audio)
    PagerSlidingTabStripExtends tabsAudio;
    @Bind(R.id.vp_audio)
    ViewPager vpAudio;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_category);
        ButterKnife.bind(this);

        titlebar.setTitle("微课");
        titlebar.setRightImage(R.drawable.title_search);

    }

    List<ListPage> pages;
    List<AudioCategoryJson> categories;
    CategoryPagerAdapter pagerAdapter;

    LoadingPageManager loadingPage;

    @Override
    protected void initData() {
        pages = new ArrayList<>();
        categories = new ArrayList<>();
        initLoading();
    }

    private void initLoading() {
        // Once loadingPage exists, any further call does nothing, so the manager and the first
        // request are created only once.
        if (loadingPage == null) {
            loadingPage = LoadingPageManager.forView(llContainer, new CategoryListLoadingListener(this));
            if (!NetworkUtils.isConnected(AppUtils.getContext())) {
                loadingPage.showNetError();
            } else {
                fetchCategories();

                loadingPage.showLoading();
            }
        }

    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new SearchClickListener(this));
    }

    class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages != null && pages.size() > 0 ? pages.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from categories at the same index, so categories must hold at least
            // as many entries as pages, in matching order.
            return categories.get(position).title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ListPage page = pages.get(position);

            Logger.debug("page:" + page + "--" + "position:" + position + "--" + "pageid:" + page.getPageId() + "--" + "rootview:" + page.getRootView());

            // page.load runs only while needsLoad returns true, so instantiating a page again
            // skips the load once it no longer reports needing one.
            if (page.needsLoad()) {
                page.load();
            }

            View rootView = page.getRootView();
            container.addView(rootView);

            // The root view doubles as the page key: isViewFromObject compares it by identity, and
            // destroyItem removes it from the container.
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    public void fetchCategories() {
        ApiClient.request("/api/voice/categoryList/v1.json", TAG, new HashMap<String, String>(), true, new CategoryListCallback(this));
    }

}
