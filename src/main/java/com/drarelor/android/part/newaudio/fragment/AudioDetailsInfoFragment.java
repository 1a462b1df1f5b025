/*
 * Shows an audio item's detail header above a paged list of its comments in a RecyclerView. The
 * list has a footer that carries the loading, empty, error and end-of-list states. setup,
 * initHeader or bindAudioInfo, and initArgs supply the id, the refresh view and the
 * AudioDetailInfo; initViews then builds the adapter, attaches the header and starts the first
 * page load. Every request goes through requestComments, and the shared loadMode field tells its
 * callback whether a result replaces the list (first load or refresh) or is appended (load more).
 * pageIndex, loading and noMoreData gate the paging that scrolling triggers. HeadHolder fills the
 * header views, share bar, collect button and buy-code link from the same AudioDetailInfo.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioInviteCardInfo;
import com.drarelor.android.kit.domain.CollectInfo;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.share.ShareClickListener;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.CommentHelper;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.CollectView;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2;
import com.drarelor.android.part.newaudio.activity.VideoDetailsActivity2;
import com.drarelor.android.part.newaudio.holder.AudioCommentHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 介绍Fragment
 * 评论列表
 */
public class AudioDetailsInfoFragment extends BaseFragment{

	/**
	 * Used to reply to a tapped comment; when setup passes null, it is created lazily on the first
	 * item click.
	 */
	private AudioCommentPresenter commentHandler;
	private String audioId;
	private RecyclerView recyclerView;
	private BottomScrollView scrollView;
	private MySwipeToRefresh swipeRefresh;
	private ViewPager viewPager;
	/**
	 * Shared by the header, the request callbacks and the share and buy handlers; set by
	 * initHeader, bindAudioInfo or initArgs.
	 */
	private AudioDetailInfo audioDetail;
	public HeadHolder headHolder;
	/**
	 * Holds one of the MODE_ constants for the request last started. Every callback of
	 * requestComments reads it to choose how the result is applied.
	 */
	private int loadMode;
	private View rootView;
	private static final int MODE_FIRST_LOAD = 1;
	private static final int MODE_REFRESH = 2;
	private static final int MODE_LOAD_MORE = 3;
	/**
	 * Holds only the most recently received page, not the whole list: onSuccess replaces it, and
	 * loadMore checks its size to judge whether another page can exist.
	 */
	private List<AudioCommentInfo> comments;
	private HeaderFooterAdapter adapter;
	/**
	 * True while a request is expected to be running; loadMore does nothing while it is set.
	 */
	private boolean loading;
	/**
	 * Set by HeadHolder.bindData, so the request callbacks bind the header only if nothing has
	 * bound it yet.
	 */
	private boolean headerBound;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Copied into layoutParams.bottomMargin in initViews, so it takes effect only if initHeader
	 * ran before that.
	 */
	private int footerMargin;
	/**
	 * Number of comments per request; a page shorter than this is treated as the last one.
	 */
	private int pageSize = 30;
	/**
	 * Last page loaded successfully; the next page requested is pageIndex + 1.
	 */
	private int pageIndex;
	private String subtitle;
	private boolean noMoreData;
	private LoadingPageManager loadingPageManager;
	/**
	 * Gesture type of the latest refresh. The value 1 also turns on the refresh spinner and the
	 * comment-count increment.
	 */
	private int sourceType;
	private ShareInfo shareInfo;
	private LinearLayout footerContainer;


	@Override
	public View createContentView() {

		// Inflates the list screen. The comment footer layout is inflated separately into
		// contentContainer and becomes the adapter's footer in initViews.
		rootView = View.inflate(activity, R.layout.fragment_listview, null);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
		//拿到底部的父布局
		contentContainer = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.foot_audio_details,null);
		//设置背景
		recyclerView.setBackgroundResource(R.color.white);
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();
		// pageIndex starts at 1, so the first load-more asks for page 2.
		comments = new ArrayList<>();
		pageIndex = 1;

		// Set before the first request so that scroll events cannot start loadMore until a
		// response arrives.
		loading = true;
		layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.RIGHT_OF);
		// Reads footerMargin now; later changes to footerMargin do not move the footer.
		layoutParams.bottomMargin = footerMargin;

		adapter = new HeaderFooterAdapter<AudioCommentInfo>(activity, comments) {
			@Override
			public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
				return new AudioCommentHolder(View.inflate(UiUtils.getAppContext(), R.layout.item_audio_commentslist, null));
			}
		};

		//	第一次进入的话 我们初始化这个头部
		if (headHolder == null){
			// Reuses a holder already built by initHeader, so the data bound to it is kept.
			headHolder = new HeadHolder(activity);
		}

		// The footer shows the loading, empty, error or end state through the base class's
		// show…View calls, each given layoutParams and this adapter.
		adapter.setFooterView(contentContainer);
		adapter.setHeaderView(headHolder.rootView);

		// This LinearLayoutManager is the project's own class from kit.view, not the
		// support-library one.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
		recyclerView.setAdapter(adapter);

		checkNetworkAndLoad();
	}

	/**
	 * When offline, the footer shows the error view and no request is made; a retry goes through
	 * onRetry, which calls loadFirstPage.
	 */
	public void checkNetworkAndLoad() {

		//没有网络展示无网络的UI
		if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
			showErrorView(layoutParams,adapter);
		}else {
			loadFirstPage();
		}
	}

	public void loadFirstPage() {
		showLoadingView(layoutParams,adapter);
		loadMode = MODE_FIRST_LOAD;
		// Always requests page 1. pageIndex is not touched here and keeps its value from initViews
		// or the last refresh.
		requestComments(1);
	}

	//点击重试的时候 展示loading图标并重新加载
	@Override
	protected void onRetry() {
		loadFirstPage();
	}

	/**
	 * Builds the request parameters from audioId, page and pageSize; for example, page 2 with the
	 * default size sends pageIndex "2" and pageSize "30".
	 */
	private void requestComments(int page) {
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("voiceId", audioId);
		requestMap.put("pageIndex", page + "");
		requestMap.put("pageSize", pageSize + "");
		NetFacade.requestWithSession("/api/voice/commentList/v1.json", "AudioDetailsCatalogsFragment", requestMap, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject obj, String res) {
				// Cleared on every success, including an empty load-more page.
				loading = false;
				// Replaces comments with this page only. parseArray may yield null or an empty
				// list, and each branch checks for both.
				comments = com.alibaba.fastjson.JSON.parseArray(res, AudioCommentInfo.class);

				switch (loadMode){
					//绑定数据的时候要展示评论列表，同时把头部展示出来
					case MODE_FIRST_LOAD:
						if (comments != null && comments.size() != 0){
							// Binds the header only if nothing has bound it earlier; this requires
							// audioDetail to be set already.
							if (!headerBound){
								headHolder.bindData(audioDetail);
							}
							adapter.setAll(comments);
						}else {
							//空白布局展示
							showEmptyView(layoutParams,adapter,"没有评论,先评论一下吧");
							// Returns before hideLoading so that the empty view stays in the
							// footer.
							return;
						}
						break;
					case MODE_REFRESH:
						stopRefreshing();
						if (comments!=null&&comments.size()!=0){
							//此时是刷新更新,那么索引置为1
							pageIndex = 1;
							// Clears the end flag so that scrolling can page again after a
							// refresh.
							noMoreData = false;
							adapter.setAll(comments);
							if (sourceType == 1){
								//下拉刷新的时候增加了一条评论 我们需要更新评论条目

								audioDetail.commentCount++;

								headHolder.tvAudioplayingShowallcommentcount.setText("全部评论( "+audioDetail.commentCount+" )");
							}
						}else {
							showEmptyView(layoutParams,adapter,"没有评论,先评论一下吧");
							return;
						}
						break;
					case MODE_LOAD_MORE:
						if (comments!=null&&comments.size()!=0){
							// A page is counted only after it arrives non-empty. Example: from
							// pageIndex 1, page 2 is requested, and on success pageIndex becomes
							// 2.
							pageIndex++;
							adapter.addAll(comments);
						}else {
							// An empty page marks the end; later loadMore calls then show the end
							// text instead of requesting.
							noMoreData = true;
							return;
						}
						break;
				}
				//初始页面视图展示完毕 进度条动画也连带消失了
				hideLoading();

				// Only a non-empty page reaches this point. Example: with pageSize 30, a page of
				// 12 comments sets the end text, and loadMore will not request again while
				// comments holds those 12.
				if (comments.size() < pageSize){
					footStateText.setText("没有了");
				}
			}

			@Override
			public void onEmpty() {
				super.onEmpty();

				// A first load binds the header and shows the empty footer. A refresh only stops
				// the spinner and keeps the current list. A load-more marks the end.
				switch (loadMode){
					case MODE_FIRST_LOAD:
						//绑定数据的时候要展示评论列表，同时把头部展示出来
						if (audioDetail != null && !headerBound){
							headHolder.bindData(audioDetail);
						}
						//空白布局展示
						showEmptyView(layoutParams,adapter,"没有评论,先评论一下吧");
						break;
					case MODE_REFRESH:
						stopRefreshing();
						break;
					case MODE_LOAD_MORE:
					noMoreData = true;
					footStateText.setText("没有了");
					break;
				}
			}

			@Override
			public void onError(String res) {
				super.onError(res);
				loading = false;

				// A failed first load still binds the header when data is present, then shows the
				// error footer. A failed refresh keeps the list. A failed load-more leaves
				// pageIndex unchanged, so the next attempt asks for the same page.
				switch (loadMode){
					case MODE_FIRST_LOAD:
						//绑定数据的时候要展示评论列表，同时把头部展示出来
						if (audioDetail != null){
							if (!headerBound){
								headHolder.bindData(audioDetail);
							}
						}
						showErrorView(layoutParams,adapter);
						break;
					case MODE_REFRESH:
						stopRefreshing();
						break;
					case MODE_LOAD_MORE:
						loading = false;
						footStateText.setText("加载出错,请重试");
						break;
				}
			}
		});


	}

	//加载完毕的动画收尾处理
	private void hideLoading() {
		// Replaces the loading view in the footer with the normal foot view.
		showFootView(layoutParams,adapter);
	}

	private void stopRefreshing() {
		//若刷新状态，那么就结束刷新状态动画
		if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}


	/**
	 * The audioId given here, or restored in initArgs, is sent with every comment request.
	 */
	public void setup(String audioId, BottomScrollView scrollView, MySwipeToRefresh swipeRefresh, ViewPager viewPager, AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo> commentHandler) {
		this.audioId = audioId;
		this.swipeRefresh = swipeRefresh;
		this.viewPager = viewPager;
		this.commentHandler = commentHandler;
	}



	/**
	 * 设置条目的点击监听 评论回复
	 */
	@Override
	public void initData() {

		adapter.setOnItemClickListener(new HeaderFooterAdapter.ItemClickListener() {
			@Override
			public void onItemClick(int position, Object data) {
				// Created lazily when the host passed none. parseInt requires audioId to be a
				// numeric string; otherwise it throws NumberFormatException.
				if (commentHandler==null) {
					commentHandler	 = CommentHelper.createCommentView(activity,Integer.parseInt(audioId));
				}
				// data is the tapped comment item from the adapter.
				AudioCommentInfo info = (AudioCommentInfo) data;
				commentHandler.reply(info);

			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				//滑动到底部时加载更多
				if (isRecyclerAtBottom(recyclerView)){
					loadMore();
				}
			}
		});
	}

	/**
	 * Runs only after at least one page has arrived and while no request is active. A short last
	 * page or noMoreData shows the end text; otherwise it sets loading and asks for the next page.
	 */
	public void loadMore() {
		if (comments!=null&&comments.size()!=0&&!loading){
			showFootView(layoutParams,adapter);
			//数据没有评论多 分页加载 就加载完毕了 反正没评论，那也没分页了，直接展示无数据
			if (comments.size() < pageSize){
				footStateText.setText("没有了");
			}else {
				//加载更多并未加载完毕
				loading = true;
				if (noMoreData){
					footStateText.setText("没有了");
				}else {
					footStateText.setText("加载中...");
					loadNextPage();
				}
			}
		}
	}

	/**
	 * Gesture 1 shows the swipe spinner and, on a non-empty result, raises the header's comment
	 * count by one. stopRefreshing ends the spinner in every outcome.
	 */
	public void refresh(int gestureType) {
		loadMode = MODE_REFRESH;
		sourceType = gestureType;
		if (gestureType == 1) {
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(true);
			}
		}
		// A refresh always requests page 1; pageIndex goes back to 1 (and later pages may load
		// again) only when that page comes back non-empty.
		requestComments(1);


	}

	/**
	 * 绑定音频详情 更新购买按钮和评论数
	 * @param audioDetailInfo
     */
	public void bindAudioInfo(AudioDetailInfo audioDetailInfo) {
		if (audioDetailInfo!=null) {
			audioDetail = audioDetailInfo;

			// The buy link is hidden when the item is free (price at or below 0) or while a free
			// period remains. Otherwise its text depends on whether audioDetail.url is set.
			// Example: price 10 with freeRemainTime 0 and an empty url shows the promo-code text.
			if (audioDetail.price<=0||(audioDetail.price>0&&audioDetail.freeRemainTime>0)) {
				headHolder.tvBuyCode.setVisibility(View.GONE);
				headHolder.viewLine.setVisibility(View.GONE);
			}else{
				if (!TextUtils.isEmpty(audioDetail.url)) {
					headHolder.tvBuyCode.setText("已购买");
					headHolder.tvBuyCode.setVisibility(View.VISIBLE);
					headHolder.viewLine.setVisibility(View.VISIBLE);
				}else {
					headHolder.tvBuyCode.setText("优惠码购买");
					headHolder.tvBuyCode.setVisibility(View.VISIBLE);
					headHolder.viewLine.setVisibility(View.VISIBLE);
				}
			}
			headHolder.tvAudioplayingShowallcommentcount.setText("全部评论( "+audioDetail.commentCount+" )");
			// bindData runs last, and its buyStatus switch overrides the visibility set above for
			// statuses 0 to 3; other statuses keep this method's choice.
			headHolder.bindData(audioDetailInfo);
		}
	}



	/**
	 * 加载下一页 获得评论列表数据
	 */
	public void loadNextPage(){
		// The mode is set before the request so that the callback appends the page.
		loadMode = MODE_LOAD_MORE;
		requestComments(pageIndex + 1);
	}

	//头部视图初始化
	public void initHeader(AudioDetailInfo audioDetailInfo,int footerMargin,Activity activity) {
		if (audioDetailInfo != null){
			audioDetail = audioDetailInfo;
			this.footerMargin = footerMargin;
			if (headHolder == null){
				headHolder = new HeadHolder(activity);
			}
			headHolder.bindData(audioDetailInfo);
		}

	}



	//存储一些数据
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState!=null) {
			// Uses the same keys that initArgs reads back.
			outState.putString("audioId", audioId);
			outState.putSerializable("audioDetailsInfo",audioDetail);
			com.j.prettylogger.Logger.log("onSaveInstanceState", new Object[0]);
		}
	}

	//取出存储的数据
	@Override
	protected void initArgs(Bundle bundle) {
		super.initArgs(bundle);
		if (bundle!=null) {
			audioId = bundle.getString("audioId");
			// The cast expects the Serializable stored under this key by onSaveInstanceState.
			audioDetail = (AudioDetailInfo) bundle.getSerializable("audioDetailsInfo");
		}

	}

	/**
	 * A non-static inner class: it reads and writes the fragment's audioDetail and headerBound, so
	 * each holder belongs to one fragment instance.
	 */
	public class HeadHolder {
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_author)
		TextView tvAuthor;
		@Bind(R.id.tv_played_count)
		TextView tvPlayedCount;
		@Bind(R.id.tv_buy_code)
		TextView tvBuyCode;
		@Bind(R.id.view_line)
		View viewLine;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_original_price)
		TextView tvOriginalPrice;
		@Bind(R.id.tv_desc)
		WebView tvDesc;
		@Bind(R.id.ll_desc)
		LinearLayout llDesc;
		@Bind(R.id.tv_tag)
		TextView tvTag;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.center_sharebar)
		public CenterSharebar centerSharebar;
		@Bind(R.id.tv_audioplaying_showallcommentcount)
		TextView tvAudioplayingShowallcommentcount;
		@Bind(R.id.collect_view)
		CollectView collectView;
		/**
		 * Root of the header layout, given to the adapter as its header view.
		 */
		public ViewGroup rootView;


		private Activity context;
		public HeadHolder(Activity context) {
			//设置contenxt
			this.context = context;

			// Inflated with the application context. The activity is kept separately for
			// navigation, sharing and dialogs.
			rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),R.layout.head_new_audio_details_info_fragment,null);

			//初始化butterKnife
			ButterKnife.bind(this,rootView);

			// The annotated fields are usable only after the ButterKnife.bind call above fills
			// them from rootView.
			centerSharebar.setDifferentType(1);

			/**
			 * 分享框的分享处理
			 */
			centerSharebar.setOnSharClickListener(new ShareClickListener(){
				@Override
				public void onShareTypeClicked(final int type) {

					//第一步获取分享邀请卡的信息
					String url = AppVersionUtil.buildUrl(ApiEndpoints2.webHost+"/api/invite/voice/myInviteCard/v1.json" + audioDetail.id+UiUtils.getSessionKey());
					String response = UiUtils.getHttpManager().fetchSync(url);
					AudioDetailsActivity2 audioDetaiActivity = null;
					VideoDetailsActivity2 videoDetailsActivity2 = null;

					// Only these two host activities get a follow-up. With any other activity,
					// nothing happens beyond the fetch and, when a card arrived, the share itself.
					if (context instanceof AudioDetailsActivity2){
						audioDetaiActivity = (AudioDetailsActivity2) context;
					}else if (context instanceof VideoDetailsActivity2){
						videoDetailsActivity2 = (VideoDetailsActivity2) context;
					}

					//尝试拿到数据
					if (response!=null&&!TextUtils.isEmpty(response)) {
						AudioInviteCardInfo audioInviteCardInfo = com.alibaba.fastjson.JSON.parseObject(response,AudioInviteCardInfo.class);

						ShareInfo shareInfo = AudioShareHelper.buildAudioShareInfo(type, audioDetail,audioInviteCardInfo,0);
						//调用分享的操作 ---开始分享
						centerSharebar.shareWithType(shareInfo,0);

						if (audioDetaiActivity!=null) {
							// The boolean argument is false on this path and true on the
							// no-response path below.
							audioDetaiActivity.requestShareCard(audioDetail.id, type,false,0,null);
						}else if (videoDetailsActivity2!=null){
							// Only the video screen refreshes its card here: the older
							// AudioDetailsActivity (a push's lesson) asks for none.
							videoDetailsActivity2.loadShareInfo(audioDetail.id, type,false,0,null);
						}
					}else {
						//获取数据 拿不到弹dialog
						if (audioDetaiActivity!=null) {
							// The waiting dialog is stored in the activity's shareDialog on the
							// first failure; later failures only show it again.
							if (audioDetaiActivity.shareDialog==null) {
								audioDetaiActivity.shareDialog = com.hss01248.dialog.c_2.a(context, "正在获取分享数据,请稍后...", false, false).a();
							}else{
								audioDetaiActivity.shareDialog.show();
							}

							audioDetaiActivity.requestShareCard(audioDetail.id, type,true,0,null);
						}else if (videoDetailsActivity2!=null){
							if (videoDetailsActivity2.shareDialog==null) {
								videoDetailsActivity2.shareDialog = com.hss01248.dialog.c_2.a(context, "正在获取分享数据,请稍后...", false, false).a();
							}else{
								videoDetailsActivity2.shareDialog.show();
							}
							videoDetailsActivity2.loadShareInfo(audioDetail.id, type,true,0,null);

						}


					}
				}
			});
		}

		/**
		 * Fills every header view from the given detail and marks the header as bound. initHeader
		 * and bindAudioInfo call it regardless of headerBound.
		 */
		public void bindData(final AudioDetailInfo audioDetailInfo) {
			//绑定了数据
			headerBound = true;

			//设置标签
			StringBuilder mLabel = new StringBuilder();
			//根据id拿出对应的String
			if (!TextUtils.isEmpty(audioDetailInfo.labelIds)){
				// Each comma-separated id in labelIds is matched against the specialty list parsed
				// from PROBLEM_JSON. Unknown ids are skipped, and a repeated id repeats its name.
				String specialtString = AppConstants.SpecialtyJson.PROBLEM_JSON;
				List<ProposerSpecialtInfo> proposerSpecialtInfos = com.alibaba.fastjson.JSON.parseArray(specialtString, ProposerSpecialtInfo.class);
				String mSpecialtyIds = audioDetailInfo.labelIds;
				String[] strings = mSpecialtyIds.split(",");
				for (int i = 0;i < strings.length;i++){
					String mString = strings[i];
					for (int j = 0;j < proposerSpecialtInfos.size();j++){
						ProposerSpecialtInfo mSpecialtInfo = proposerSpecialtInfos.get(j);
						if (mString.equals(mSpecialtInfo.specialtId)){
							mLabel.append(mSpecialtInfo.specialtName).append(",");
						}
					}
				}
			}

			// Example: labelIds "3,7" mapped to names A and B, with category C, gives "A,B,C". The
			// trim below only removes a comma left as the last character.
			mLabel.append(audioDetailInfo.categoryTitle);

			String mS = mLabel.toString();
			if (mS.endsWith(",")){
				mS = mS.substring(0,mS.length()-1);
			}

			tvTag.setText("分类 :"+mS);

			// An empty ShareInfo is handed to the share bar; the actual share data is built on
			// each tap in the listener set up in the constructor.
			ShareInfo shareInfo = new ShareInfo();
			centerSharebar.share(context,shareInfo);

			CollectInfo collectInfo = new CollectInfo();
			collectInfo.collectTypeName = "收藏";
			collectInfo.url = "/api/lesson/voice/favorite/v1.json";
			collectInfo.collectCount = audioDetailInfo.favoriteCount;
			collectInfo.isCollect = audioDetailInfo.isFavorite;
			collectInfo.activity = context;
			collectInfo.id = audioDetailInfo.id;
			// isBuy is set to 1 only when canListen is true; otherwise CollectInfo keeps its
			// default.
			if (audioDetailInfo.canListen){
				collectInfo.isBuy = 1;
			}
			Map<String,String> collectMap = new HashMap<String, String>();
			collectMap.put("voiceId",audioDetailInfo.id+"");
			collectInfo.map = collectMap;



			//设置收藏
			collectView.setCollectInfo(collectInfo);
			collectView.setOnCollectListener(new CollectView.OnCollectListener() {
				//收藏成功后更新详情中的收藏状态和数量
				@Override
				public void onCollectChanged(int isCollect) {
					// Writes back into the same detail object, so a later bindData with it shows
					// the updated favorite state and count.
					audioDetailInfo.isFavorite = isCollect;
					audioDetailInfo.favoriteCount++;
				}
				@Override
				public void onCollectFailed(int status) {
				}
			});




			tvTitle.setText(audioDetailInfo.title);
			tvTime.setText(DateTimeUtil.formatMinuteTimestamp(audioDetailInfo.publishTime));



			tvAuthor.setText(audioDetailInfo.nickname);
			// Enlarges the author name's touch area by 20 on each side; the next call binds a
			// click on it using the author's role and uid.
			UiUtils.expandTouchArea(tvAuthor,20,20,20,20);
			Navigator.bindChatClick(context,audioDetailInfo.showRole+"",audioDetailInfo.uid+"",tvAuthor);
			tvPlayedCount.setText(audioDetailInfo.playCount+"次播放");
			tvAudioplayingShowallcommentcount.setText("全部评论( "+audioDetailInfo.commentCount+" )");
			// The description is hidden when empty; otherwise it is loaded as HTML into the
			// WebView.
			if (TextUtils.isEmpty(audioDetailInfo.desc)){
				llDesc.setVisibility(View.GONE);
			}else {
				llDesc.setVisibility(View.VISIBLE);
				WebViewUtil.loadHtmlBodyWithColor(audioDetailInfo.desc, tvDesc," #F0F0F0");
			}

			AudioShareHelper.applyPriceStyle(audioDetailInfo.buyStatus,audioDetailInfo.discountPrice,
					audioDetailInfo.price,tvOriginalPrice,tvPrice,R.color.oriange);

			// Only status 2 shows the promo-code link. Statuses 0, 1 and 3 hide it, and any other
			// value leaves its previous state.
			switch (audioDetailInfo.buyStatus){
				case 0:
					tvBuyCode.setVisibility(View.GONE);
					viewLine.setVisibility(View.GONE);
					break;
				case 1:
					tvBuyCode.setVisibility(View.GONE);
					viewLine.setVisibility(View.GONE);
					break;
				case 2:
					tvBuyCode.setText("优惠码购买");
					tvBuyCode.setVisibility(View.VISIBLE);
					viewLine.setVisibility(View.VISIBLE);
					break;
				case 3:
					tvBuyCode.setVisibility(View.GONE);
					viewLine.setVisibility(View.GONE);
					break;
			}

		}
		@OnClick(R.id.tv_buy_code)
		public void onClick() {
			// Calls Navigator.openPromoCode with the fragment's audioDetail id only when
			// checkLoginAndNetwork returns true.
			if (Navigator.checkLoginAndNetwork(context)){
				Navigator.openPromoCode(context,audioDetail.id,1);
			}
		}
	}

}
