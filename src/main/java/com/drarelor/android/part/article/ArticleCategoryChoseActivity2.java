/*
 * Lets the user pick one article category from a grid and returns it to the calling activity.
 * initViews binds the views, then initData starts the loading page, which either shows the error
 * state when offline or fetches the category list. The success callback fills categories, and
 * CategoryAdapter draws one checkbox per category, pre-checking the one whose id came in the
 * intent's "id" extra. Tapping a grid item or checking a box stores the choice in that same intent
 * under "id" and "category", sets result code RESULT_CATEGORY_CHOSEN and finishes.
 */
package com.drarelor.android.part.article;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.ArticleCategoryInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCategoryChoseActivity2 extends BaseActivity {
    private static final String TAG = "ArticleCategoryChoseActivity2";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;

    @Bind(R.id.gv_categories)
    GridView gvCategories;
    LoadingPageManager loadingPage;

    private Handler handler;
    /**
     * Result code that both selection paths pair with the "id" and "category" extras.
     */
    public static final int RESULT_CATEGORY_CHOSEN = 2;

    public static final int ACTIVITY_MODE_SINGLE = 1;
    List<ArticleCategoryInfo> categories;
    CategoryAdapter adapter;
    Intent intent;
    String selectedTitle;
    List<String> categoryTitles;
    /**
     * Category title to id, filled from each successful response; a duplicate title keeps the id
     * of its last occurrence.
     */
    Map<String, String> categoryIds;
    /**
     * Starts as the caller's "id" extra and decides which checkbox getView pre-checks.
     */
    String selectedId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
        categoryIds = new HashMap<>();
    }

    @Override
    protected void initData() {
        // This may start the request at once, while the success callback uses adapter,
        // categoryTitles and intent assigned below, so the response must not be delivered before
        // initData returns.
        initLoadingPage();

        intent = getIntent();
        categoryTitles = new ArrayList<String>();
        selectedId = intent.getStringExtra("id");
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);
    }

    //获取网络请求加载状态页面
    private void initLoadingPage() {
        loadingPage = LoadingPageManager.create(this, new LoadingPageListener() {

            //绑定  loadingviews 为数据为空，加载失败，点击重试视图的初始化后调用
            @Override
            public void bindRetryView(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果无网络，则直接打开网络设置
                        if (!NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
                            NetworkUtils.startNetworkSettings(ArticleCategoryChoseActivity2.this);
                        } else {
                            //否则显示loading状态页
                            loadingPage.showLoading();
                            fetchCategories();
                        }
                    }
                });

            }
        });
        // 如果当前无网络，直接显示到无网络提示页面
        if (!NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
            loadingPage.showError();
        } else {
            //加载列表数据
            fetchCategories();
            loadingPage.showLoading();
        }

    }


    private void fetchCategories() {
        // Requests the category endpoint with an empty parameter map, tagged with TAG; the
        // callback switches the loading page to content, error or empty.
        NetFacade.request("/api/article/getCategory/v1.json", TAG, new HashMap(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String response) {
                loadingPage.showContent();
                // The raw response text, not data, is parsed into the category list, replacing any
                // earlier list.
                categories = JsonUtils.fromJsonList(response, ArticleCategoryInfo.class);

                for (int i = 0; i < categories.size(); i++) {
                    categoryIds.put(categories.get(i).title, categories.get(i).id);
                }
                // Redraws the grid from the new list; getCount returned 0 until categories was
                // set.
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(selectedTitle)) {
                    int position = categoryTitles.indexOf(selectedTitle);
                    gvCategories.setSelection(position);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                loadingPage.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPage.showEmpty();
            }
        });
    }

    @Override
    protected void initListeners() {
        gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the list arrives, or on an empty list, are ignored.
                if (categories != null && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        CheckBox checkBox = (CheckBox) parent.getChildAt(i);
                        // only the visible items have a child view
                        if (checkBox == null) {
                            continue;
                        }
                        if (i == position) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    }
                    // The choice is read from categories at the tapped position and returned
                    // through the same intent that started the activity.
                    selectedTitle = categories.get(position).title;
                    selectedId = categories.get(position).id;
                    intent.putExtra("id", selectedId);
                    intent.putExtra("category", selectedTitle);
                    setResult(RESULT_CATEGORY_CHOSEN, intent);
                    finish();

                }
            }
        });
    }


    private class CategoryAdapter extends BaseAdapter {

        //获取数量
        @Override
        public int getCount() {
            // Reports zero items until the first successful response sets categories.
            return categories != null ? categories.size() : 0;
        }


        //获取对应位置的分类对象
        @Override
        public Object getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids must be numeric strings; any other id makes Long.parseLong throw
            // NumberFormatException here.
            return Long.parseLong(categories.get(i).id);
        }

        //获取每个列表项的view视图
        @Override
        public View getView(final int i, View contentView, ViewGroup container) {
            // A new item view is inflated on every call and contentView is never reused, so each
            // view gets fresh state and its own listener.
            contentView = View.inflate(UiUtils.getAppContext(), R.layout.item_category_chose, null);
            final CheckBox tvContent = (CheckBox) contentView.findViewById(R.id.tv_category);
            Logger.debug("selectedid:" + selectedId + "----categoryInfos.get(position).id: " + categories.get(i).id, new Object[0]);
            // Matching is by id, e.g. selectedId "7" checks only the category whose id is "7"; a
            // null selectedId leaves every box unchecked.
            if (selectedId != null && selectedId.equals(categories.get(i).id)) {
                tvContent.setChecked(true);
            } else {
                tvContent.setChecked(false);
            }
            tvContent.setText(categories.get(i).title);
            // The listener is attached after setChecked above, so pre-checking the selected
            // category does not fire it and close the screen.
            tvContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking does nothing; only a box turning checked returns the choice, the
                    // same way an item tap does.
                    if (isChecked) {
                        selectedTitle = categories.get(i).title;
                        selectedId = categories.get(i).id;
                        intent.putExtra("id", selectedId);
                        intent.putExtra("category", selectedTitle);
                        setResult(RESULT_CATEGORY_CHOSEN, intent);
                        finish();
                    }
                }
            });
            return contentView;
        }
    }

}
