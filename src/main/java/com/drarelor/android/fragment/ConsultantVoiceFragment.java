/*
 * Lists a consultant's audio items in a ListView stretched to show every row, fetching pages of 10
 * from the voice list endpoint through ApiClient. setConsultantParams supplies the id and the
 * refresh and load-more flags and must precede initData, which builds the adapter from that id.
 * The request methods store requestType and call requestVoices, and handleVoiceResponse uses a
 * digest of the last full page to replace, skip or append.
 */
package com.drarelor.android.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.ConsultantHomeActivity;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.adapter.VoiceListAdapter;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ContentDigestUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.android.view.PullToRefreshView;
import com.drarelor.newpack.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultantVoiceFragment extends BaseFragment {
	List<AudioDetailInfo> voices = new ArrayList<AudioDetailInfo>();
	private ListView listView;
	private VoiceListAdapter adapter;
	private String consultantId;
	private TextView emptyView;
	LoadingPageManager loadingPage;

	private static final int REQUEST_REFRESH = 4;
	private static final int REQUEST_RELOAD = 5;
	private static final int REQUEST_LOAD_MORE = 6;

	int pageIndex = 1;

	boolean isRefresh;

	boolean loadingMore;

	private PullToRefreshView refreshView;
	/**
	 * Page sent by refresh and reload; reload resets it to 1.
	 */
	private int firstPage = 1;
	private int requestType;
	public static final int STATE_NORMAL = 1;
	public static final int STATE_REFRESH = 2;
	private static final String apiTag = "ConsultanHomeActivity";
	/**
	 * Digest of the last response that replaced the list, compared on refresh to skip unchanged
	 * content.
	 */
	private String lastVersion;

	ConsultantHomeActivity activity;

	@Override
	public View createView() {

		activity = (ConsultantHomeActivity) context;
		View rootView = View.inflate(activity, R.layout.fragment_question, null);
		listView = (ListView) rootView.findViewById(R.id.consultant_fg_question);
		emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
		return rootView;
	}

	@Override
	public void initData() {

		if (!TextUtils.isEmpty(consultantId)) {
			System.out.println(consultantId);
		}
		adapter = new VoiceListAdapter(voices, context, consultantId);
		pageIndex = 1;
		firstPage = 1;
		setListViewHeight(listView, adapter, voices.size());
		listView.setAdapter(adapter);
		listView.setFocusable(false);
	}


	/**
	 * Sums each row's natural height plus one divider per row and fixes the ListView to that
	 * height, e.g. 3 rows of 100 px with 2 px dividers give 306; every call inflates all rows
	 * through getView.
	 */
	private void setListViewHeight(ListView listView, BaseAdapter adapter, int size) {
		int totalHeight = 0;
		for (int i = 0; i < size; i++) {
			View listItem = adapter.getView(i, null, listView);
			// A spec of 0 is UNSPECIFIED, so each row reports its natural height.
			listItem.measure(0, 0);
// 计算出listview的高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * size);
// listView.getDividerHeight()获取子项间分隔符的高度
// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);

	}

	@Override
	public void initListener() {
		super.initListener();
		listView.setOnItemClickListener(new VoiceItemClickListener(this));
	}

	public void initLoadingPage() {
		loadingPage = LoadingPageManager.generate(listView, new VoiceRetryListener(this));
		if (!NetworkUtils.isConnected(AppUtils.getContext())) {
			loadingPage.showRetry();
		} else {
			refreshVoices();
			loadingPage.showLoading();
		}
	}

	/**
	 * The height is recomputed before notifying the adapter, so the fixed-height list grows with
	 * each appended page.
	 */
	public void updateVoices(List<AudioDetailInfo> voiceResult, boolean refresh) {
		if (refresh) {
			voices.clear();
			voices.addAll(voiceResult);
			setListViewHeight(listView, adapter, voices.size());
			adapter.notifyDataSetChanged();
		}else {
			voices.addAll(voiceResult);
			setListViewHeight(listView, adapter, voices.size());
			adapter.notifyDataSetChanged();
		}
	}

	public void setConsultantParams(String consultantId, boolean isRefresh,boolean loadingMore ,PullToRefreshView refreshView) {
		this.isRefresh = isRefresh;
		this.loadingMore = loadingMore;
		this.refreshView = refreshView;
		this.consultantId = consultantId;
	}

	public void refreshVoices(){
		requestType = REQUEST_REFRESH;
		requestVoices(firstPage);
	}

	public void reloadVoices(){
		requestType = REQUEST_RELOAD;
		firstPage = 1;
		requestVoices(firstPage);
	}

	public void loadMoreVoices(){
		requestType = REQUEST_LOAD_MORE;
		requestVoices(pageIndex + 1);
	}

	/**
	 * The parameter shadows the firstPage field and is sent as pageIndex.
	 */
	public void requestVoices(int firstPage) {
		Map<String, String> params = new HashMap<>();
		params.put("userId" , consultantId);
		params.put("pageIndex", firstPage+"");
		params.put("pageSize", "" + 10);
		ApiClient.request("/api/voice/voiceList/v1.json", apiTag, params, true, new
				VoiceResponseListener(this));
	}

	/**
	 * Refresh and reload end on the empty page, load-more only closes the footer; a requestType of
	 * 0 matches no case.
	 */
	final void endLoadState(){
		switch (requestType) {

			case REQUEST_REFRESH:
				loadingPage.showEmpty();
				break;
			case REQUEST_RELOAD:
				loadingPage.showEmpty();
				break;
			case REQUEST_LOAD_MORE:
				refreshView.onFooterRefreshComplete();
				break;
		}
	}

	/**
	 * For a refresh this shows retry; reload closes the header and load-more the footer.
	 */
	final void beginLoadState(){
		switch (requestType) {

			case REQUEST_REFRESH:
				loadingPage.showRetry();
				break;
			case REQUEST_RELOAD:
				refreshView.onHeaderRefreshComplete();
				break;
			case REQUEST_LOAD_MORE:
				refreshView.onFooterRefreshComplete();
				break;
		}
	}

	/**
	 * A first load stores the digest and replaces the list; a refresh with no stored digest only
	 * shows a toast and leaves the header open; a matching digest just closes the header,
	 * otherwise pageIndex resets to 1 and the list is replaced.
	 */
	private void handleVoiceResponse(String response) {
		loadingPage.showContent();
		List<AudioDetailInfo> voiceResult = com.alibaba.fastjson.JSON.parseArray(response, AudioDetailInfo.class);
		if (isRefresh) {
			if (TextUtils.isEmpty(lastVersion)) {
				ToastUtils.show("音频的信息还在加载当中");
			}else {
				if (lastVersion.equals(ContentDigestUtils.digest(response))) {
					refreshView.onHeaderRefreshComplete();
				}else {
					pageIndex = 1;
					lastVersion = ContentDigestUtils.digest(response);
					updateVoices(voiceResult,true);
					refreshView.onHeaderRefreshComplete();
				}
			}
		}else{
			if(!loadingMore){
				lastVersion = ContentDigestUtils.digest(response);
				updateVoices(voiceResult,true);
			}else {
				// Advanced before appending: after loading page 2, pageIndex reads 2 and the next
				// load-more asks for 3.
				pageIndex ++;
				updateVoices(voiceResult,false);
				refreshView.onFooterRefreshComplete();
			}
		}
	}
}
