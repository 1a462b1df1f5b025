/*
 * Shows audio lists in two fixed tabs, titled "推荐" (id 1) and "热门" (id 2), plus a separate
 * filtered view. initData builds both categories, creates one AudioListPage for each in the same
 * order, and hands them to CategoryPagerAdapter and the tab strip. The server's category list is
 * kept only as raw JSON in responseJson, which the screen tab passes on to the filter screen. A
 * filter result in onActivityResult hides the pager and shows a UserFilterPage, and selectTab
 * switches back. Logged-in counselor-level users also get a title-bar popup that starts file
 * picking or recording.
 */
package com.drarelor.android.part.audio;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.AudioCategoryJson;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BelowMenuPopwin;
import com.drarelor.android.kit.view.PagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.user2.UserFilterPage;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.AudioListPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 音频分类列表页
 */

public class AudioCategoryListActivity extends BaseActivity implements ValueSelector {

    /**
     * KEY_AUDIO_PRICE, KEY_AUDIO_CATEGORY and KEY_AUDIO_PEOPLE are the extras onActivityResult
     * reads from the filter result.
     */
    public static final String KEY_AUDIO_PRICE = "audioPrice";
    public static final String KEY_AUDIO_CATEGORY = "audioCategory";
    public static final String KEY_CATEGORY_NET_DATA = "categoryNetData";
    public static final String KEY_AUDIO_PEOPLE = "audioPeople";

    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.tabs_audio)
    PagerSlidingTabStripExtends tabsAudio;
    @Bind(R.id.vp_audio)
    ViewPager vpAudio;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;

    @Bind(R.id.tv_tab_screen)
    TextView tvTabScreen;
    @Bind(R.id.fl_screen)
    FrameLayout flScreen;

    @Bind(R.id.ll_viewpage)
    LinearLayout llViewpage;
    @Bind(R.id.ll_replace)
    LinearLayout llReplace;

    private List<AudioCategoryJson> categories;
    private List<AudioListPage> pageList;
    private CategoryPagerAdapter pagerAdapter;
    private com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager loadingManager;
    private UserFilterPage filterPage;
    /**
     * Current filter values, starting at -1 and empty. They go to the filter screen so it opens
     * with the last choice, and they are overwritten from its result.
     */
    private int filterPrice = -1;
    private String filterCategory = "";
    private int filterPeople = -1;

    private BelowMenuPopwin filterPopup;

    /**
     * onActivityResult acts only when both codes match and data is non-null.
     */
    public static final int REQUEST_FILTER = 1;
    public static final int RESULT_FILTER = 2;
    private static final String TAG = "AudioCategoryListActivity";
    /**
     * Raw category JSON from the last successful fetch; it stays null until then, which keeps the
     * screen tab inert.
     */
    public String responseJson;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_category);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        pageList = new ArrayList<>();
        categories = new ArrayList<>();
        AudioCategoryJson newest = new AudioCategoryJson();
        newest.title = "推荐";
        newest.id = 1;
        AudioCategoryJson hot = new AudioCategoryJson();
        hot.title = "热门";
        hot.id = 2;
        categories.add(newest);
        categories.add(hot);
        // Pages are created in categories order, so page 0 is id 1 and page 1 is id 2; the newest
        // and hot clicks depend on these indices in selectTab.
        for (int i = 0; i < categories.size(); i++) {
            pageList.add(new AudioListPage(categories.get(i).id, this));
        }
        pagerAdapter = new CategoryPagerAdapter();
        vpAudio.setAdapter(pagerAdapter);
        // A limit of 2 keeps every page within two of the current one, which with only two pages
        // keeps both alive while switching.
        vpAudio.setOffscreenPageLimit(2);

        tabsAudio.setViewPager(vpAudio);
        //请求数据
        loadLoadingPage();
    }

    private void loadLoadingPage() {
        // The null check means the loading page is attached over llContainer only once.
        if (loadingManager == null) {
            loadingManager = com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager.attach(llContainer,
                    new com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener() {
                        @Override
                        public void bindRetry(View viewRetry) {
                            viewRetry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                        NetworkUtils.openNetworkSettings(AudioCategoryListActivity.this);
                                    } else {
                                        fetchCategories();
                                        loadingManager.showLoading();
                                    }
                                }
                            });
                        }


                    });
            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                loadingManager.showError();
            } else {
                // With a network, the request starts and loading shows; the callbacks in
                // fetchCategories then switch to content, error or empty.
                fetchCategories();
                loadingManager.showLoading();
            }
        }
    }

    @Override
    protected void initListeners() {
        // The right-hand image appears only for logged-in users whose role passes the
        // counselor-level check; everyone else gets no right views.
        if (UserAccountManager.isLoggedIn()) {
            if (UiUtils.isCounselorLevel(UiUtils.getUserRole())) {
                titlebar.showRightImage();
                titlebar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is built on the first click and reused afterwards, where
                        // show() is called. The activity is set as its listener each time, so
                        // select receives the choice.
                        if (filterPopup == null) {
                            filterPopup = new BelowMenuPopwin(AudioCategoryListActivity.this);
                            filterPopup.setTexts("取消", "从手机上选择", "录音");
                        } else {
                            filterPopup.show();
                        }
                        filterPopup.setListener(AudioCategoryListActivity.this);
                    }


                });
            } else {
                titlebar.hideRightViews();
            }
        } else {
            titlebar.hideRightViews();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Worked example: a result with price 100, people 2 and no category extra sets filterPrice
        // to 100 and filterPeople to 2, and leaves filterCategory null, since getStringExtra
        // returns null for a missing key.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_FILTER && data != null) {
            //这里得到值
            filterPrice = data.getIntExtra(KEY_AUDIO_PRICE, -1);
            filterCategory = data.getStringExtra(KEY_AUDIO_CATEGORY);
            filterPeople = data.getIntExtra(KEY_AUDIO_PEOPLE, -1);
            // Enters filter mode: the screen tab is highlighted, the pager area hidden, the filter
            // frame and replacement bar shown, and the tab strip dimmed with an indicator height
            // of 0.
            tvTabScreen.setTextColor(UiUtils.getColor(R.color.base));
            llViewpage.setVisibility(View.GONE);
            flScreen.setVisibility(View.VISIBLE);
            tabsAudio.setAllTabTextColor(UiUtils.getColor(R.color.tab_title_naomal));
            tabsAudio.setIndicatorHeight(0);
            llReplace.setVisibility(View.VISIBLE);
            // One UserFilterPage is kept and reset on reuse. Its view is added only when it has no
            // parent, because Android rejects adding a view that already has one.
            if (filterPage == null) {
                filterPage = new UserFilterPage(this);
            } else {
                filterPage.reset();
            }
            filterPage.apply(filterPeople, filterPrice, filterCategory);
            if (filterPage.view.getParent() == null)
                flScreen.addView(filterPage.view);
        }
    }

    @OnClick(R.id.tv_tab_screen)
    public void onClick() {
        // The filter screen needs the category JSON, so a click does nothing until a fetch has
        // succeeded.
        if (!TextUtils.isEmpty(responseJson))
            Navigator.openAudioFilter(this, responseJson, filterPrice, filterPeople, filterCategory);
    }

    @Override
    public void select(int d) {
        // Reached only after the popup exists, since the listener is set right after it is built.
        // 1 only hides the popup, 2 and 3 start the file chooser or recorder before hiding it, and
        // other values do nothing.
        switch (d) {
            case 1:
                filterPopup.hide();
                return;
            case 2:
                Intent scan = new Intent(this, AudioFileChoseActivity.class);
                startActivity(scan);
                filterPopup.hide();
                break;
            case 3:
                Intent select = new Intent(this, AudioRecordingActivity.class);
                startActivity(select);
                filterPopup.hide();
                break;
        }
    }

    @OnClick({R.id.view_newest, R.id.view_hot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_newest:
                selectTab(0);
                break;
            case R.id.view_hot:
                selectTab(1);
                break;
        }
    }

    /**
     * Leaves filter mode: hides the replacement bar and filter frame, shows the pager at page i (0
     * for id 1, 1 for id 2), greys the screen tab and restores a 2dp indicator.
     */
    private void selectTab(int i) {
        llReplace.setVisibility(View.GONE);
        llViewpage.setVisibility(View.VISIBLE);
        flScreen.setVisibility(View.GONE);
        vpAudio.setCurrentItem(i);
        tvTabScreen.setTextColor(UiUtils.getColor(R.color.gray));
        tabsAudio.setIndicatorHeight(UiUtils.dp2px(2));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hiding on pause keeps the popup from staying over the screen when another activity, such
        // as the chooser or recorder, starts.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.hide();
        }
    }

    /**
     * 分页的adapter
     */
    private class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 while pageList is null or empty.
            return pageList != null && pageList.size() > 0 ? pageList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from categories, which has the same order and size as pageList.
            return categories.get(position).title;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AudioListPage page = pageList.get(position);
            // A page is refreshed on instantiation only when its hasMore() returns true.
            if (page.hasMore())
                page.refresh();

            // The page's root view is added and also returned as the key, so isViewFromObject
            // compares by identity. destroyItem removes only the view; the AudioListPage stays in
            // pageList for reuse.
            View pageRoot = page.getView();
            container.addView(pageRoot);
            return pageRoot;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 加载分类
     */
    public void fetchCategories() {
        NetFacade.request("/api/voice/categoryList/v1.json", TAG, new HashMap<String, String>(), true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, String responseConent) {
                // Success only stores the raw response text; the tabs and pages do not read it.
                loadingManager.showContent();
                responseJson = responseConent;
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                // Error and empty responses replace the content with the loading manager's pages;
                // the error page's retry is the one wired in loadLoadingPage.
                loadingManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingManager.showEmpty();
            }

        });
    }


}
