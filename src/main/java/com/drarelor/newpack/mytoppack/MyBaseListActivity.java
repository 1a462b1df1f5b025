/*
 * Base activity for screens showing one paged list in the activity_my_baselist layout. initViews
 * finds the list, title bar and root view. initData then runs the subclass hooks and hands the
 * list, this activity, the data source and the optional spacing to a PagedListController. That
 * controller loads the first page at once and refreshes on later resumes when the reload flag
 * allows it.
 */
package com.drarelor.newpack.mytoppack;

import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

public abstract class MyBaseListActivity extends BaseActivity {

    protected MySimpleListview listView;
    protected PagedListController presenter;
    protected FeedListParams dataSource;
    protected ListItemSpacing listListener;
    protected RightTextTitlebarView titleBar;
    protected LinearLayout rootView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_baselist);
        listView = (MySimpleListview) findViewById(R.id.lv_mysimplelistview);
        titleBar = (RightTextTitlebarView) findViewById(R.id.title_bar);
        rootView = (LinearLayout) findViewById(R.id.base_rootView);
    }


    /**
     * Returning null means no spacing object is passed to the controller.
     */
    protected ListItemSpacing createListListener() {
        return null;
    }

    protected boolean reloadOnResume;

    /**
     * initConfig runs first so subclasses can prepare anything that createDataSource and
     * isReloadOnResume read. listView must already be found, since it is passed into the
     * controller here.
     */
    @Override
    protected void initData() {
        initConfig();
        // The flag is read once here, so onResumeAgain sees only the value returned at setup.
        reloadOnResume = isReloadOnResume();
        dataSource = createDataSource();
        listListener = createListListener();
        presenter = new PagedListController(listView, this, dataSource, listListener);

        if (presenter != null)
            presenter.loadFirstPage();
    }

    protected abstract FeedListParams createDataSource();

    protected boolean isReloadOnResume() {
        return true;
    }

    protected abstract void initConfig();

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeAgain() {
        super.onResumeAgain();
        if (presenter != null && reloadOnResume)
            presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
