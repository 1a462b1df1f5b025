/*
 * Screen for picking an audio course category from a grid, with the current choice passed in as an
 * int "id" extra. initData attaches a CategoryAdapter over categoryList. initLoading then shows a
 * network-error page when offline, or otherwise calls fetchCategories and shows the loading page.
 * The request goes to the voice category list endpoint with empty params and reports back through
 * CategoryChoseCallback, which holds this activity. Grid item clicks and each row's checkbox
 * changes are handled by separate listener classes.
 */
package com.drarelor.android.activity.audio;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.AudioCategoryJson;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 * 选择微课分类
 *
 */

public class AudioCategoryChoseActivity extends BaseActivity {

    private static final String TAG = "AudioCategoryChoseActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.gv_categories)
    GridView gvCategories;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
        params = new HashMap<>();
    }

    String titleText;
    Intent intent;
    Map<String, String> params;
    int selectedId;
    List<String> selectedIds;
    List<AudioCategoryJson> categoryList;
    CategoryAdapter adapter;
    LoadingPageManager loadingPage;
    private Handler handler;


    @Override
    protected void initData() {

        // The adapter is attached before categoryList is created, and getCount handles the null
        // list by returning zero.
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);

        initLoading();

        intent = getIntent();

        selectedIds = new ArrayList<String>();
        categoryList = new ArrayList<>();
        // The value -2 marks that no extra was given, and getView treats it as nothing selected.
        selectedId = intent.getIntExtra("id", -2);
    }

    private void initLoading() {

        loadingPage = LoadingPageManager.forActivity(this, new CategoryChoseLoadingListener(this));
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            loadingPage.showNetError();
        } else {
            fetchCategories();
            loadingPage.showLoading();
        }
    }

    @Override
    protected void initListeners() {
        gvCategories.setOnItemClickListener(new AudioCategoryItemClickListener(this));
    }


    class CategoryAdapter extends BaseAdapter {

        private CategoryAdapter() {}

        @Override
        public int getCount() {
            return categoryList != null ? categoryList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Category ids are ints here, so the id is returned without parsing.
            return categoryList.get(position).id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View itemView = View.inflate(AppUtils.getContext(), R.layout.item_category_chose, null);
            CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.tv_category);

            Logger.debug("selectedid:" + selectedId + "----" + "categoryInfos.get(position).id: " + categoryList.get(position).id);
            // For example, extra id 4 checks the row whose id is 4. With no extra, selectedId is
            // -2 and no row is checked, not even one whose id is -2.
            if (selectedId != -2 && selectedId == categoryList.get(position).id) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }

            checkbox.setText(categoryList.get(position).title);
            // Each row gets a new listener that carries its position, since every call inflates a
            // fresh row view.
            checkbox.setOnCheckedChangeListener(new AudioCategoryCheckedListener(this, position));
            return itemView;
        }

    }

    public void fetchCategories() {
        // Within this class, this is called only after initLoading finds a network connection.
        ApiClient.request("/api/voice/categoryList/v1.json", TAG, new HashMap<String, String>(), true, new CategoryChoseCallback(this));
    }


}
