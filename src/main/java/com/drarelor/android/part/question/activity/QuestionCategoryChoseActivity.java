/*
 * Shows a grid of question categories fetched from the server and returns the one the user checks
 * to the caller. initData reads the current selection from the launching intent's "id" extra,
 * attaches an adapter over an empty list and starts the loading page. The loading page either
 * shows an error when offline or requests categories and shows a loading state. A successful
 * response replaces the list and refreshes the grid; checking a box writes the choice back into
 * that same intent and finishes with RESULT_CATEGORY_CHOSEN. initData depends on initViews having
 * already bound gvCategories.
 */
package com.drarelor.android.part.question.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.QuestionCategoryInfo;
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

public class QuestionCategoryChoseActivity extends BaseActivity {
    private static final String TAG = "QuestionCategoryChoseActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    LoadingPageManager loadingPageManager;
    @Bind(R.id.gv_categories)
    GridView gvCategories;
    /**
     * Replaced wholesale by each successful response rather than appended to; the adapter reads
     * this field directly, so it must be reassigned before notifyDataSetChanged.
     */
    List<QuestionCategoryInfo> categories;
    CategoryAdapter adapter;
    Intent intent;
    /**
     * Id of the current category as a string, compared with each item's id in getView; when it
     * equals "-2" every box starts unchecked.
     */
    String selectedId;
    public static final int RESULT_CATEGORY_CLEARED = 1;
    public static final int RESULT_CATEGORY_CHOSEN = 2;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
    }


    private void initLoadingPage() {
        loadingPageManager = LoadingPageManager.generate(this, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View view) {
                // The retry handler re-checks the network on each click, so tapping while still
                // offline only shows the no-network tip and leaves the error page in place.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(QuestionCategoryChoseActivity.this);
                        } else {
                            requestCategories();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            requestCategories();
            loadingPageManager.showLoading();
        }
    }

    @Override
    protected void initData() {
        intent = getIntent();
        categories = new ArrayList<>();
        selectedId = intent.getStringExtra("id");
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);
        initLoadingPage();
    }

    @Override
    protected void initListeners() {

    }

    private void requestCategories() {
        NetFacade.request("/api/question/questionCategory/v1.json", TAG, new HashMap(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String resultStr) {
                // The raw response text is parsed as an array of QuestionCategoryInfo; the content
                // page is shown and the grid refreshed only when that list has at least one entry.
                categories = com.alibaba.fastjson.JSON.parseArray(resultStr, QuestionCategoryInfo.class);
                if (categories != null && categories.size() > 0) {
                    loadingPageManager.showContent();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showEmpty();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                loadingPageManager.showError();
            }
        });
    }

    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when categories is null so the grid shows no rows.
            return categories != null ? categories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return categories.get(position).id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row gets a
            // fresh CheckBox with no leftover listener.
            convertView = View.inflate(UiUtils.getAppContext(), R.layout.item_category_chose, null);
            CheckBox tvCategory = (CheckBox) convertView.findViewById(R.id.tv_category);
            // Example: with selectedId "7" only the row whose category id is 7 starts checked;
            // with "-2" none does.
            if (!selectedId.equals("-2")) {
                if (selectedId.equals("" + categories.get(position).id)) {
                    tvCategory.setChecked(true);
                } else {
                    tvCategory.setChecked(false);
                }
            } else {
                tvCategory.setChecked(false);
            }

            tvCategory.setText(categories.get(position).title);
            // The listener is attached after setChecked, so pre-checking the current selection
            // above does not fire it and close the screen at once.
            tvCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check ends the screen: the id as a string and the title go into the
                    // launching intent, which is returned; unchecking the pre-selected box does
                    // nothing.
                    if (isChecked) {
                        String title = categories.get(position).title;
                        selectedId = "" + categories.get(position).id;
                        intent.putExtra("id", selectedId);
                        intent.putExtra("category", title);
                        setResult(RESULT_CATEGORY_CHOSEN, intent);
                        finish();
                    }
                }
            });
            return convertView;
        }
    }
}
