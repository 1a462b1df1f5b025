/*
 * The question tab of MainActivity. It shows a title bar with a category picker, search and ask
 * buttons, plus a tab indicator with three fixed tabs. loadData wires a handler into
 * QuestionCategoryManager so that categories can be loaded. It also rebuilds the tabs, creates the
 * category adapter and popup, and restores a cached popup width. changeCategory shows that popup
 * once categories exist; otherwise it requests them. The categories list is shared with
 * CategoryAdapter, and popupWidth with measurePending decide when the measured width is saved to
 * preferences.
 */
package com.drarelor.newpack.simplelist;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.question.NewWriteQuestionActivity;
import com.drarelor.android.activity.search.QuestionSearchActivity;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.domain.QuestionCategoryInfo;
import com.drarelor.android.domain.QuestionListItemInfo;
import com.drarelor.android.domain.TabIndicatorInfo;
import com.drarelor.android.listener.TabConfigListener;
import com.drarelor.android.manager.QuestionCategoryManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.AvatarLoader;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.utils.PreferenceUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.TabIndicatorView;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.holder.QuestionItemHolder;

import java.util.ArrayList;
import java.util.List;

public class QuestionPage extends BasePage {

    /**
     * Built by initHandler and given to QuestionCategoryManager.loadCategories, so loaded
     * categories come back through QuestionCategoryHandler.
     */
    private Handler handler;
    @Bind(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;
    @Bind(R.id.tv_titlebar_category)
    TextView tvTitle;
    @Bind(R.id.iv_questions_titlebar_changecategory)
    ImageView ivChoseCategory;
    /**
     * Read by CategoryAdapter; while it is null or empty, changeCategory requests a load instead
     * of showing the popup.
     */
    List<QuestionCategoryInfo> categories;
    GridView categoryGrid;
    PopupWindow categoryPopup;
    CategoryAdapter categoryAdapter;
    View popupView;


    /**
     * 0 means unknown; it is set from the "popWidth" preference in loadData, or otherwise from
     * popupView's measured width.
     */
    int popupWidth;
    /**
     * True only when no cached width existed; the first nonzero measured width is then stored and
     * the flag cleared, so it is saved once.
     */
    boolean measurePending;
    private ArrayList<TabIndicatorInfo> tabInfos;
    String[] tabTitles;
    @Bind(R.id.question_tab_indicator)
    TabIndicatorView tabIndicator;
    List<SimpleListPage> pages;
    String currentCategory;
    int[] tabColors;
    /**
     * Records that changeCategory had to start a category load because none were available.
     */
    boolean pendingCategoryLoad;


    public QuestionPage(MainActivity c) {
        super(c);
    }

    @Override
    protected void initView() {
        // Inflated without a parent; the bind call runs QuestionPage$$ViewBinder, which fills the
        // fields and attaches the title bar click listeners.
        rootView = (ViewGroup) View.inflate(activity, R.layout.page_question2, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        initHandler();

        tabInfos = new ArrayList<>();
        // Adds 50dp of horizontal padding on both sides of each tab.
        tabIndicator.setTabPadding(AppUtils.dip2px(50), 0, AppUtils.dip2px(50), 0);
        TabIndicatorInfo item3 = new TabIndicatorInfo();
        TabIndicatorInfo item4 = new TabIndicatorInfo();
        TabIndicatorInfo item5 = new TabIndicatorInfo();
        item3.title = "最新";
        item4.title = "热门";
        item5.title = "推荐";

        // Ids follow display order, 0 to 2.
        item3.id = 0;
        item4.id = 1;
        item5.id = 2;

        tabInfos.add(item3);
        tabInfos.add(item4);
        tabInfos.add(item5);
        tabIndicator.setTabs(tabInfos, new QuestionTabSource());

    }

    /**
     * Created lazily and kept for later calls; the grid receives categoryAdapter only when
     * popupView is first built, so the adapter must be assigned beforehand.
     */
    private void setupCategoryPopup() {
        if (popupView == null) {
            popupView = View.inflate(activity, R.layout.popup_question_category, null);
            categoryGrid = (GridView) popupView.findViewById(R.id.gl_questions_catrgory);
            categoryGrid.setAdapter(categoryAdapter);
        }

        if (categoryPopup == null) {
            // Created focusable; outside touches plus a background drawable let a tap outside the
            // popup dismiss it.
            categoryPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
            categoryPopup.setBackgroundDrawable(new BitmapDrawable());
            categoryPopup.setOnDismissListener(new CategoryPopupDismissListener(this));

        }
    }


    private void initHandler() {
        handler = new QuestionCategoryHandler(this);

    }

    @Override
    protected void initListener() {
    }


    /**
     * Position 0 is a fixed "全部" entry, and position n maps to categories[n-1]. For example, 3
     * categories give a count of 4, and position 2 shows categories.get(1).
     */
    class CategoryAdapter extends BaseAdapter {

        private CategoryAdapter() {
        }

        @Override
        public int getCount() {
            return categories != null ? categories.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? "全部" : categories.get(position - 1).title;
        }

        @Override
        public long getItemId(int position) {
            // Category ids are strings parsed as longs, so a non-numeric id throws
            // NumberFormatException; the "全部" entry has id 0.
            return position == 0 ? 0 : Long.parseLong(categories.get(position - 1).id);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            String text = position == 0 ? "全部" : categories.get(position - 1).title;

            // A fresh layout is inflated on every call; the recycled view argument is ignored.
            LinearLayout layoutCategory = (LinearLayout) View.inflate(activity, R.layout.tv_category_question, null);
            TextView tvCategory = (TextView) layoutCategory.findViewById(R.id.tv_category);

            tvCategory.setText(text);
            tvCategory.setOnClickListener(new CategoryItemClickListener(this));

            return layoutCategory;
        }
    }

    /**
     * Instantiates pages lazily: a page is initialised the first time its view is requested. The
     * view itself is returned as the key, so isViewFromObject compares by identity.
     */
    private class PagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleListPage page = pages.get(position);
            if (page.needsInit()) {
                page.init();
            }
            View view = page.getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles must hold at least pages.size() entries.
            return tabTitles[position];
        }


    }

    @OnClick(R.id.iv_questions_tiltebar_search)
    void search() {
        Intent intent = new Intent(activity, QuestionSearchActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.ll_question_changecategory)
    void changeCategory() {
        // Without a network, only a toast is shown and neither a load nor the popup happens.
        if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            ToastUtils.show("现在没有网络哦");
            return;
        }

        if (categories == null || categories.size() == 0) {
            QuestionCategoryManager.getInstance().loadCategories(handler);
            pendingCategoryLoad = true;
        } else {
            // getMeasuredWidth returns 0 until the popup has been measured, so the width stays 0
            // and is tried again on the next call.
            if (popupWidth == 0) {
                popupWidth = popupView.getMeasuredWidth();
                if (measurePending && popupWidth != 0) {
                    PreferenceUtils.putInt(AppUtils.getContext(), "popWidth", popupWidth);
                    measurePending = false;
                }
            }
            // Centres the popup under the title bar and lifts it 7dp. For example, a 1080px bar
            // and a 600px popup give an x offset of 240; while popupWidth is still 0, the offset
            // is half the bar width.
            categoryPopup.showAsDropDown(rl_titlebar, (rl_titlebar.getMeasuredWidth() - popupWidth) / 2, -AppUtils.dip2px(7));
            ivChoseCategory.setSelected(true);
        }
    }

    @OnClick(R.id.iv_questions_titlebar_ask)
    void askQuestions() {
        // Opens the question editor only when checkLogin returns true.
        if (AvatarLoader.checkLogin(activity)) {
            Intent intent = new Intent(activity, NewWriteQuestionActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    protected void loadData() {
        // Recreates the handler and repeats the tab setup from initData, replacing tabInfos with a
        // new list.
        initHandler();
        QuestionCategoryManager.getInstance().loadCategories(handler);

        tabInfos = new ArrayList<>();
        tabIndicator.setTabPadding(AppUtils.dip2px(50), 0, AppUtils.dip2px(50), 0);
        TabIndicatorInfo item3 = new TabIndicatorInfo();
        TabIndicatorInfo item4 = new TabIndicatorInfo();
        TabIndicatorInfo item5 = new TabIndicatorInfo();
        item3.title = "最新";
        item4.title = "热门";
        item5.title = "推荐";

        item3.id = 0;
        item4.id = 1;
        item5.id = 2;

        tabInfos.add(item3);
        tabInfos.add(item4);
        tabInfos.add(item5);
        tabIndicator.setTabs(tabInfos, new QuestionTabSource());

        // The adapter must exist before setupCategoryPopup, because the grid receives it only when
        // popupView is built.
        categoryAdapter = new CategoryAdapter();
        setupCategoryPopup();

        // Popup width cached from an earlier measurement; 0 means it still has to be measured
        popupWidth = PreferenceUtils.getInt(AppUtils.getContext(), "popWidth", 0);
        if (popupWidth == 0) {
            measurePending = true;
        }
    }


    @Override
    public void onHide() {
    }

    /**
     * Configuration for the three question tabs: there is no URL, item type is 2, lists are not
     * categorized, and QuestionListItemInfo items are drawn with QuestionItemHolder.
     */
    private class QuestionTabSource extends TabConfigListener {

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        @Override
        public boolean isCategorized() {
            return false;
        }

        @Override
        public BaseHolder createHolder() {
            return new QuestionItemHolder();
        }

        @Override
        public Class getItemClass() {
            return QuestionListItemInfo.class;
        }
    }
}
