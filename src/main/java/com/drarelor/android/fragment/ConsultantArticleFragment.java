/*
 * Shows a consultant's articles in a ScrollableListView inside ConsultantHomeActivity, fetching
 * pages through ConsultantDataManager with replies routed to ArticleHandler. initData reads the
 * consultant id and attaches the adapter, initLoadingPage sends the first refresh, and each
 * request method stores requestType before requesting. updateArticles then replaces or extends the
 * articles list the adapter shows.
 */
package com.drarelor.android.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.ConsultantHomeActivity;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.adapter.ArticleListAdapter;
import com.drarelor.android.domain.ArticleListItemInfo;
import com.drarelor.android.manager.ConsultantDataManager;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.PreferenceUtils;
import com.drarelor.android.view.PullToRefreshView;
import com.drarelor.android.kit.view.ScrollableListView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantArticleFragment extends BaseFragment{


	List<ArticleListItemInfo> articles = new ArrayList<ArticleListItemInfo>();
	private ScrollableListView listView;
	/**
	 * Created before consultantId is assigned, so it receives null; initData swaps in an adapter
	 * holding the stored id.
	 */
	private ArticleListAdapter adapter = new ArticleListAdapter(articles, context, this.consultantId);
	private View rootView;
	private String consultantId;
	LoadingPageManager loadingPage;

	private static final int REQUEST_REFRESH = 4;
	private static final int REQUEST_RELOAD = 5;
	private static final int REQUEST_LOAD_MORE = 6;

	int pageIndex;

	boolean isRefresh;

	PullToRefreshView refreshView;
	private int pageSize;

	int requestType;

	public static final int STATE_NORMAL = 1;
	public static final int STATE_REFRESH = 2;

	boolean hasMore;

	Handler handler = new ArticleHandler(this);
	ConsultantHomeActivity activity;

	String unusedText;

	@Override
	public View createView() {
		activity = (ConsultantHomeActivity) context;
		rootView = View.inflate(activity, R.layout.fragment_article, null);
		listView= (ScrollableListView) rootView.findViewById(R.id.consultant_fg_article);
		return rootView;
	}

	@Override
	public void initData() {

		// Unlike the answers tab, the adapter is attached even when no id is stored, and the empty
		// string then goes to the adapter and to every request.
		consultantId = PreferenceUtils.getString(context, AppUtils.getUserId()+ "consultantuid", "");
		if (!TextUtils.isEmpty(consultantId)) {
			System.out.println(consultantId);
		}
		adapter = new ArticleListAdapter(articles, context, consultantId);
		pageIndex = 1;
		pageSize = 1;
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		// 1 matches none of the REQUEST_* codes, so requestType names no request until a request
		// method runs.
		requestType = 1;

		 new SimpleDraweeView(activity);

	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new ArticleItemClickListener(this));
	}

	public void initLoadingPage() {
		loadingPage = LoadingPageManager.generate(listView,new ArticleRetryListener(this));
		if (!NetworkUtils.isConnected(AppUtils.getContext())) {
			loadingPage.showRetry();
		} else {
			refreshArticles();
			loadingPage.showLoading();
		}
	}

	public void refreshArticles() {

		// Refresh and reload both pass pageSize, 1 after initData, as the page, and differ only in
		// requestType.
		requestType = REQUEST_REFRESH;
		ConsultantDataManager.getInstance().requestArticles(consultantId, handler, pageSize);
	}

	public void reloadArticles() {

		requestType = REQUEST_RELOAD;
		ConsultantDataManager.getInstance().requestArticles(consultantId, handler, pageSize);
	}

	public void loadMoreArticles(){
		requestType = REQUEST_LOAD_MORE;
		// Logs the current pageIndex, then asks for the next page, e.g. 2 when pageIndex is 1.
		com.j.prettylogger.Logger.log("aritclePage", new Object[]{"" + pageIndex});
		ConsultantDataManager.getInstance().requestArticles(consultantId, handler, pageIndex+1);

	}

	/**
	 * Takes isRefresh before hasMore, the reverse of ConsultantAnswerFragment.
	 */
	public void setConsultantParams(String consultantId, boolean isRefresh,boolean hasMore ,PullToRefreshView refreshView) {

		this.consultantId = consultantId;
		this.isRefresh = isRefresh;
		this.hasMore = hasMore;
		this.refreshView = refreshView;

	}



	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * No null or empty check: an empty refresh clears the list, and a null list makes addAll throw
	 * NullPointerException.
	 */
	public void updateArticles(List<ArticleListItemInfo> articleResult, boolean refresh){
		if (refresh) {
			articles.clear();
			articles.addAll(articleResult);
			adapter.notifyDataSetChanged();
		}else {
			articles.addAll(articleResult);
			adapter.notifyDataSetChanged();
		}
	}
}
