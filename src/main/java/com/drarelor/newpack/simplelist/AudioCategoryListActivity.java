/*
 * Shows an audio category screen made of a title bar and a tab indicator. initView inflates the
 * layout and binds the views. initData then starts loadCategories, which puts a LoadingPageManager
 * over the tab indicator. That manager shows an error when there is no network; otherwise the
 * category list is requested and loading is shown. Results go to AudioCategoryListCallback, and
 * retries go to AudioCategoryRetryListener; both hold this activity. CategoryDataSource describes
 * how each audio tab list is fetched and drawn.
 */
package com.drarelor.newpack.simplelist;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.domain.TabIndicatorInfo;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.listener.TabConfigListener;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TabIndicatorView;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.simplelist.holder.AudioItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioCategoryListActivity extends BaseActivity {

    private static final String TAG = "AudioCategoryListActivity";
    List<TabIndicatorInfo> tabInfos;
    LoadingPageManager loadingPageManager;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.audio_tab_indicator)
    TabIndicatorView tabIndicator;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_category2);
        // Fills titlebar and tabIndicator through the generated binder; it must follow
        // setContentView, because the ids are looked up in that content.
        ButterKnife.bind(this);
        titlebar.setTitle("微课");
        titlebar.setRightImage(R.drawable.title_search);
    }

    @Override
    protected void initData() {
        tabInfos = new ArrayList<>();
        loadCategories();
    }

    private void loadCategories() {
        // The manager exists only after the first call, so any later call to loadCategories does
        // nothing.
        if (loadingPageManager == null) {
            // The loading and error states are drawn in place of tabIndicator, so this needs the
            // view bound by initView.
            loadingPageManager = LoadingPageManager.create(tabIndicator, new AudioCategoryRetryListener(this));

            if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
                loadingPageManager.showError();
            } else {
                requestCategoryList();
                loadingPageManager.showLoading();
            }
        }
    }


    /**
     * Per-tab list configuration: it fetches from the voice-by-category endpoint with item type 3
     * and categorized lists, and it renders AudioDetailInfo items with AudioItemHolder.
     */
    class CategoryDataSource extends TabConfigListener {

        @Override
        public String getUrl() {
            return "/api/voice/voiceListByCategory/v1.json";
        }

        @Override
        public int getItemType() {
            return 3;
        }

        @Override
        public boolean isCategorized() {
            return true;
        }

        @Override
        public BaseHolder createHolder() {
            return new AudioItemHolder();
        }

        @Override
        public Class getItemClass() {
            return AudioDetailInfo.class;
        }
    }

    @Override
    protected void initListener() {
        titlebar.setRightOnClickListener(new AudioSearchClickListener(this));
    }

    /**
     * Sends an empty parameter map tagged with TAG; the reply is handled by
     * AudioCategoryListCallback.
     */
    public void requestCategoryList() {
        ApiClient.request("/api/voice/categoryList/v1.json", TAG, new HashMap<>(),
                true, new AudioCategoryListCallback(this));
    }
}
