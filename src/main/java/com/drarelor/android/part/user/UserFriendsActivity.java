/*
 * Shows a user's friends in two tabs, follows first and fans second, each a FriendsListFragment
 * built with the same uid and with a category equal to its tab index. initViews inflates the
 * layout and binds tabIndicator. initData reads the uid, both counts and the starting tab from the
 * intent and installs the pages. initListeners registers for EventBus and passes page selection on
 * to the fragment. Tab titles carry counts in parentheses and are rebuilt on a TitlePair event, or
 * after an OrderHolder event reloads the follow total; onDestroy unregisters from the bus.
 */
package com.drarelor.android.part.user;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.FriendsFollowsJson;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.event.OrderHolder;
import com.drarelor.android.kit.event.TitlePair;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.user2.FriendsListFragment;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 粉丝关注
 */
public class UserFriendsActivity extends BaseActivity {

    private static final String TAG = "UserFriendsActivity";

	/**
	 * Tab indices that match the order in which initData adds the follow and fans pages, so an
	 * incoming index selects that page.
	 */
	public static final int TAB_FOLLOW = 0;
	public static final int TAB_FANS = 1;

	/**
	 * Intent keys for the two counts; the values are strings and are placed inside the tab titles
	 * as given.
	 */
	public static final String EXTRA_FANS_NUMBER = "fansnumber";

	public static final String EXTRA_FOLLOW_NUMBER = "follownumber";
	/**
	 * Counts read from the intent; whenever only one tab title is rebuilt, these supply the other
	 * one.
	 */
	private String fansNumber;
	private String followNumber;
	/**
	 * Pages in tab order; onPageSelected looks them up by pager position.
	 */
	private List<BaseListPage> pages;
	/**
	 * User whose lists are shown; falls back to the session key when the intent carries no uid.
	 */
	private String uid;

	@Bind(R.id.friends_tab_indicator)
    MyPagerSlidingTabStripExtends tabIndicator;

	private RightTextTitlebarView titlebar;

	ViewPager viewPager;
	/**
	 * Starting tab read from the intent, TAB_FOLLOW when absent.
	 */
	private int index;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_my_frends);
		// Must follow setContentView so the generated binder can find friends_tab_indicator in the
		// inflated layout.
		ButterKnife.bind(this);

		titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		uid = intent.getStringExtra("uid");

		// 默认进入自己的朋友页面
		if (uid == null) {
			uid = UiUtils.getSessionKey();
		}

		fansNumber = intent.getStringExtra(EXTRA_FANS_NUMBER);

		followNumber = intent.getStringExtra(EXTRA_FOLLOW_NUMBER);

		// A missing count extra is concatenated as "null"; with follownumber "5" this title reads
		// 关注(5).
		String followTitle = "关注(" + followNumber + ")";

		String fansTitle = "粉丝(" + fansNumber + ")";

		index = intent.getIntExtra("index", TAB_FOLLOW);

		Logger.log(index + "mcurrentItem", new Object[0]);

		String[] tabTitle = new String[]{followTitle, fansTitle };

		pages = new ArrayList<>();

		BaseTabPageInfo followsListInfo = new BaseTabPageInfo();

		BaseTabPageInfo fansListInfo = new BaseTabPageInfo();

		followsListInfo.followsNumber = followNumber;
		followsListInfo.url = "/api/user/getUserFollowList/v1.json";

		fansListInfo.fansNumber = fansNumber;
		fansListInfo.url = "/api/user/getUserFollowList/v1.json";


		List<BaseTabPageInfo> baseTabPageInfoList = new ArrayList<>();
		baseTabPageInfoList.add(followsListInfo);
		baseTabPageInfoList.add(fansListInfo);

		// The loop length comes from tabTitle, which has the same two entries as the info list; i
		// becomes the category, "0" for follows and "1" for fans.
		for (int i = 0; i < tabTitle.length; i++) {
			BaseTabPageInfo baseTabPageInfo = baseTabPageInfoList.get(i);
			baseTabPageInfo.activity = UserFriendsActivity.this;
			baseTabPageInfo.uid = uid;
			baseTabPageInfo.category = i + "";

			FriendsListFragment page = new FriendsListFragment(baseTabPageInfo);

			pages.add(page);
		}

		TabPageInfo tabPageInfo = new TabPageInfo();

		tabPageInfo.pageList = pages;

		tabPageInfo.tabTitle = tabTitle;

		tabIndicator.setIndicatorColorResource(R.color.base);
		tabIndicator.setIndicatorHeight(UiUtils.dp2px(3));
		// The page data is installed before setCurrentItem, so index refers to these pages.
		tabIndicator.setPageAdapterData(tabPageInfo);
		tabIndicator.setCurrentItem(index);

	}

	@Override
	protected void initListeners() {
		// Without this registration the TitlePair and OrderHolder handlers never run; onDestroy
		// undoes it.
		EventBus.getDefault().register(this);

		tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// pages must already be filled by initData before a page is selected; every entry is a
			// FriendsListFragment, so the cast holds.
			@Override
			public void onPageSelected(int page) {
				((FriendsListFragment) pages.get(page)).onPageSelected();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Rebuilds both titles when either count in the event is non-empty; first holds the follow
	 * count and second the fans count. The fields are not updated, so the other tab keeps the
	 * intent's count: with first "7" and second empty, only the follow title changes, to 关注(7).
	 */
	public void onEventMainThread(TitlePair titlePair) {
		if (!TextUtils.isEmpty(titlePair.second)) {
			String followTitle = "关注(" + followNumber + ")";

			String fansTitle = "粉丝(" + titlePair.second + ")";

			String[] tabTitle = new String[]{followTitle, fansTitle};

			tabIndicator.updateTabTitles(tabTitle, true);
		}

		if (!TextUtils.isEmpty(titlePair.first)) {
			String followTitle = "关注(" + titlePair.first + ")";

			String fansTitle = "粉丝(" + fansNumber + ")";

			String[] tabTitle = new String[]{followTitle, fansTitle};

			tabIndicator.updateTabTitles(tabTitle, true);
		}
	}

	 /**
	  * 重新加载列表
	 */
    public void onEventMainThread(OrderHolder event) {
		// Reloads page one of the follow list only to read its total for the follow title.
		loadList("/api/user/getUserFollowList/v1.json", event.order);
	}

	 /**
		 * 刷新列表
		 * 
		 */
		public void loadList(String url, final int position) {
		// Requests page one with ten entries and category "0", the follows category set in
		// initData. uid is sent only when non-empty. On success the follow title shows the
		// server's total and the fans title the intent's count; a total of 12 gives 关注(12).
		Map<String, String> params = new HashMap<String, String>();
			params.put("pageIndex", "1");
			params.put("pageSize", "10");

			if (!TextUtils.isEmpty(uid)) {
				params.put("uid", uid);
			}

        params.put("categoryId", "0");

		NetFacade.request(url, "UserFriendsActivity", params, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject o, String json) {
				// Parses the raw json string with fastjson; the JSONObject argument is not used.
				FriendsFollowsJson data = com.alibaba.fastjson.JSON.parseObject(json, FriendsFollowsJson.class);
				String followTitle = "关注(" + data.total + ")";

				String fansTitle = "粉丝(" + fansNumber + ")";

				String[] tabTitle = new String[] { followTitle, fansTitle };
				tabIndicator.updateTabTitles(tabTitle, true);


			}

		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in initListeners so the bus stops delivering events to this
		// destroyed activity.
		EventBus.getDefault().unregister(this);

	}


}
