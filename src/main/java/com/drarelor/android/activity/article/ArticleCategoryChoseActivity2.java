/*
 * Screen for picking an article category from a grid, where the category whose id arrived in the
 * "id" extra is shown checked. initData creates a handler, starts the category request through
 * RequestManager with that handler, and attaches a CategoryAdapter to the grid. The adapter reads
 * categoryInfos and reports zero items while it is null. LoadingPageManager covers the screen with
 * a network-error or loading state. Item clicks and checkbox changes go to separate listener
 * classes that each receive this activity.
 */
package com.drarelor.android.activity.article;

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
import com.drarelor.android.domain.ArticleCategoryInfo;
import com.drarelor.android.http.RequestManager;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 * 选择文章分类
 *
 */

public class ArticleCategoryChoseActivity2 extends BaseActivity {

    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.gv_categories)
    GridView gvCategories;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
        params = new HashMap<>();
    }

    Intent intent;
    Map<String, String> params;
    String selectedId;
    List<String> selectedIds;
    List<ArticleCategoryInfo> categoryInfos;
    CategoryAdapter adapter;
    LoadingPageManager loadingPage;
    String titleText;
    Handler handler;


    @Override
    protected void initData() {

        // The handler must exist before loadCategories runs, because the request is given this
        // field; any earlier and it would be passed null.
        initHandler();

        loadCategories();

        intent = getIntent();

        selectedIds = new ArrayList<String>();
        // This is null when the caller passed no "id" extra, and then getView leaves every box
        // unchecked.
        selectedId = intent.getStringExtra("id");
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);
    }

    private void initHandler() {
        handler = new ArticleCategoryHandler(this);
    }


    /**
     * When offline, only the network-error page is shown and no request is sent. When online, the
     * request goes out first and the loading page is shown while it is pending.
     */
    private void loadCategories() {
        loadingPage = LoadingPageManager.forActivity(this, new ArticleLoadingListener(this));
        //无网络处理
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            loadingPage.showNetError();
        } else {
            RequestManager.getInstance().requestArticleCategories(handler);
            loadingPage.showLoading();
        }
    }

    @Override
    protected void initListeners() {
        gvCategories.setOnItemClickListener(new ArticleCategoryItemClickListener(this));
    }


    class CategoryAdapter extends BaseAdapter {

        private CategoryAdapter() {}

        @Override
        public int getCount() {
            // This is zero while categoryInfos is null, so the grid can be attached before any
            // data exists.
            return categoryInfos != null ? categoryInfos.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categoryInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are strings here, and Long.parseLong throws NumberFormatException for any id
            // that is not a decimal number; for example, "12" gives 12.
            return Long.parseLong(categoryInfos.get(position).id);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View itemView = View.inflate(AppUtils.getContext(), R.layout.item_category_chose, null);
            CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.tv_category);

            Logger.debug("selectedid:" + selectedId + "----" + "categoryInfos.get(position).id: " + categoryInfos.get(position).id);
            // The comparison is string equality, so selectedId "7" checks only the row whose id is
            // "7".
            if (selectedId != null && selectedId.equals(categoryInfos.get(position).id)) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }

            checkbox.setText(categoryInfos.get(position).title);
            // Each row gets its own listener that holds its position, since every call inflates a
            // new row view.
            checkbox.setOnCheckedChangeListener(new ArticleCategoryCheckedListener(this, position));
            return itemView;
        }

    }
}
