/*
 * Shows three tabbed question lists in a ViewPager, plus a popup grid of categories that filters
 * every list at once. loadOnce requests the categories, builds the panels, adapters and popup, and
 * reads a cached popup width. changeCategory either shows the popup or, while no categories are
 * loaded, starts a request and sets loadCategoryPending. The success callback in loadCategories
 * then calls changeCategory again to open the popup. Tapping a grid cell writes the category id
 * into every panel and returns to the first tab. The categories list is shared by the adapter,
 * changeCategory and the request callback. popupWidth is kept in shared preferences under
 * "popWidth".
 */
package com.drarelor.android.part.pagelevle1;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.domain.QuestionCategoryInfo;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PagerSlidingTabStripExtends;
import com.drarelor.android.part.question.activity.AskQuestionActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.SimpleListPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionPage extends LazyLoadPage {

    private Handler handler;
    PopupWindow categoryPopup;
    GridView categoryGrid;
    /**
     * Holds the trimmed text of the last tapped category cell; it is also shown as the title bar
     * text.
     */
    String selectedCategory;
    @Bind(R.id.tabs_question_list)
    PagerSlidingTabStripExtends tabs;
    @Bind(R.id.rl_titlebar)
    RelativeLayout rl_titlebar;
    @Bind(R.id.tv_titlebar_category)
    TextView tvTitle;
    @Bind(R.id.iv_questions_titlebar_changecategory)
    ImageView ivChoseCategory;
    @Bind(R.id.vp_page_question_list)
    ViewPager vp_list;


    /**
     * Popup width in pixels, used to center the popup under the title bar; 0 means not known yet.
     */
    int popupWidth;
    View popupView;
    // true while the measured popup width still has to be stored
    boolean widthPending;

    CategoryAdapter categoryAdapter;
    /**
     * Stays null until the first successful category response; changeCategory and CategoryAdapter
     * branch on null or empty.
     */
    List<QuestionCategoryInfo> categories;
    int[] categoryIds;
    /**
     * tabTitles and tabLists are parallel: index i is both the tab label and the panel shown on
     * page i.
     */
    String[] tabTitles;
    List<SimpleListPanel> tabLists;
    // open the category popup as soon as the categories have been loaded
    boolean loadCategoryPending;

    public QuestionPage(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        // The inflated root goes into the inherited container field before binding, so all @Bind
        // fields resolve against this layout.
        container = (ViewGroup) View.inflate(activity, R.layout.page_question, null);
        ButterKnife.bind(this, container);
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates the popup view and window at most once, so repeated calls are harmless.
     * categoryAdapter must already exist, or the grid is bound to null.
     */
    private void initPopup() {
        if (popupView == null) {
            popupView = View.inflate(activity, R.layout.popup_question_category, null);
            categoryGrid = (GridView) popupView.findViewById(R.id.gl_questions_catrgory);
            categoryGrid.setAdapter(categoryAdapter);
        }
        if (categoryPopup == null) {
            // The popup is focusable, and a background drawable is set so that touches outside it
            // dismiss it.
            categoryPopup = new PopupWindow(popupView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams
                    .WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
            categoryPopup.setBackgroundDrawable(new BitmapDrawable());
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the selected state that changeCategory puts on the arrow icon when it
                    // opens the popup.
                    ivChoseCategory.setSelected(false);
                }
            });
        }
    }

    @Override
    protected void initListener() {

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick(R.id.iv_questions_tiltebar_search)
    void search() {

    }

    /**
     * Needs a network connection. The show path relies on popupView and categoryPopup having been
     * created in loadOnce.
     */
    @OnClick(R.id.ll_question_changecategory)
    void changeCategory() {

        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            ToastUtils.show("现在没有网络哦");
            return;
        }
        // With no categories, it fetches them under a loading dialog. The pending flag makes the
        // success callback reopen this method.
        if(categories==null||categories.size()==0){
            loadCategories();
            LoadingDialogHelper.showLoading(activity, "加载分类信息中");
            loadCategoryPending=true;
        }else
        {if(popupWidth==0){
            // The measured width stays 0 until the popup view has been laid out. Only the first
            // nonzero measurement is saved, and only while widthPending is set.
            popupWidth=popupView.getMeasuredWidth();
            if(widthPending&&popupWidth!=0) {
                SharedPrefsHelper.setIntPref(UiUtils.getAppContext(), "popWidth", popupWidth);
                widthPending =false;
            }
        }
            // Centers the popup horizontally: with a 1080 px title bar and a 600 px popup, the x
            // offset is (1080-600)/2 = 240. The -7 dp y offset lifts it slightly over the bar.
            categoryPopup.showAsDropDown(rl_titlebar,(rl_titlebar.getMeasuredWidth()-popupWidth)/2,-UiUtils.dp2px(7));
            ivChoseCategory.setSelected(true);
        }
    }

    @OnClick(R.id.iv_questions_titlebar_ask)
    void askQuestions() {
        // Stops here when checkLoginAndNetwork returns false; otherwise it opens the ask screen.
        if (!Navigator.checkLoginAndNetwork(activity)) {
            return;
        } else {
            Intent intent = new Intent(activity, AskQuestionActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Each page is the root view of the matching panel in tabLists. Panels are reused, so a page
     * recreated by the pager shows the same panel.
     */
    private class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleListPanel simpleListPanel = tabLists.get(position);
            // The panel is reloaded each time its page is instantiated and canLoadMore reports
            // true.
            if (simpleListPanel.canLoadMore()) {
                simpleListPanel.reload();
            }

            View view = simpleListPanel.getRootView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * The order matters here. categoryAdapter is created before initPopup so the grid receives a
     * real adapter. The category request may finish later, and it then refreshes that same
     * adapter.
     */
    @Override
    protected void loadOnce() {

        loadCategories();
        tabTitles = new String[]{"最新", "热门", "推荐"};
        tabLists = new ArrayList<>();
        // Tab 0 gets 0, tab 1 gets -1 and tab 2 gets 2 as the second SimpleListPanel argument; the
        // first argument is the tab index.
        for (int i = 0; i < tabTitles.length; i++) {

            if (i == 1) {


                tabLists.add(new SimpleListPanel(i, -1, activity));
            } else if (i == 0) {

                tabLists.add(new SimpleListPanel(i, 0, activity));
            } else if (i == 2) {

                tabLists.add(new SimpleListPanel(i, 2, activity));
            }
        }
        vp_list.setAdapter(new TabPagerAdapter());
        tabs.setViewPager(vp_list);

        categoryAdapter = new CategoryAdapter();
        initPopup();
        // a stored width of 0 means it has not been measured yet
        popupWidth=SharedPrefsHelper.getIntPref(UiUtils.getAppContext(),"popWidth",0);
        // widthPending lets changeCategory persist the first real measurement.
        if(popupWidth==0)widthPending=true;
    }

    @Override
    public void onHide() {
    }

    /**
     * Position 0 is an "all" entry, so real categories are shifted by one. With 3 categories the
     * count is 4, and position 2 maps to categories.get(1).
     */
    private class CategoryAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Returns no cells at all until categories have been loaded, not even the "all" entry.
            return categories != null ? categories.size() + 1 : 0;
        }

        @Override
        public Object getItem(int position) {

            return position == 0 ? "全部" : categories.get(position - 1).title;
        }

        @Override
        public long getItemId(int position) {

            // The "all" entry reports id 0, the same value the click handler sends to panels for
            // it.
            return position == 0 ? 0 : categories.get(position - 1).id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String categoryName = position == 0 ? "全部" : categories.get(position - 1).title;

            LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.tv_category_question, null);
            TextView textView = (TextView) layout.findViewById(R.id.tv_category);
            textView.setText(categoryName);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCategory = ((TextView) v).getText().toString().trim();
                    tvTitle.setText(selectedCategory);
                    vp_list.setCurrentItem(0, true);
                    for (int i = 0; i < tabLists.size(); i++) {

                        // Position 0 clears the filter with id 0; any other position sends that
                        // category's id to every panel.
                        if (position == 0) {
                            tabLists.get(i).setCategoryId(0);

                        } else if (position > 0) {

                            tabLists.get(i).setCategoryId(categories.get(position - 1).id);
                        }
                    }

                    // Dismissing triggers the popup's dismiss listener, which deselects the arrow
                    // icon.
                    if (categoryPopup.isShowing()) categoryPopup.dismiss();

                }
            });

            return layout;

        }
    }


    /**
     * Requests the category list and parses the response message as a JSON array. An empty or null
     * result replaces categories and leaves the popup closed. onEmpty and onError only delegate to
     * the base callback.
     */
    private void loadCategories() {


        NetFacade.request("/api/question/questionCategory/v1.json", "QuestionPage", new HashMap(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String message) {
                if(LoadingDialogHelper.isLoading())LoadingDialogHelper.dismissLoading();

                categories = com.alibaba.fastjson.JSON.parseArray(message, QuestionCategoryInfo.class);
                if (categories != null && categories.size() > 0) {

                    categoryAdapter.notifyDataSetChanged();
                    if(loadCategoryPending){
                        // categories is non-empty at this point, so changeCategory takes its show
                        // path rather than requesting again.
                        changeCategory();
                        loadCategoryPending=false;
                    }
                }

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }


}
