/*
 * Lets the user pick one audio category from a grid and returns the pick to the caller. initViews
 * binds the views, then initData reads the preselected "id" extra and calls loadCategories. When
 * AppPrefs holds category JSON, loadCategories shows it at once and still asks the server for the
 * list. Cached and fetched JSON both pass through populateCategories into the shared categories
 * list that CategoryAdapter draws. A grid click or a checked box writes the chosen id and title as
 * "id" and "category" extras on the launching intent, sets RESULT_CATEGORY and finishes.
 */
package com.drarelor.android.part.audio;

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
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.AudioCategoryJson;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioCategoryChoseActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.gv_categories)
    GridView gvCategories;
    /**
     * The intent that started this activity; the choice is written into it, and it is handed back
     * through setResult.
     */
    Intent intent;
    Map<String,String>params;
    public static final int REQUEST_CATEGORY = 1;

    public static final int RESULT_CATEGORY = 2;
    private List<AudioCategoryJson> categories;
    private static final String TAG = "AudioCategoryChoseActivity";

    com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager loadingManager;

    String selectedCategoryTitle;

    /**
     * Id of the category to show as checked; -2 means the caller passed none, and CategoryAdapter
     * then leaves every box unchecked.
     */
    int selectedCategoryId;

    List<String> categoryNames;

    CategoryAdapter adapter;
    private Handler handler;
    /**
     * True once a cached list has been shown; the fetch callbacks then keep that list on screen
     * instead of replacing it or showing an error or empty page.
     */
    private boolean hasCache;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
        params=new HashMap<>();
    }

    @Override
    protected void initData() {
        // setAdapter runs here before categories is created, so the adapter's getCount must cope
        // with a null list.
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);
        intent = getIntent();
        categoryNames = new ArrayList<>();
        categories = new ArrayList<>();
        // Worked example: a caller passing id 5 gets the row whose category id is 5 checked; with
        // no extra the value stays -2.
        selectedCategoryId = intent.getIntExtra("id",-2);
        loadCategories();
    }

    // 读取分类信息列表
    private void loadCategories() {
        // The loading page covers the grid. Its retry button opens network settings while still
        // offline; otherwise it refetches and shows the loading state.
        loadingManager = com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager.attach(gvCategories,
                new com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener() {
                    @Override
                    public void bindRetry(View viewRetry) {
                        viewRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                    NetworkUtils.openNetworkSettings(AudioCategoryChoseActivity.this);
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
            String audioCategoryJson = AppPrefs.getAudioCategory();
            if(audioCategoryJson!=null&&!TextUtils.isEmpty(audioCategoryJson)){
                hasCache = true;
                Logger.info(audioCategoryJson+"audioCategoryJson");
                populateCategories(audioCategoryJson);
                loadingManager.showContent();
            }else{
                loadingManager.showLoading();
            }
            // The request runs even after a cached list is shown, so the stored copy is refreshed
            // for the next visit.
            fetchCategories();

        }
    }

    @Override
    protected void initListeners() {
        gvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getChildAt only returns child views that are attached to the grid, indexed from
                // the first visible position; rows that are not attached are skipped. The
                // extras are set on the launching intent and sent back as the result.
                if (categories != null && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        CheckBox cb = (CheckBox) parent.getChildAt(i - parent.getFirstVisiblePosition());
                        if (cb == null) {
                            continue;
                        }
                        if (i == position) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    }

                    // The category is read from categories by the clicked position, which is the
                    // same order the adapter draws. The extras and RESULT_CATEGORY are what the
                    // caller reads back.
                    selectedCategoryTitle = categories.get(position).title;
                    selectedCategoryId = categories.get(position).id;
                    intent.putExtra("id",selectedCategoryId);
                    intent.putExtra("category",selectedCategoryTitle);
                    setResult(RESULT_CATEGORY, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 加载分类
     */
    public void fetchCategories() {
        NetFacade.request("/api/voice/categoryList/v1.json", TAG, new HashMap<String, String>(), true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, String responseConent) {
                // On success the content is shown and the raw response is saved to AppPrefs. It is
                // parsed into the grid only when no cache was shown, so a newer list fetched now
                // appears on the next visit.
                loadingManager.showContent();
                AppPrefs.setAudioCategory(responseConent);
                if (!hasCache) {
                    populateCategories(responseConent);
                }
            }



            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                // With a cache on screen, an error leaves the cached grid in place; without one,
                // the error page offers a retry.
                if(!hasCache)

                    loadingManager.showError();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // The empty page follows the same rule and appears only when there is no cached
                // list to keep.
                if (!hasCache)
                    loadingManager.showEmpty();
            }

        });





    }

    private void populateCategories(String responseConent) {
        // Parsed items are appended to the existing categories list, not swapped in, and then the
        // adapter is told to redraw the grid.
        List<AudioCategoryJson> list = JsonUtils.fromJsonList(responseConent, AudioCategoryJson.class);
        for(int i=0;i<list.size();i++){
            categories.add(list.get(i));
        }


        adapter.notifyDataSetChanged();



    }

    /**
     * 显示分类列表的adapter
     */
    private class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while the list is still null, which is the case when initData first sets
            // the adapter.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call. Its CheckBox shows the title and is checked
            // only when its id equals selectedCategoryId.
            View view = View.inflate(UiUtils.getAppContext(), R.layout.item_category_chose, null);
            CheckBox tv = (CheckBox) view.findViewById(R.id.tv_category);
            Logger.debug("selectedid:"+selectedCategoryId+"----categoryInfos.get(position).id: "+categories.get(position).id);
            if (selectedCategoryId != -2) {

                if (selectedCategoryId == categories.get(position).id) {
                    tv.setChecked(true);
                } else {
                    tv.setChecked(false);
                }
            } else {
                tv.setChecked(false);
            }
            tv.setText(categories.get(position).title);

            // The listener is attached after the initial setChecked calls, so restoring the
            // checked state does not fire it. A check by the user returns the same extras as a
            // grid click and finishes.
            tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedCategoryTitle = categories.get(position).title;
                        selectedCategoryId = categories.get(position).id;
                        intent.putExtra("id",selectedCategoryId);
                        intent.putExtra("category",selectedCategoryTitle);
                        setResult(RESULT_CATEGORY, intent);
                        finish();
                    }
                }
            });

            return view;
        }
    }


}
