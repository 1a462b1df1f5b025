/*
 * Shows the ratings and reviews of one audio item: a header with the average score, review count,
 * top tags and a comment button, above a paged list of reviews with a footer. checkNetworkAndLoad
 * starts the first-page request, and refreshEvaluations and scrolling to the bottom (through
 * onReachBottom and loadNextPage) issue more; all of them go through requestEvaluations, whose
 * callback branches on the shared loadMode field. A review is submitted from the comment button or
 * a playback event through the dialog and the add request, after which a Handler message updates
 * the header and puts the review at the top of the list locally. bindAudioViews or initArgs must
 * supply audioId before any request, and the header and list read state kept in fields such as
 * assessInfo, pageNo and loading.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.AssessTagInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.AudioDetailsAssessInfo;
import com.drarelor.android.kit.domain.AudioDetailsAssessInfo.EvaluationListBean;
import com.drarelor.android.kit.event.SerialHolder;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.ConsultationAssessDialog;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.part.newaudio.holder.AudioDetailsAssessHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioDetailsAssessFragment extends BaseFragment {

	private static final int MODE_LOAD_FIRST = 1;
	private static final int MODE_REFRESH = 2;
	private static final int MODE_LOAD_MORE = 3;
	/**
	 * MODE_RESET has the same value 1 as MODE_LOAD_FIRST, so the callback's MODE_RESET case is the
	 * one that handles a first-page load.
	 */
	private static final int MODE_RESET = 1;
	private ViewGroup rootView;
	private RecyclerView recyclerView;
	private HeaderFooterAdapter adapter;
	private String audioId;
	private MySwipeToRefresh swipeRefresh;
	private BottomScrollView scrollView;
	private ViewPager viewPager;
	/**
	 * Set just before a next-page request and cleared by the callbacks, so onReachBottom does not
	 * start a second page while one is pending.
	 */
	private boolean loading;
	private boolean noMoreData;
	/**
	 * The last page held; it starts at 1 in initViews, is incremented only when a next page
	 * returns items, and is set back to 1 only when a refresh replaces the list.
	 */
	private int pageNo;
	/**
	 * A page shorter than this is taken as the last one.
	 */
	private int pageSize=30;
	private int loadMode;
	private ConsultationAssessDialog assessDialog;
	private HeadHolder headHolder;
	private RelativeLayout.LayoutParams layoutParams;
	private AudioDetailInfo audioDetail;
	private AudioDetailsAssessInfo assessInfo;
	private static final String TAG="AudioDetailsAssessFragment";
	private List<EvaluationListBean> evaluationList;
	/**
	 * MD5 of the raw first-page response, compared on refresh to tell whether that page changed.
	 */
	private String lastDigest;


	@Override
	public View createContentView() {
		rootView = (ViewGroup) View.inflate(activity, R.layout.fragment_listview, null);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.lv_content);
		// This footer layout is handed to the adapter in initViews, so it must be inflated before
		// initViews runs.
		contentContainer = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.foot_audio_details, null);
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();

		evaluationList=new ArrayList<>();

		pageNo=1;

		layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.RIGHT_OF);

		// The adapter is built on the empty list, but the field is later replaced by new lists, so
		// visible rows are updated through adapter.setAll and addAll rather than through this
		// reference.
		adapter=new HeaderFooterAdapter(activity,evaluationList) {
			@Override
			public ItemViewHolder createItemHolder(ViewGroup parent, int itemViewType) {
				View view=View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_detail_assess, null);
				return new AudioDetailsAssessHolder(view);
			}
		};
		adapter.setFooterView(contentContainer);

		// The holder may already exist if setAudioDetailWithRating ran first; reusing it keeps the
		// state set there on the header given to the adapter.
		if (headHolder==null){
			headHolder=new HeadHolder();
		}
		adapter.setHeaderView(headHolder.headView);

		recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);

		// Paired with the unregister in onDestroyView; it lets onEventMainThread receive
		// SerialHolder events.
		EventBus.getDefault().register(this);
		checkNetworkAndLoad();
	}


	/**
	 * 检查网络状态加载数据
	 */
	public void checkNetworkAndLoad() {
		// With no network the error view is shown and no request is made; onRetry later goes back
		// through loadFirstPage.
		if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
			showErrorView(layoutParams, adapter);
		}else {
			loadFirstPage();
		}
	}


	/**
	 * 加载第一页数据
	 */
	public void loadFirstPage(){
		showLoadingView(layoutParams, adapter);
		// The callback reads loadMode only when the response arrives, so a call to
		// refreshEvaluations or loadNextPage before then changes which branch handles this reply.
		loadMode=MODE_LOAD_FIRST;
		requestEvaluations(1);
	}
	

	@Override
	protected void onRetry() {
		loadFirstPage();
	}


	/**
	 * 请求评论数据
	 * @param pageIndex 页码
	 */
	private void requestEvaluations(int pageIndex){
		Map<String, String> params = new HashMap<String, String>();
		params.put("voiceId", audioId);
		params.put("pageIndex", pageIndex+"");
		params.put("pageSize", pageSize+"");
		NetFacade.request("/api/lesson/evaluation/list/v1.json", "AudioDetailsCatalogsFragment", params, true, new ResultCallback<JSONObject>() {

			@Override
			public void onSuccess(JSONObject response, String result) {
				loading = false;
				// The whole response is kept in assessInfo, which the header code and the
				// submission Handler read later; the local list below shadows the field of the
				// same name.
				assessInfo = com.alibaba.fastjson.JSON.parseObject(result, AudioDetailsAssessInfo.class);
				List<EvaluationListBean> evaluationList=assessInfo.evaluationList;
				switch (loadMode) {
				// An empty first page returns before the footer code at the end, so only the empty
				// view is shown.
				case MODE_RESET:
							//第一次加载,重置数据
						if (evaluationList == null || evaluationList.size() == 0) {
							AudioDetailsAssessFragment.this.evaluationList=new ArrayList<>();
							//如果评价数据为空,且评分为0,说明还没有人评论,显示空状态
							//如果评价数据为空,且评分不为0,说明有人已经评论,只是缺少评价内容,显示api接口里的数据
							if (assessInfo.evaluationCount==0||assessInfo.evaluation==0){
								//还没有评论
								headHolder.consultationTvFeedback.setText("暂无评价");
								if(audioDetail!=null){
									headHolder.bindCommentButton(audioDetail);
								}
							}else {
								if(audioDetail!=null){
									headHolder.fillHeader(audioDetail);
								}
							}
							showEmptyView(layoutParams, adapter, "没有评价,先评价一下吧");
							return;
						}
						recyclerView.setVisibility(View.VISIBLE);
						// The digest is recorded only on a first load with items; a refresh
						// before that replaces the list.
						lastDigest = Md5Util.stringMd5(result);
						// fillHeader reads the assessInfo parsed above and passes audioDetail on
						// to bindCommentButton, which reads its fields, so audioDetail must have
						// been set through a setter or initArgs.
						headHolder.fillHeader(audioDetail);
						adapter.setAll(evaluationList);
						// The field gets its own copy, so later local additions (next pages, a
						// submitted review) go to this list.
						AudioDetailsAssessFragment.this.evaluationList=new ArrayList<>(evaluationList);
					break;
				// swipeRefresh comes only from bindAudioViews, so that must have been called
				// before a refresh reply arrives.
				case MODE_REFRESH:
							//刷新数据
						 swipeRefresh.setRefreshing(false);
						 if (evaluationList == null || evaluationList.size() == 0) {
							AudioDetailsAssessFragment.this.evaluationList=new ArrayList<>();
							//如果评价数据为空,且评分为0,说明还没有人评论,显示空状态
							//如果评价数据为空,且评分不为0,说明有人已经评论,只是缺少评价内容,显示api接口里的数据
							if (assessInfo.evaluationCount==0||assessInfo.evaluation==0){
								//还没有评论
								if(audioDetail!=null){
									headHolder.bindCommentButton(audioDetail);
								}
							}else {
								if(audioDetail!=null){
									headHolder.fillHeader(audioDetail);
								}
							}
							showEmptyView(layoutParams, adapter, "没有评价,先评价一下吧");
							return;
						}
						recyclerView.setVisibility(View.VISIBLE);
						// If the digests are equal, the list keeps its current items, including
						// any added by scrolling, and paging goes on from where it was.
						if (TextUtils.isEmpty(lastDigest) || !lastDigest.equals(Md5Util.stringMd5(result))) {
								// Any change in the response, including the score or count, gives
								// a new digest, so the list is replaced with page 1 and paging
								// restarts from there.
								adapter.setAll(evaluationList);
								AudioDetailsAssessFragment.this.evaluationList=new ArrayList<>(evaluationList);
								pageNo = 1;
						}
							break;
				case MODE_LOAD_MORE:
					//加载更多
					if (evaluationList==null||evaluationList.size()==0){
						noMoreData=true;
						return;
				}
					// A failed or empty next-page request leaves pageNo alone, so the following
					// attempt asks for the same page number.
					pageNo++;
					adapter.addAll(evaluationList);
					AudioDetailsAssessFragment.this.evaluationList.addAll(evaluationList);
						break;
				default:
			}

				// Every branch that reaches here, including a refresh with an unchanged digest,
				// shows the footer; the check uses the page just received, e.g. 12 items against
				// pageSize 30 shows the end text, while exactly 30 leaves the footer text as it
				// was.
				showFootView(layoutParams, adapter);
				if (evaluationList.size()<pageSize){
						footStateText.setText("没有了");
				}
			}


			@Override
			public void onEmpty() {
				super.onEmpty();
					switch (loadMode) {
						case MODE_RESET:
							// On a first load an empty reply is treated as a server error but
							// still ends on the empty view.
							ToastUtils.show("服务器错误");
						showEmptyView(layoutParams, adapter, "没有评价,先评价一下吧");
									break;
						case MODE_REFRESH:
							recyclerView.setVisibility(View.VISIBLE);
							swipeRefresh.setRefreshing(false);
								break;
						case MODE_LOAD_MORE:
								// loading is set only on the next-page path, so only this branch
								// clears it; noMoreData then stops further next-page requests.
								loading = false;
								noMoreData = true;
								footStateText.setText("没有了");
								break;
						default:
							
					}
			}

			@Override
			public void onError(String errorMsg) {
				super.onError(errorMsg);
				// Clearing loading in every mode lets the next scroll to the bottom try again, and
				// since pageNo was not advanced it asks for the same page.
				loading = false;
					switch (loadMode) {
						case MODE_RESET:
								showErrorView(layoutParams, adapter);
							break;
						case MODE_REFRESH:
							swipeRefresh.setRefreshing(false);
							break;
						case MODE_LOAD_MORE:
							showFootView(layoutParams, adapter);
								footStateText.setText("加载出错,请重试");
								break;
						default:
							
					}
					
					
			}
		});
	}
	
	/**
	 * Stores the id used by every request, the refresh widget stopped by the refresh callbacks and
	 * the pager switched by onEventMainThread.
	 */
	public void bindAudioViews(String audioId, BottomScrollView scrollView,
			MySwipeToRefresh swipeRefresh,ViewPager viewPager) {
		this.audioId = audioId;
		this.swipeRefresh = swipeRefresh;
		this.viewPager=viewPager;
	}

	@Override
	public void initData() {
		super.initData();
		// recyclerView.addOnScrollListener(...) registers the scroll listener; each scroll that reaches the bottom
		// calls onReachBottom.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// onScrolled runs for each scroll step, so onReachBottom can be called many times
				// while at the bottom; its loading check keeps this to one request.
				super.onScrolled(recyclerView, dx, dy);
				if (isRecyclerAtBottom(recyclerView)) {
					onReachBottom();
				}
			}
		});
	}
	
	/**
	 * Nothing happens before a first page with items is held. Because the field list grows with
	 * each page, a size below pageSize means every page is already held: e.g. 12 reviews stop
	 * here, while 30 or more go on to request page pageNo+1.
	 */
	public void onReachBottom() {
		if(evaluationList==null||evaluationList.size()==0){
			return;
		}
		if (!loading) {
			showFootView(layoutParams, adapter);
			if (evaluationList.size()<pageSize){
				footStateText.setText("没有了");
				return;
			}
			loading = true;
				if (noMoreData) {
					footStateText.setText("没有了");
				} else {
					footStateText.setText("加载中...");
					loadNextPage();
				}

		}
	}


	/**
	 * Always asks for page 1 without showing the loading view; the callback decides by digest
	 * whether to replace the list.
	 */
	public void refreshEvaluations(){
		loadMode=MODE_REFRESH;
		requestEvaluations(1);
	}

	/**
	 * Asks for the page after the last one held; pageNo itself changes only in the callback, once
	 * that page has items.
	 */
	public void loadNextPage() {
		loadMode = MODE_LOAD_MORE;
		requestEvaluations(pageNo+1);
	}

	/**
	 * A null detail is ignored; otherwise the detail is stored and the comment button is only ever
	 * revealed here, when the detail has a url and the header exists.
	 */
	public void setAudioDetail(AudioDetailInfo detailInfo) {
		if (detailInfo!=null){
			audioDetail=detailInfo;
				if (detailInfo.url==null||TextUtils.isEmpty(detailInfo.url)||headHolder==null){
					//空状态先不填充
				}else {
					headHolder.consultationTvToComment.setVisibility(View.VISIBLE);
				}
		}
	}

	/**
	 * Can run before initViews, so it creates the header holder itself; with needRating the
	 * comment button is set up at once from this detail, and the rating bar is made display-only
	 * in either case.
	 */
	public void setAudioDetailWithRating(AudioDetailInfo audioDetail,boolean needRating){
		if (audioDetail!=null){
			this.audioDetail =audioDetail;
			if (headHolder==null){
				headHolder=new HeadHolder();
			}
			if (needRating){
				headHolder.bindCommentButton(audioDetail);
			}
			headHolder.consultationRbAssess.setIsIndicator(true);
		}
	}

	/**
	 * Owns the inflated header; ButterKnife.bind fills the annotated fields from it, and
	 * fillHeader and bindCommentButton redraw it from assessInfo and an AudioDetailInfo.
	 */
	public class HeadHolder {
		@Bind(R.id.consultation_rb_assess)
		RatingBar consultationRbAssess;
		@Bind(R.id.consultation_tv_feedback)
		TextView  consultationTvFeedback;
		@Bind(R.id.profile_ll_assess)
		RelativeLayout profileLlAssess;
		@Bind(R.id.consultation_tv_comment_num)
		TextView consultationTvCommentNum;//全部评论
		@Bind(R.id.consultation_tv_to_comment)
		TextView consultationTvToComment;//去评论
		@Bind(R.id.tv_tag)
		TagFlowLayout tvAssessTag;//标签

		public ViewGroup headView;

		public HeadHolder() {

			headView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_details_assess, null);
			ButterKnife.bind(this, headView);
		}

		/**
		 * Reads the fragment's assessInfo, so it can run only after a list response has been
		 * parsed; e.g. evaluation 4.5 sets the bar to 4.5 and the text to 4.5分.
		 */
		public void fillHeader(final AudioDetailInfo detailInfo) {
				// 全部评论(212)
				consultationTvCommentNum.setText("全部评价(" + assessInfo.evaluationCount + ")");
				// 更新评分
				consultationRbAssess.setIsIndicator(true);
				consultationRbAssess.setRating((float) assessInfo.evaluation);
				consultationTvFeedback.setText(assessInfo.evaluation + "分");
				// 更新标签
				tvAssessTag.setVisibility(View.VISIBLE);
				List<String> assessNames = new ArrayList<>();
				// Each id in topTags is turned to text and compared with every entry's assessId in
				// this list, so an id with no entry adds nothing and an id matching two entries
				// adds both names.
				List assessTagInfos = com.alibaba.fastjson.JSON.parseArray(
						AppConstants.ASSESS_JSON, AssessTagInfo.class);
				List tags = assessInfo.topTags;
				// With no top tags the tag row is hidden and keeps whatever adapter it had.
				if (tags == null || tags.size() == 0) {
					tvAssessTag.setVisibility(View.GONE);
				} else {
					for (int i = 0; i < tags.size(); i++) {
						for (int j = 0; j < assessTagInfos.size(); j++) {

							if (("" + tags.get(i))
									.equals(((AssessTagInfo) assessTagInfos.get(j)).assessId)) {
								assessNames
										.add(((AssessTagInfo) assessTagInfos
												.get(j)).assessName);

							}
						}
					}
			
				tvAssessTag.setAdapter(new TagAdapter<String>(assessNames) {

					@Override
					public View getView(FlowLayout parent, int position,
																  String text) {
						TextView tv = (TextView) View.inflate(
								UiUtils.getAppContext(),
								R.layout.view_assess_tag_text, null);
						tv.setText(text);
						return tv;
					}
				});
			}
			// The comment button is refreshed on every fill, after the tags.
			bindCommentButton(detailInfo);
		}

		/**
		 * Sets the 已评价 text and clears the icons when isEvaluation is 1, but does not restore them
		 * otherwise; visibility follows detailInfo.url alone.
		 */
		public void bindCommentButton(final AudioDetailInfo detailInfo){
				// consultationTvToComment
				if(detailInfo.isEvaluation==1){
					consultationTvToComment.setCompoundDrawables(null, null,
							null, null);
					consultationTvToComment.setText("已评价");
				}
				//空状态时的,button为默认状态,显示评价,点击后弹出评价框
				//有信息,但是为评价时，显示评价，点击后弹出评价框
				//评价了，显示已评价,button不消失
			if (TextUtils.isEmpty(detailInfo.url)) {
				consultationTvToComment.setVisibility(View.GONE);
			}else {
				consultationTvToComment.setVisibility(View.VISIBLE);
			}
				// The listener keeps detailInfo and reads isEvaluation at click time, so once
				// submitEvaluation sets it to 1 on that same object, clicks stop opening the
				// dialog; the dialog is created once and reused.
				consultationTvToComment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//不管是否播放完毕,直接评价
						if (Navigator.checkLoginAndNetwork(activity)) {

								//未评论情况下
									if(detailInfo.isEvaluation!=1) {//未评价
										if (assessDialog==null){
											createAssessDialog();
										}
										assessDialog.show();
									}
								}
						}
					});
			}
		}



	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys match those read in initArgs, so the id and detail come back when the fragment
		// is recreated.
		if (outState!=null){
			outState.putString("audioId", audioId);
			outState.putSerializable("audioDetailsInfo", audioDetail);
		}
				// com.j.prettylogger.Logger.log is called here only with the label and no arguments.
				com.j.prettylogger.Logger.log("onSaveInstanceState", new Object[0]);
	}

	@Override
	public void onDestroyView() {
		// Matches the register call in initViews so events stop reaching a fragment whose views
		// are gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	protected void initArgs(Bundle args) {
		super.initArgs(args);
			if(args!=null){
				audioId=args.getString("audioId");
				audioDetail=(AudioDetailInfo) args.getSerializable("audioDetailsInfo");
			}
	}
	
	/**
	 * 播放完毕后,未评价时切到评价页并弹出评价框
	 * 
	 * @param event
	 */
	public void onEventMainThread(SerialHolder event){
		// Events for other audio ids are dropped by comparing the serial as text with audioId. The
		// dialog opens only when this detail is not yet reviewed, its audioPlayCategory is 1 and
		// the stored flag for this serial is unset; setting the flag makes this happen at most
		// once per id, and audioDetail is read without a null check.
		if(!(""+event.serial).equals(audioId)){
			return;
		}
			if(audioDetail.isEvaluation!=1&&audioDetail.audioPlayCategory==1){
				//vp跳转到对应页面(第三页)
				if(!AppPrefs.PlayFinishPrefs.isPlayFinishShown(event.serial)){
					viewPager.setCurrentItem(2);
					if (assessDialog==null){
						createAssessDialog();
					}
					assessDialog.show();
					AppPrefs.PlayFinishPrefs.setPlayFinishShown(event.serial);
				}
			}
	}
	
	//评论提交成功后更新界面
	Handler handler=new Handler(){
		 @Override
		 public void handleMessage(Message msg) {
			// Message 1 is sent by the submission callback after a review is accepted; the
			// no-argument Handler runs it on the looper of the thread that built the fragment.
			switch(msg.what){
			case 1:
					EvaluationListBean evaluationInfo=(EvaluationListBean)msg.obj;
					headHolder.consultationTvToComment.setCompoundDrawables(null, null,
							null, null);
					headHolder.consultationTvToComment.setText("已评价");
					// The old total is rebuilt from the average times the server's
					// evaluationCount. Example: average 4.0 over 3 reviews plus a
					// new score of 5 gives (12+5)/4 = 4.25.
					double totalScore=assessInfo.evaluation*assessInfo.evaluationCount;
					if (evaluationList!=null){
						evaluationList.add(0,evaluationInfo);
						//更新评论列表
					}
					// The average uses the count before the increment below; moving
					// evaluationCount++ above this line would divide by one too many.
					double dataEvaluation=(totalScore+Double.valueOf(assessDialog.getRating()))/(assessInfo.evaluationCount+1);
					// Truncates rather than rounds to two decimals: 16.99/4 = 4.2475, times 100
					// gives 424, so 4.24.
					double df = (int)(dataEvaluation*100);
					dataEvaluation=df/100;
					assessInfo.evaluation=dataEvaluation;
					String tagId=assessDialog.getTagId();
					// An empty tag id gives no tags instead of one empty string that parseInt
					// would reject; e.g. "3,7" adds 3 and 7, while four or more ids add only the
					// first three.
					String[] split = TextUtils.isEmpty(tagId) ? new String[0] : tagId.split(",");
					if (assessInfo.topTags==null){
						assessInfo.topTags=new ArrayList<>();
					}
					if (split.length>3){
						// Ids are appended to the existing top tags, not put in their place.
						assessInfo.topTags.add(Integer.parseInt(split[0]));
						assessInfo.topTags.add(Integer.parseInt(split[1]));
						assessInfo.topTags.add(Integer.parseInt(split[2]));
					}else {
						for (String tag : split) {
							assessInfo.topTags.add(Integer.parseInt(tag));
						}
					}

					headHolder.consultationRbAssess.setRating((float) dataEvaluation);
					headHolder.consultationTvFeedback.setText(dataEvaluation+"分");//1.更新评分
					// Incremented only after the new average has been computed and shown.
					assessInfo.evaluationCount++;
					headHolder.consultationTvCommentNum.setText("全部评价("
							+assessInfo.evaluationCount + ")");//2.更新评论总数

					// The header tag row is replaced by the names chosen in this review alone, up
					// to three, not merged with the earlier top tags.
					List<String> tagNames = assessDialog.getTagNames();
					List<String> datas=new ArrayList<>();
					if(tagNames!=null){
						if (tagNames.size()>3){
							datas.add(tagNames.get(0));
							datas.add(tagNames.get(1));
							datas.add(tagNames.get(2));
						}else {
							datas.addAll(tagNames);
						}
					}
					headHolder.tvAssessTag.setAdapter(new TagAdapter<String>(datas) {

						@Override
						public View getView(FlowLayout parent, int position, String text) {
							TextView tv = (TextView) View.inflate(UiUtils.getAppContext(),
									R.layout.view_assess_tag_text, null);
							tv.setText(text);
							return tv;
						}
					});
					LoadingDialogHelper.dismissLoading();
					assessDialog.dismiss();
					showFootView(layoutParams, adapter);
					// The new review was inserted at the head of the field list above, so pushing
					// the whole list shows it first.
					adapter.setAll(evaluationList);//3.更新评论内容
				break;
			}

		 }
	};

	private void submitEvaluation() {
			// An empty rating keeps the dialog open with a hint; otherwise the score, text and
			// comma-separated tag ids go to the add endpoint.
			if (TextUtils.isEmpty(assessDialog.getRating())){
				ToastUtils.show("请选择对分数");
			}else {
				//显示评论中
				LoadingDialogHelper.showLoading(activity, "正在评论中");
				Map<String, String> params = new HashMap<String, String>();
				params.put("voiceId", audioDetail.id+"");
				params.put("score", assessDialog.getRating());
				params.put("content", assessDialog.getContent());
				params.put("tags", assessDialog.getTagId());
				NetFacade.request("/api/voice/evaluation/add/v1.json", "AudioDetailsAssessFragment", params, true, new ResultCallback<Object>() {

				@Override
					public void onSuccess(Object response, String result) {
						// A success with a body is handled exactly like an empty reply.
						onEmpty();
					}

					@Override
					public void onError(String errorMsg) {
						super.onError(errorMsg);
						// Only the loading dialog closes, so the review dialog stays open with its
						// input for another try.
						LoadingDialogHelper.dismissLoading();
						ToastUtils.showError("评论失败,请重试");
					}
					@Override
					public void onEmpty() {
						super.onEmpty();
						ToastUtils.showSuccess("评论成功");
						//本地生成一条评论信息
						EvaluationListBean evaluationInfo=new EvaluationListBean();
						evaluationInfo.content=assessDialog.getContent();
						evaluationInfo.createTime=System.currentTimeMillis();
						evaluationInfo.score=Double.valueOf(assessDialog.getRating());
						evaluationInfo.showRole=Integer.parseInt(UiUtils.getUserRole());
						evaluationInfo.uid=Integer.parseInt(UiUtils.getSessionKey());
						evaluationInfo.userAvatar=BaseApplication.getUserProfile().avatar;
						evaluationInfo.userName=BaseApplication.getUserProfile().nickName	;
						evaluationInfo.tags=assessDialog.getTagId();
						// Marking the detail here also keeps onEventMainThread from opening the
						// dialog again for this audio.
						audioDetail.isEvaluation=1;
						//刷新数据,添加条目
						handler.obtainMessage(1, evaluationInfo).sendToTarget();
					}
				});

			}
			
	
	}
	
	/**
	 * Called lazily from the comment button and the playback event; the dialog takes an editable
	 * rating and tags from ASSESS_JSON, and its confirm button starts submitEvaluation.
	 */
	private void createAssessDialog(){
		assessDialog=new ConsultationAssessDialog(activity);
		assessDialog.setTagViewVisible(true);
		assessDialog.setRatingReadOnly(false);
		assessDialog.setTagData(AppConstants.ASSESS_JSON, true);
		assessDialog.setConfirmListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitEvaluation();
			}
		});
	}
}
