/*
 * Shows the lessons for one age group, chosen by the launching intent, as a row of specialty tabs
 * under a collapsing header whose background image comes from the label cover response. initData
 * builds the specialty list with a recommended entry first, reads the cached response and calls
 * loadData, which draws the cache, sends a request, or shows the error page. renderCategoryData
 * creates one list page per specialty. The loadedFromCache flag limits it to a single build: once
 * cached data is drawn, the later network response is written to the cache but not drawn.
 */
package com.drarelor.android.part.newaudio.activity;

import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.AudioCategoryJson;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.part.newaudio.page.AudioCategoryListPage;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AudioHomeAgeCategoryActivity extends BaseActivity {

    public static final String TAG = "AudioHomeAgeCategoryActivity";

    //都不可用时的Loading页
    private LoadingPageManager loadingPage;
    private TabPageInfo tabPageInfo;
    private List<ProposerSpecialtInfo> specialtList;
    private List<AudioCategoryJson> categoryList;
    /**
     * 数据缓存
     */
    private String cacheKey;
    private String cachedJson;
    /**
     * Set when cached data is drawn; renderCategoryData then skips building pages from the network
     * response that follows.
     */
    private boolean loadedFromCache;
    /**
     * 当前年龄段
     */
    private int category;
    private String sourceName;
    /**
     * Tracks the selected tab index, updated by the page change listener.
     */
    private int currentPage;//当前页
    /**
     * 控件
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.vp_pager)
    MyPagerSlidingTabStripExtends vpPager;
    @Bind(R.id.iv_view_titlebar_left)
    ImageView ivViewTitlebarLeft;
    @Bind(R.id.tv_view_titlebar_title)
    TextView tvViewTitlebarTitle;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.cl_tools)
    CollapsingToolbarLayout clTools;
    @Bind(R.id.iv_brckground)
    SimpleDraweeView ivBrckground;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_age_category);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The age group id, 1 to 4, chooses both the title and the cover image key; a missing
        // extra falls back to 1.
        category = getIntent().getIntExtra("category", 1);
        updateTitle();
        tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList = new ArrayList<>();
        // This array has 20 slots, so specialtList, including the recommended entry added below,
        // must hold at most 20 items for the title assignment in renderCategoryData to stay in
        // range.
        tabPageInfo.tabTitle = new String[20];
        specialtList = com.alibaba.fastjson.JSON.parseArray(AppConstants.SpecialtyJson.PROBLEM_JSON, ProposerSpecialtInfo.class);
        //专长先加入推荐项
        ProposerSpecialtInfo sp = new ProposerSpecialtInfo();
        sp.specialtName = "推荐";
        sp.specialtId = "0";
        // Inserted at index 0 so the first tab is the recommended list; its page receives
        // specialty id "0" as its category.
        specialtList.add(0, sp);
        //数据缓存初始化操作
        cacheKey = AppVersionUtil.getCacheKey(ApiEndpoints2.webHost + "/api/lesson/labelCover/v1.json");
        cachedJson = UiUtils.getHttpManager().getCache(cacheKey);
        loadedFromCache = false;
        //替换tab的layoutParams，高度更高
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 90 dp is converted to pixels for the screen density before it is applied as the tab
        // height.
        ll.height = UiUtils.dp2px(90);
        vpPager.setTabLayoutParams(ll);
        clTools.setExpandedTitleColor(UiUtils.getColor(R.color.base));
        loadData();
    }

    @Override
    protected void initListeners() {
        ivViewTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadData() {
        // The null check means the choice between cache and network runs only once; the retry
        // button sends a new request without returning here.
        if (loadingPage == null) {
            loadingPage = LoadingPageManager.forActivity(this, new LoadingPageListener() {
                @Override
                public void bindRetryView(View retryView) {
                    retryView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                NetworkUtils.notifyNoNetwork(AudioHomeAgeCategoryActivity.this);
                            } else {
                                requestCategoryData();
                                loadingPage.showLoading();
                            }
                        }
                    });
                }
            });
            // Offline with a cache draws only the cache; offline without one shows the error page;
            // online with a cache draws it and also requests fresh data; online without one
            // requests data and shows loading.
            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                if (cachedJson != null && !TextUtils.isEmpty(cachedJson)) {
                    loadedFromCache = true;
                    renderCategoryData(cachedJson, false);
                } else {
                    loadingPage.showError();
                }
            } else {
                if (cachedJson != null && !TextUtils.isEmpty(cachedJson)) {
                    loadedFromCache = true;
                    renderCategoryData(cachedJson, false);
                    requestCategoryData();
                } else {
                    requestCategoryData();
                    loadingPage.showLoading();
                }
            }
        }
    }

    /**
     * 发送网络请求，获取分类数据
     */
    public void requestCategoryData() {
        NetFacade.request("/api/lesson/labelCover/v1.json", TAG, new HashMap(), true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object, String json) {
                // Every successful response is cached even when it is not drawn, so the next
                // launch renders the newest data.
                UiUtils.getHttpManager().putCache(cacheKey, json);
                renderCategoryData(json, true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Error and empty results switch the loading page whether or not cached content is
                // on screen.
                loadingPage.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPage.showEmpty();
            }
        });
    }

    /**
     * 主要做数据的渲染工作（设置背景图，创建PagerTitleView的Page列表，Tab的标题，以及标题上方的Icon）
     */
    private void renderCategoryData(String json, boolean needUpdate) {
        loadingPage.showContent();

        // Pages are built for cached data (needUpdate false) and for network data when no cache
        // was drawn. For example, online with a cache: the cache builds the tabs, and the network
        // reply then only leads to showContent.
        if (!loadedFromCache || !needUpdate) {
            com.alibaba.fastjson.JSONObject coverJson = JSON.parseObject(json);
            // The cover URL is read under the age group number as a string key, so category 2
            // reads key "2".
            ivBrckground.setImageURI(Uri.parse(coverJson.getString(category + "")));
            for (int i = 0; i < specialtList.size(); i++) {
                BaseTabPageInfo page = new BaseTabPageInfo();
                // Each page's category is the specialty id and its labelId is the age group, so
                // one page covers one specialty within the chosen age.
                page.category = specialtList.get(i).specialtId;
                page.labelId = category + "";
                page.activity = this;
                page.appBarLayout = appBar;
                page.toolbar = toolbar;
                AudioCategoryListPage listPage = new AudioCategoryListPage(page);
                tabPageInfo.pageList.add(listPage);
                tabPageInfo.tabTitle[i] = specialtList.get(i).specialtName;
            }
            // Six icon selectors are listed, with the recommend icon first to go with the
            // recommended entry at index 0.
            tabPageInfo.titleIconResList = new ArrayList<Integer>();
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_recommend);
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_achievement);
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_behavoir);
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_filiation);
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_interpersonal);
            tabPageInfo.titleIconResList.add(R.drawable.selector_age_category_mood);
            vpPager.setTitleIconPageAdapterData(tabPageInfo);
            loadingPage.showContent();
        }
    }

    /**
     * 根据年龄段来设置title
     */
    private void updateTitle() {
        // Ids outside 1 to 4 keep the default title used for 1.
        String title = "幼儿";
        switch (category) {
            case 1:
                title = "幼儿";
                break;
            case 2:
                title = "小学生";
                break;
            case 3:
                title = "初中生";
                break;
            case 4:
                title = "高中生";
                break;
            default:
                break;
        }
        tvViewTitlebarTitle.setText(title);
    }

}
