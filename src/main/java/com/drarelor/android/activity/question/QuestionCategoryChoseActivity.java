/*
 * Lets the user pick a question category from a grid. initView inflates the layout and binds the
 * views. initList reads the currently chosen id from the "id" extra, creates the handler, starts
 * the category request (or shows the network-error page when offline), then attaches the adapter.
 * The adapter reads the shared categories list, which stays null and gives an empty grid until it
 * is set, and checks the cell whose id equals selectedId.
 */
package com.drarelor.android.activity.question;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.QuestionCategoryInfo;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.manager.QuestionCategoryManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionCategoryChoseActivity extends BaseActivity{
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    @Bind(R.id.titlebar)
    RightTextTitlebarView  titlebar;
    @Bind(R.id.gv_categories)
    GridView               gvCategories;


    Intent                                                                             intent;
    List<String>                                                                       categoryIds;
    Map<String, String>                                                                categoryMap;
    List<QuestionCategoryInfo>                                                         categories;
    CategoryAdapter                                                                    adapter;
    LoadingPageManager                                                                 loadingPage;
    /**
     * Id of the preselected category, from the "id" extra; when it is null, no cell starts
     * checked.
     */
    String                                                                             selectedId;
    Handler                                                                            handler;

    class MapHolder implements Serializable {
        Map<String, String>map;

        public Map getMap() {
            return map;
        }
    }
    String pendingId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_question_chose_category);
        ButterKnife.bind(this);
        categoryMap = new HashMap<String, String>();
    }
    /** 加载数据 */
    private void loadCategories() {
        // With no connection, only the network-error page is shown and no request is made;
        // otherwise the categories are requested with handler and the loading state is shown.
        loadingPage = LoadingPageManager.create(this, new z(this));
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {
            loadingPage.showNetError();
        } else {

            QuestionCategoryManager.getInstance().requestCategories(handler);
            loadingPage.showLoading();
        }
    }
    private void createHandler() {
        handler = new ab(this);
    }

    @Override
    protected void initList() {
        intent = getIntent();
        categoryIds = new ArrayList<String>();
        selectedId = intent.getStringExtra("id");
        // The handler must exist before loadCategories, which passes it to the category request.
        createHandler();
        loadCategories();
        adapter = new CategoryAdapter();
        gvCategories.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    class CategoryAdapter extends BaseAdapter {
        private CategoryAdapter() {
        }

        @Override
        public int getCount() {
            // Zero while categories is still null, so the grid shows nothing and does not call
            // getItem or getView before the list arrives.
            return categories!=null?categories.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Category ids must be numeric strings; parseLong throws NumberFormatException for any
            // other id.
            return Long.parseLong(categories.get(position).id);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every cell and convertView is ignored, so each call
            // builds its own checkbox.
            View view = View.inflate(AppUtils.getContext(), R.layout.item_category_chose, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.tv_category);
            com.j.prettylogger.Logger.debug("selectedid:" + selectedId + "----categoryInfos.get(position).id: " + categories.get(position).id);
            // Comparison is by string id: with selectedId "3", only the category whose id is "3"
            // starts checked, and every other cell is explicitly unchecked.
            if(selectedId != null && selectedId.equals(categories.get(position).id)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setText(categories.get(position).title);
            checkBox.setOnCheckedChangeListener(new ac(this,position));

            return view;
        }
    }


}
