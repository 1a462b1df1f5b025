/*
 * Abstract base for paged audio list fragments. Subclasses supply the content view, initViews, an
 * item binder, parseList to turn a response into a page and applyData to show it, and they set
 * url, tag and requireLogin and may add request parameters through extraParams. onCreateView
 * inflates the footer and the subclass content, and onActivityCreated builds the adapter, runs
 * initViews, starts the first load through setupLoadingPage and then hooks load-more to the bound
 * scroll view. The first load, refresh and load-more all go through requestPage, and its callbacks
 * switch on the mode captured when the request was sent. bindArguments must run before
 * onActivityCreated, because without a scroll view no load-more listener is installed.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.ScrollableListView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAudioListFragment extends Fragment{

	protected Activity activity;
	protected ScrollableListView listView;
	protected View contentView;
	protected View footView;
	protected View footLine;
	private TextView footStateText;

	private boolean loadingMore;

	protected int catalogType;

	protected LoadingPageManager loadingPage;
	protected ItemListAdapter adapter;
	protected int pageStart = 0;

	protected String tag = "";
	/**
	 * Passed to the adapter in initAdapter, then replaced by each parsed page, so afterwards it
	 * holds only the latest page (or null).
	 */
	protected List items = new ArrayList<>();

	private MySwipeToRefresh swipeRefresh;

	private RelativeLayout bottomBar;
	private boolean barVisible;

	protected String contentId;
	protected boolean requireLogin;
	protected String url;

	/**
	 * Last page shown, set to 1 in initAdapter; loadNextPage requests the page after it.
	 */
	private int pageIndex;
	/**
	 * MD5 digest of the first load's response, the only value refreshes are compared with.
	 */
	private String lastResponse;
	private boolean noMoreData;


	private static final int MODE_LOAD = 4;
	private static final int MODE_REFRESH = 5;
	private static final int MODE_LOAD_MORE = 6;
	/**
	 * Mode of the most recent request; requestPage copies it so each callback keeps the mode it
	 * was sent with.
	 */
	protected int mode;
	/**
	 * Sent as pageSize and used as the end test: a page with fewer entries is treated as the last
	 * one.
	 */
	private static final int PAGE_SIZE = 20;
	private static final long ANIMATION_DURATION = 500L;


	/**
	 * Scroll view passed to bindArguments for this instance.
	 */
	protected BottomScrollView scrollView;
	private ImageView headerImage;
	private boolean animating;
	private int scrollOffset;

	/**
	 * Must run before onActivityCreated so setupScrollListener finds scrollView, and before any
	 * refresh, whose callbacks use swipeRefresh.
	 */
	public void bindArguments(String contentId, BottomScrollView scrollView, MySwipeToRefresh swipeRefresh, ImageView headerImage){
		this.contentId = contentId;
		this.scrollView = scrollView;
		this.swipeRefresh = swipeRefresh;
		this.headerImage = headerImage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cached before super.onCreate so the views built later have a context.
		activity = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The footer is inflated on every onCreateView; subclasses can reach footView and
		// footLine, while the state text stays private to the load-more logic.
		footView = View.inflate(activity, R.layout.foot_loadmore, null);
		footStateText = (TextView) footView.findViewById(R.id.tv_listview_foot_state_dec);
		footLine = footView.findViewById(R.id.view_line);
		contentView = createContentView();
		return contentView;
	}

	/**
	 * Order matters: initViews runs after the adapter exists so a subclass can attach it, and
	 * setupLoadingPage runs last because it sends the first request and wraps contentView.
	 */
	public void initAdapter(){
		items = new ArrayList<>();
		pageIndex = 1;
		adapter = new ItemListAdapter(items, activity) {
			@Override
			protected ItemBinder createHolder() {
				return createHolderFactory();
			}
		};

		initViews();
		setupLoadingPage();

		Logger.log(catalogType + "total");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initAdapter();
		setupScrollListener();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Load-more is driven by the bound scroll view reaching its bottom; without a scroll view
	 * nothing is registered and only page 1 is ever loaded.
	 */
	public void setupScrollListener(){
		if(scrollView!=null){
			scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
				@Override
				public void onScrollToBottom(boolean scrollToBottom) {
					if(!scrollToBottom || items == null) return;

					// The size check uses the latest page. For example, a last page of 15 entries
					// is less than 20, so the footer shows its end text and no request is sent.
					if(items.size() < PAGE_SIZE){
						footStateText.setText("没有了...");
						return;
					}
					//避免在滑动中重复调用 loadmore 方法
					if (loadingMore) return;
					else
						loadingMore = true;
					if (noMoreData){
						footStateText.setText("没有了");
					}else{
						footStateText.setText("加载中...");
						loadNextPage();
					}
				}
			});
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void loadFirstPage(){
		mode = MODE_LOAD;
		requestPage(1);
	}

	/**
	 * extraParams is added last, so its keys override pageIndex or pageSize when they match. The
	 * mode is copied before the call so a later refreshPage or loadNextPage cannot change how this
	 * answer is handled.
	 */
	private void requestPage(final int pageIndex){
		Map<String, String> params = new HashMap<>();
		params.put("pageIndex",""+pageIndex);
		params.put("pageSize", PAGE_SIZE + "");
		params.putAll(extraParams());
		final int requestMode = mode;
		NetFacade.request(url, tag, params, requireLogin, new ResultCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject object, String response) {
				// The content view is shown before the mode check; an empty first load then
				// switches to the empty view.
				loadingPage.showContent();
				items = parseList(object, response);
				switch (requestMode){
					case MODE_LOAD:
						if(items == null ||items.size() == 0){
							loadingPage.showEmpty();
							return;
						}
						if(items.size() < PAGE_SIZE){
							footStateText.setText("没有了");
						}
						lastResponse = Md5Util.getMd5(response);
						applyData();
						break;
					case MODE_REFRESH:
						swipeRefresh.setRefreshing(false);

						if (items == null || items.size() == 0) {
							loadingPage.showEmpty();
							return;
						}
						if(items.size() < PAGE_SIZE){
							footStateText.setText("没有了");
						}
						// A refresh clears both load-more flags even when its page matches the
						// stored digest and the list is kept.
						noMoreData = false;
						loadingMore = false;
						// Applies a refresh when no digest is stored or its digest differs from the
						// first load's digest, which is the only digest stored; else the pages
						// loaded stay, and so does the page count.
						if (TextUtils.isEmpty(lastResponse) || !lastResponse.equals(Md5Util.getMd5(response))){
							BaseAudioListFragment.this.pageIndex = 1;
							applyData();
						}
						break;
					case MODE_LOAD_MORE:
						loadingMore = false;

						if (items == null || items.size() == 0) {
							noMoreData = true;
							return;
						}
						if(items.size() < PAGE_SIZE){
							footStateText.setText("没有了");
						}
						// Load-more pages are appended through adapter.addAll, while the first
						// load and changed refreshes go through applyData. pageIndex rises only on
						// a non-empty page, so a failed page is requested again.
						BaseAudioListFragment.this.pageIndex += 1;
						adapter.addAll(items);
						break;
				}
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				switch (requestMode) {
					case MODE_LOAD:
						loadingPage.showEmpty();
						break;
					case MODE_REFRESH:
						swipeRefresh.setRefreshing(false);
						break;
					case MODE_LOAD_MORE:
						loadingMore = false;
						noMoreData = true;
						footStateText.setText("没有了");
						break;
				}
			}

			@Override
			public void onError(String error) {
				super.onError(error);
				// loadingMore is cleared in every mode, so the next scroll to the bottom can try
				// again after an error.
				loadingMore = false;
				switch (requestMode) {
					case MODE_LOAD:
						loadingPage.showRetry();
						break;
					case MODE_REFRESH:
						swipeRefresh.setRefreshing(false);
						break;
					case MODE_LOAD_MORE:
						loadingMore = false;
						footStateText.setText("加载出错,请重试");
						break;
				}
			}
		});
	}

	/**
	 * Wraps contentView in the loading page and sends the first request right away, or shows retry
	 * when offline; a tap on retry checks the network again.
	 */
	public void setupLoadingPage() {
		loadingPage = LoadingPageManager.generate(contentView, new LoadingPageListener() {

			@Override
			public void setRetryEvent(View errorView) {
				errorView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View p) {
						if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
							NetworkUtils.showNetworkTip(activity);
						} else {
							loadFirstPage();
							loadingPage.showLoading();
						}
					}
				});
			}

		});

		if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
			loadingPage.showRetry();
		} else {
			loadFirstPage();
			loadingPage.showLoading();
		}

	}

	/**
	 * Request parameters a subclass adds; the default adds none.
	 */
	protected Map<String, String> extraParams(){
		return new HashMap<>();
	}



	public void refreshPage() {
		mode = MODE_REFRESH;
		requestPage(1);
	}

	public void loadNextPage() {
		mode = MODE_LOAD_MORE;
		requestPage(pageIndex + 1);
	}




	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Slides bottomBar up by its own height over ANIMATION_DURATION and records it as hidden;
	 * showBottomBar slides it back down by the same amount.
	 */
	private void hideBottomBar(){
		ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "y", bottomBar.getY(), bottomBar.getY() - bottomBar.getHeight());
		animator.setDuration(ANIMATION_DURATION);
		animator.start();
		barVisible = false;
	}

	private void showBottomBar(){
		ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBar, "y", bottomBar.getY(), bottomBar.getY() + bottomBar.getHeight());
		animator.setDuration(ANIMATION_DURATION);
		animator.start();
		barVisible = true;
	}


	protected abstract View createContentView();

	protected abstract void initViews();

	/**
	 * Called after a non-empty first load and after a refresh whose digest changed; items then
	 * holds the page just parsed.
	 */
	protected abstract void applyData();

	/**
	 * May return null or an empty list; both are handled as an empty result for the current mode.
	 */
	protected abstract List parseList(JSONObject object, String response);

	protected abstract ItemBinder createHolderFactory();

}
