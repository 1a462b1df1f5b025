/*
 * Shows the question section: a tab strip over a ViewPager with three QuestionListPage tabs, plus
 * a category popup under the title bar. loadData uses the bound views, so it must run after
 * createView. It creates the handler, starts a category load, builds the tabs and the popup, and
 * restores the popup width saved in preferences. changeCategory shows the popup only when
 * categories has entries. Otherwise it asks QuestionCategoryManager to load them through
 * loadHandler and sets pendingCategoryLoad.
 */
package com.drarelor.android.pagelevle1;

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
import com.drarelor.android.activity.question.AskQuestionActivity;
import com.drarelor.android.activity.search.QuestionSearchActivity;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.domain.QuestionCategoryInfo;
import com.drarelor.android.manager.QuestionCategoryManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.PreferenceUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.android.view.PagerSlidingTabStripExtends;
import com.drarelor.newpack.simplelist.QuestionListPage;

import java.util.ArrayList;
import java.util.List;

public class QuestionPage extends BasePage {
	int[] positions;

	 //bind标签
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
	List<QuestionListPage> tabPages;
	String [] tabTitles;
	 PopupWindow categoryPopup;
	 CategoryAdapter categoryAdapter;
	 GridView categoryGrid;
	List<QuestionCategoryInfo> categories;
	/**
	 * Set when a tap found no categories and started a new load.
	 */
	boolean pendingCategoryLoad ;
	String selectedCategory;
	/**
	 * True when preferences held no saved width, so the first nonzero measured width still has to
	 * be stored.
	 */
	boolean popWidthPending;
	/**
	 * Popup width in pixels, used to centre the popup under the title bar. A value of 0 means the
	 * width is not yet known.
	 */
	int popupWidth;
	private Handler loadHandler;
	View popupView;

	public QuestionPage(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void createView() {
		rootView = (ViewGroup) View.inflate(activity, R.layout.page_question, null);
		ButterKnife.bind(this, rootView);
	}

	@Override
	protected void onInit() {
		initLoadHandler();
	}

	/**
	 * Creates the content view and the window only once each. The grid receives categoryAdapter,
	 * so the adapter must already exist. The window is focusable, accepts outside touches and has
	 * a background drawable, which PopupWindow needs before a tap outside can dismiss it.
	 */
	private void initCategoryPopup() {
		if (popupView==null) {
			popupView = View.inflate(activity, R.layout.popup_question_category, null);
			categoryGrid = (GridView) popupView.findViewById(R.id.gl_questions_catrgory);
			categoryGrid.setAdapter(categoryAdapter);
		}
		if (categoryPopup==null) {
			 categoryPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			 categoryPopup.setOutsideTouchable(true);
			 categoryPopup.setBackgroundDrawable(new BitmapDrawable());
			 categoryPopup.setOnDismissListener(new PopupDismissListener(this));
		}
	}

	private void initLoadHandler() {
		loadHandler = new CategoryLoadHandler(this);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onPause() {
	}

	@OnClick(R.id.iv_questions_tiltebar_search)
	void search() {
		Intent i = new Intent(activity, QuestionSearchActivity.class);
		activity.startActivity(i);
	}
	@OnClick(R.id.ll_question_changecategory)
	void changeCategory() {
		
		// With no network, the only thing that happens is a toast; nothing is loaded or shown.
		if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
			ToastUtils.show("现在没有网络哦");
		}else {
			if (categories==null||categories.size()==0) {
				QuestionCategoryManager.getInstance().loadCategories(loadHandler);
				pendingCategoryLoad = true;
			}else {

				// The width is read from the popup view's last measurement. Once it becomes
				// nonzero and has not yet been saved, it is stored and popWidthPending turns
				// false, so the width is written to preferences at most once.
				if (popupWidth==0) {
					popupWidth = popupView.getMeasuredWidth();
					if (popWidthPending&&popupWidth!=0) {
						PreferenceUtils.putInt(AppUtils.getContext(), "popWidth",popupWidth);
						popWidthPending= !popWidthPending;
					}
				}
				// Worked offset: a 1080 px title bar and a 600 px popup give (1080-600)/2 = 240,
				// which centres the popup. The negative y offset raises it 7 dp.
				categoryPopup.showAsDropDown(rl_titlebar, (rl_titlebar.getMeasuredWidth()-popupWidth)/2, -AppUtils.dp2px(7));
				ivChoseCategory.setSelected(true);
			}
		}
		
		
	}
	@OnClick(R.id.iv_questions_titlebar_ask)
	void askQuestions() {
		// checkLogin decides whether the ask screen opens; when it returns false, nothing is
		// started here.
		if (AvatarLoader.checkLogin(activity)) {
			Intent intent =new Intent(activity,AskQuestionActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override 
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void loadData() {
		// Replaces the handler made in onInit, so the load started on the next line reports to
		// this new instance.
		initLoadHandler();
		QuestionCategoryManager.getInstance().loadCategories(loadHandler);
		tabTitles=new String[]{"最新","热门","推荐"};
	  tabPages = new ArrayList<>();
		for (int i = 0; i < tabTitles.length; i++) {
			// Every tab receives its index, matching the order of tabTitles, along with the
			// category string "0".
			tabPages.add(new QuestionListPage(i,"0", activity));
		}
	  vp_list.setAdapter(new CategoryPagerAdapter());
	 tabs.setViewPager(vp_list);
	 // The adapter must exist before initCategoryPopup hands it to the grid.
	 categoryAdapter = new CategoryAdapter();
	 initCategoryPopup();
	 // A stored value of 0 means no width was saved, which makes the next measured width get
	 // persisted.
	 popupWidth = PreferenceUtils.getInt(AppUtils.getContext(), "popWidth",0);
	 if (popupWidth==0) {
		popWidthPending =true;
	}
	 }

	private class CategoryPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return tabPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		/**
		 * Refreshes a tab only when needsRefresh asks for it. The page's own view serves as the
		 * key object, which isViewFromObject then compares by identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			 QuestionListPage tabPage = tabPages.get(position);
			if(tabPage.needsRefresh()){
				tabPage.refresh();
			}
			View view = tabPage.getView();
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

	class CategoryAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// One extra slot comes before the categories: position 0 is the "全部" entry and
			// position n maps to categories[n-1]. For example, 5 categories give 6 items, and a
			// null list gives 0.
			return categories!=null?(categories.size()+1):0;
		}
		@Override
		public Object getItem(int position) {
			return position==0?"全部":categories.get(position-1).title;
		}

		@Override
		public long getItemId(int position) {
			// Ids come from parsing each category's id string, so an id that is not a number
			// throws NumberFormatException.
			return position==0?0:Long.parseLong(categories.get(position-1).id);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String title = position==0?"全部":categories.get(position-1).title;
			// A fresh row is inflated on every call. Its click listener receives the position, so
			// it can tell entry 0 apart from the real categories.
			LinearLayout view = (LinearLayout) View.inflate(activity, R.layout.tv_category_question, null);
			TextView tv = (TextView) view.findViewById(R.id.tv_category);
			tv.setText(title);
			tv.setOnClickListener(new CategoryItemClickListener(this,position));
			return view;
		}
	}
}
