/*
 * Shows article lists in a ViewPager under a tab strip: a latest tab, a hot tab, then one tab per
 * article category. On first load, loadOnce calls loadCategories. Online, it requests the category
 * list from the server; offline, it parses a cached copy from AppPrefs. On success, both paths end
 * in setupTabs, which builds one list page per tab and attaches the adapter. The
 * LoadingPageManager around llContainer switches between loading, content, empty and retry views.
 * The title bar's right action opens the article editor after a login and network check.
 */
package com.drarelor.android.part.pagelevle1;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.adapter.CategoryAdapter;
import com.drarelor.android.kit.domain.ArticleCategoryInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.DragGridView;
import com.drarelor.android.kit.view.PagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.article.NewWriteArticleActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ArticleListPage extends LazyLoadPage {

    private static final String PAGE_TAG = "ArticlePage";
    /**
     * Index in pageItems that setupTabs gives the hot list; getPageTitle separately hard-codes 1
     * for that title, so the two have to change together.
     */
    public static final int DEFAULT_TAB = 1;

    PagerSlidingTabStripExtends tabStrip;
    ImageView imageView;
    ViewPager viewPager;
    LinearLayout llContainer;
    RightTextTitlebarView titleBar;

    CategoryPagerAdapter pagerAdapter;

    /**
     * One list page per tab, in tab order; setupTabs replaces the whole list each time it runs,
     * and the adapter reads it by position.
     */
    List<com.drarelor.newpack.simplelist.ArticleListPage> pageItems;
    /**
     * Parsed category list, where entry i belongs to the tab at position i + 2; it stays null
     * until a load succeeds.
     */
    List<ArticleCategoryInfo> categories;
    /**
     * Created in initData; setupTabs, the request callbacks and loadCategories all switch its
     * state, so they rely on initData having run.
     */
    LoadingPageManager loadingManager;

    View popupView;
    DragGridView dragGridView;
    PopupWindow popupWindow;
    CategoryAdapter categoryAdapter;
    DragGridView otherDragGridView;
    TextView textView;
    TextView otherTextView;

    public ArticleListPage(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        View view = View.inflate(activity, R.layout.page_article, null);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        // The inflated root becomes the page's container.
        container = (ViewGroup) view;
        ButterKnife.bind(this, view);
        tabStrip = (PagerSlidingTabStripExtends) view.findViewById(R.id.tabs_article_list);
        viewPager = (ViewPager) view.findViewById(R.id.vp_fragment_article_list);
        titleBar = (RightTextTitlebarView) view.findViewById(R.id.titlebar);
        titleBar.hideLeftImage();
    }

    @Override
    protected void initData() {
        // The retry view's click checks the network first: offline it only shows a tip and stays
        // on the retry view; online it requests the categories again and shows the loading view.
        loadingManager = LoadingPageManager.generate(llContainer, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View loadingView) {
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(activity);
                        } else {
                            fetchCategories();
                            loadingManager.showLoading();
                        }
                    }
                });
            }
        });

    }


    /**
     * Shows the content view and rebuilds every tab page. With n categories it creates n + 2
     * pages: for 3 categories i runs 0..4, where 0 is latest, 1 is hot, and 2..4 take categories
     * 0..2.
     */
    private void setupTabs() {
        loadingManager.showContent();
        pageItems = new ArrayList<>();
        // tab 0 is the latest list, tab 1 the hot list (-1), the rest are categories
        for (int i = 0; i < categories.size() + 2; i++) {
            if (i == DEFAULT_TAB)
                pageItems.add(new com.drarelor.newpack.simplelist.ArticleListPage(-1, activity));
            else {
                if (i == 0)
                    pageItems.add(new com.drarelor.newpack.simplelist.ArticleListPage(ArticleTabs.TAB_LATEST, activity));
                else
                    pageItems.add(new com.drarelor.newpack.simplelist.ArticleListPage(Integer.parseInt(categories.get(i - 2).id), activity));
            }
        }
        pagerAdapter = new CategoryPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The strip is bound after the adapter is set, so it can read the page count and titles.
        tabStrip.setViewPager(viewPager);
    }

    /**
     * Serves the views of the pre-built list pages by position; each page object is kept in
     * pageItems, and only its view is added and removed.
     */
    private class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns zero while pageItems is null or empty, so the pager shows no pages before
            // setupTabs.
            return pageItems != null && pageItems.size() > 0 ? pageItems.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 and 1 get fixed titles. Later positions use the category title at
            // position - 2, but only while the category count still equals getCount() - 2;
            // otherwise the title is empty. With 3 categories and 5 pages, position 4 shows
            // categories.get(2).title.
            return position == 0 ? "最新" : (position == 1 ? "热门" : (categories != null && categories.size() == (getCount() - 2) ? categories.get(position - 2).title : ""));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            com.drarelor.newpack.simplelist.ArticleListPage page = pageItems.get(position);
            // The page refreshes each time the pager creates its view, for as long as it reports
            // hasMore().
            if (page.hasMore()) {
                page.refresh();
            }
            View view = page.getView();
            container.addView(view);
            // The view itself is the key, which is what the identity check in isViewFromObject
            // relies on.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    int currentIndex;
    String pageName;
    String cacheKey;
    Map<String, String> params;

    /**
     * Requests the category list with an empty parameter map under PAGE_TAG. Offline it does
     * nothing, so callers check the network and choose their own fallback. On success it parses
     * the raw response text, not the JSONObject, into categories and builds the tabs; an error
     * shows the retry view and an empty result shows the empty view.
     */
    public void fetchCategories() {
        if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            NetFacade.request("/api/article/getCategory/v1.json", PAGE_TAG, new HashMap<String, String>(), true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, String responseText) {
                    categories = com.alibaba.fastjson.JSON.parseArray(responseText, ArticleCategoryInfo.class);
                    setupTabs();
                }

                @Override
                public void onError(String err) {
                    super.onError(err);
                    loadingManager.showRetry();
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    loadingManager.showEmpty();
                }
            });
        }
    }

    /**
     * Offline, it falls back to the cached category JSON: a non-empty cache builds the tabs, and
     * an empty one shows the retry view. Any exception while parsing or building tabs is only
     * printed, and the current view stays as it is. Online, it requests fresh categories and shows
     * loading.
     */
    public void loadCategories() {
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            try {
                String cache = AppPrefs.getArticleCategory();
                com.j.prettylogger.Logger.info(cache);

                if (!TextUtils.isEmpty(cache)) {
                    categories = com.alibaba.fastjson.JSON.parseArray(cache, ArticleCategoryInfo.class);
                    setupTabs();
                } else {
                    loadingManager.showRetry();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fetchCategories();
            loadingManager.showLoading();
        }
    }


    @Override
    protected void initListener() {
        // NewWriteArticleActivity opens only when Navigator.checkLoginAndNetwork passes.
        titleBar.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Navigator.checkLoginAndNetwork(activity)) {
                    Intent writeArtorail = new Intent(activity, NewWriteArticleActivity.class);
                    activity.startActivity(writeArtorail);

                }
            }
        });
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    protected void loadOnce() {
        loadCategories();
    }


}
