/*
 * Shows one subject's detail page. A top head switches between a video head and a picture head by
 * the subject's type. Below it sit a header with the theme and comment count, then a comment list.
 * initPage fixes the order: initData sets URLs, parameters and the header holder, setupLoadingPage
 * checks the network and calls requestDetail, and setupListView attaches the adapter before the
 * header view is added. A successful detail response passes through onDetailLoaded and then
 * requestComments(0), which refills the list. A CommentCountEvent for the shown subject reloads
 * comments two seconds later; releaseContent ends that subscription.
 */
package com.drarelor.android.pagelevle1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.orhanobut.logger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.activity.tucao.TheTucaoActivity;
import com.drarelor.android.activity.tucao.TheTucaoDetailActivity;
import com.drarelor.android.base.BaseHeadHolder;
import com.drarelor.android.base.BasePage2;
import com.drarelor.android.danmu.MyDanmuView;
import com.drarelor.android.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.event.CommentCountEvent;
import com.drarelor.android.event.refresh.RefreshEvent;
import com.drarelor.android.libLoadingPageManager.LoadListener;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.KeyboardUtil;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.view.TucaoDetailInfoView;
import com.drarelor.android.view.TucaoHotView;
import com.drarelor.android.view.TucaoPraiseView;
import com.drarelor.android.view.UserIdentityAvatarView;
import com.drarelor.newpack.http.ApiClient;
import com.drarelor.newpack.http.HttpResponseHandler;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.image.MyImageView;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	吐槽详情页
 */
public class TucaoPage extends BasePage2{
	public ImageView backImage;
	com.drarelor.android.view.TucaoDetailInfoView detailInfoView;
	
	com.drarelor.android.libLoadingPageManager.LoadingPageManager loadingPage;
	/**
	 * Static, so every TucaoPage instance shares it; initPage sets it, and each ApiClient.post in
	 * this class passes it as the request tag.
	 */
	protected static String pageTag;
	/**
	 * Backs commentAdapter; it is created in setupListView, cleared when requestComments gets a
	 * lastTime of 0, and appended with each parsed page.
	 */
	protected List commentItems ;
	protected com.drarelor.newpack.mytoppack.CommentAdapter commentAdapter;
	protected com.drarelor.newpack.mytoppack.MySimpleListview listView;
	protected LinearLayout container;
	protected FrameLayout footBar;

	protected ShareTitlebarView shareTitlebar;
	protected com.drarelor.android.view.RightTextTitlebarView  titlebar;
	protected com.drarelor.android.test.BaseItemHolder footer;
	protected TucaoDetailInfo detail;
	protected TucaoHeadHolder headHolder;
	protected String commentListUrl;
	protected Map commentParams;
	protected boolean hasMore;
	protected String detailUrl;
	protected Map detailParams;
	protected Class commentClass;
	protected Class detailClass;
	protected boolean loaded;
	/**
	 * Sent as the pageSize parameter on every comment request.
	 */
	protected final static int pageSize =300;
	/**
	 * Stays 0 until the first comment list arrives; requestDetail's failure handler shows the
	 * error page only while it is still 0.
	 */
	protected long lastLoadTime;
	ProgressDialog progressDialog;
	private FrameLayout headContainer;
	private VideoHeadHolder videoHeadHolder;
	private PicHeadHolder picHeadHolder;
	/**
	 * True while the video head is shown; the video back button acts only when it is set.
	 */
	private boolean videoMode;
	private RelativeLayout toolbarContainer;
	private ImageView previousButton;
	private List<TucaoDetailInfo> details =new ArrayList<TucaoDetailInfo>();
	protected int pageIndex = 0;

	public TucaoPage(Activity context) {
		super(context);
	}
	public TucaoPage(Activity context, int mid) {
		super(context, mid);
	}

	/**
	 * contentId is sent as text, so a subject id of 42 goes out as "42". Creating headHolder here
	 * also inflates and binds the header layout that initPage adds to the list.
	 */
	protected void initData()
	{

		detailUrl="/api/subject/subjectDetail/v1.json";
		detailParams = new HashMap();
		detailParams.put("subjectId", ""+contentId);

		commentListUrl = "/api/subject/commentList/v1.json";
		commentParams = new HashMap();
		commentParams.put("subjectId", ""+contentId);
		commentClass= TucaoCommentInfo.class;
		detailClass=TucaoDetailInfo.class;
	 	headHolder = new TucaoHeadHolder();
		// Registers this page for onEventMainThread(CommentCountEvent) unless it is already
		// registered. releaseContent unregisters it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

	}

	/**
	 * Inflates the page layout and finds its parts, hiding the toolbar, the previous button and
	 * the back image; footer comes from createFooter.
	 */
	@Override
	protected void initViews()
	{		
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.base_activity_tucao, null);
		listView = (MySimpleListview) rootView.findViewById(R.id.lv_content);
		shareTitlebar =(ShareTitlebarView) rootView.findViewById(R.id.share_titlebar);
		titlebar = (com.drarelor.android.view.RightTextTitlebarView) rootView.findViewById(R.id.titlebar);
		footBar = (FrameLayout) rootView.findViewById(R.id.fl_footbar);
		container = (LinearLayout) rootView.findViewById(R.id.ll_container);
		headContainer = (FrameLayout) rootView.findViewById(R.id.fl_head_tucao);
		toolbarContainer = (RelativeLayout) rootView.findViewById(R.id.fl_toolbar_container);
		toolbarContainer.setClickable(false);
		toolbarContainer.setVisibility(View.GONE);
		previousButton = (ImageView) rootView.findViewById(R.id.iv_previous);
		previousButton.setVisibility(View.GONE);
		backImage= (ImageView) rootView.findViewById(R.id.iv_back);
		backImage.setVisibility(View.GONE);
		footer = createFooter(footBar);
	}
	
	/**
	 * Subclasses can override this to build a footer inside footBar; this class supplies none.
	 */
	protected com.drarelor.android.test.BaseItemHolder createFooter( FrameLayout footBar)
	{
		return null;
	}
	public void onAttach(Activity activity)
	{
	}
	
	/**
	 * The right button opens TheTucaoActivity with the subject's name and id read from detail at
	 * click time; detail is set only after onDetailLoaded has run.
	 */
	protected void setupTitlebar(com.drarelor.android.view.RightTextTitlebarView  titlebar)
	{
		titlebar.setTitle("吐槽");
		titlebar.showRightButton();
		titlebar.setRightImage(R.drawable.icon_tucao_ago);
		titlebar.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, TheTucaoActivity.class).putExtra("theme", detail.name).putExtra("id", detail.id+""));
			}
		});
	}
	
	protected boolean isEnabled()
	{
		return true;
	}

	/**
	 * lastLoadTime is reset first so a failing first detail request shows the error page. initData
	 * must come before setupLoadingPage, because requestDetail reads contentId and detailUrl.
	 */
	@Override
	protected void initPage() {
		lastLoadTime =0;
		initData();
		pageTag="tucaopage";
		 setupLoadingPage();
		 setupListView();
		listView.addHeader(headHolder.view);
	}	
	
	@Override
	protected void onReset()
	{

	}
	
	
	/**
	 * Creates the loading manager over container once and reuses it on later calls. The reLoad
	 * callback and the first pass follow the same rule: offline shows the error view, otherwise
	 * requestDetail starts and the content view is shown at once, without waiting for the
	 * response.
	 */
	private void setupLoadingPage()
	{
		if ( loadingPage == null)
		{
			loadingPage = LoadingPageManager.create(container,
					new LoadListener() {

						@Override
						public void reLoad() {
							if (!NetworkUtils.isConnected(AppUtils.getContext())) {
								loadingPage.showError();
							} else {
								requestDetail();
								loadingPage.showContent();
							}
						}
					});
		}
		if (!NetworkUtils.isConnected(AppUtils.getContext())) {
			loadingPage.showError();
		} else {
			requestDetail();
			loadingPage.showContent();
		}

	}
	
	
	
	/**
	 * Rows are built by CommentItemHolder through createHolder. The list's hasMore and onRefresh
	 * callbacks do nothing, so in this class comments are loaded only by requestDetail's success
	 * handler and by refresh.
	 */
	private void setupListView()
	{
		commentItems = new ArrayList();
		commentAdapter =  new com.drarelor.newpack.mytoppack.CommentAdapter(commentItems,activity){

			@Override
			protected BaseHolder createHolder() {
				return new CommentItemHolder();
			}
		};
		listView.setDividerHeight(0);
		listView.setAdapter(commentAdapter);

		listView.setMyListener(new com.drarelor.newpack.mytoppack.MySimpleListview.MyListViewListener()
		{
			@Override
			public void hasMore(View arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}

			@Override
			public void onRefresh()
			{
			}

		});

	}
	/**
	 * Posts the subject id to detailUrl. On success the page is marked loaded, the detail is
	 * parsed, and the first comment page is requested with lastTime 0. On failure the error view
	 * appears only when a subject id is known and no comment list has loaded yet; otherwise the
	 * current content stays.
	 */
	protected void requestDetail()
	{
		Map params = new HashMap();
		params.put("subjectId", ""+contentId);
		ApiClient.post(detailUrl, pageTag, params,true, new HttpResponseHandler() {

			@Override
			public void onSuccess(String response) {
				loaded = true;
				loadingPage.showContent();
				onDetailLoaded(response);
				requestComments(0);
			}

			@Override
			public void onFailure(Request request, IOException e) {
				if (contentId != 0 && lastLoadTime == 0) {
					loadingPage.showError();
				} else {
					loadingPage.showContent();
				}

			}

		});
	}

	/**
	 * Keeps one detail object across reloads. The first response becomes detail. A later response
	 * with the same id only updates commentCount. One with a different id replaces detail,
	 * rebuilds detailInfoView and posts a RefreshEvent.
	 */
	private void onDetailLoaded(String response) {

		 TucaoDetailInfo info=JSON.parseObject(response, TucaoDetailInfo.class);
		if (detail == null) {
			detail = info;
			contentId = detail.id;
		}
		else
		{
			if (detail.id == info.id) {
				detail.commentCount = info.commentCount;
			} else {
				detail = info;
				contentId = detail.id;
				detailInfoView=new TucaoDetailInfoView(activity,detail);
				EventBus.getDefault().post(new RefreshEvent());
			}
		}
		// contentId follows the latest response's id, which onEventMainThread matches against and
		// requestDetail sends.
		contentId = info.id;
		// Type 2 selects the video head, and types 0 or 1 the picture head; any other value leaves
		// headContainer as it was. A head is built only when its holder is null, so reloading a
		// subject of the same type keeps the existing head and its state.
		if (detail.type == 2) {
				if (videoHeadHolder == null) {
					videoMode = true;
					videoHeadHolder = new VideoHeadHolder();
					headContainer.removeAllViews();
					headContainer.addView(videoHeadHolder.holderView);
					videoHeadHolder.bindData(activity, detail);
			}
			if (picHeadHolder != null) {
				picHeadHolder = null;
			}
		}else if (detail.type == 1||detail.type == 0) {
			if (picHeadHolder == null) {
				videoMode = false;
				headContainer.removeAllViews();
				picHeadHolder = new PicHeadHolder();
				picHeadHolder.bindData(activity, detail);
				headContainer.addView(picHeadHolder.holderView);

			}


			// Leaving video mode stops the player and danmu view before the holder is dropped.
			if (videoHeadHolder != null) {
				videoHeadHolder.mPlayer.release();
				videoHeadHolder.mDvDanmu.release();
				videoHeadHolder = null;
			}
		}
		// Theme and comment count are rebound on every detail load, whatever the head type.
		headHolder.bindDetail(activity, detail);
	
	}


	boolean refreshing=false;
	/**
	 * A lastTime of 0 means the first page: the success handler clears commentItems before adding
	 * the parsed data array, so a refresh replaces the list instead of appending to it.
	 * commentParams is reused, so lastTime and pageSize overwrite the previous call's values.
	 */
	protected void requestComments(final long lastTime) {
		commentParams.put("lastTime", "" + lastTime);
		Logger.d("mLastTime  request:" + lastTime, new Object[0]);
		commentParams.put("pageSize", pageSize + "");
		if (contentId == 0) {
			loadingPage.showError();
		}
		ApiClient.post(commentListUrl, pageTag, commentParams, true,
				new HttpResponseHandler() {

					@Override
					public void onSuccess(String response) {
						loaded = true;
						loadingPage.showContent();
						Map m = JSON.parseObject(response, Map.class);

						if (lastTime == 0) {
							commentItems.clear();
						}

						List result = JSON.parseArray(String.valueOf(m.get("data")), commentClass);
						if (result != null) {
							commentItems.addAll(result);
						}
						  // Once this is non-zero, a failed detail request keeps the content view
						  // instead of showing the error page.
						  lastLoadTime = System.currentTimeMillis();
						  // The header count becomes the list size, for example 12 after a full
						  // reload that returned 12 comments. setCommentCount writes into detail,
						  // hence the null check.
						  if (null != headHolder && null != detail) {
							  headHolder.setCommentCount(commentItems.size());
						  }
						refreshing=false;
						commentAdapter.notifyDataSetChanged();
						// Boolean.valueOf is true only for the text "true", ignoring case, so a
						// missing hasNext (String.valueOf gives "null") yields false.
						hasMore = Boolean.valueOf(String.valueOf(m.get("hasNext")));

					}

					@Override
					public void onFailure(Request request, IOException e) {
						refreshing=false;
						loadingPage.showContent();

					}

				});

	}

	/**
	 * EventBus calls this on the main thread because of the method name. Only events whose
	 * subjectId matches the shown subject count, and each one triggers a full comment reload after
	 * 2000 ms.
	 */
	public void onEventMainThread(CommentCountEvent commentEvent) {
		if (commentEvent.subjectId == contentId) {
			AppUtils.postDelayed(new Runnable() {

				@Override
				public void run() {
					refresh();
				}
			}, 2000);
		}
	}

	public void refresh()
	{
		requestComments(0);
	}

	
	/**
	 * Reloads comments and resumes whichever head holder exists; the video head's resume rebinds
	 * its player and danmu view, because pause released them.
	 */
	public void resumeContent() {
		refresh();
		headHolder.resume();
		if (videoHeadHolder != null) {
			videoHeadHolder.resume();

		}
		if (picHeadHolder != null) {
			picHeadHolder.resume();

		}
	}

	/**
	 * The video head releases both its player and its danmu view; the picture head releases only
	 * its danmu view.
	 */
	public void pauseContent() {
		headHolder.pause();
		if (videoHeadHolder != null) {
			videoHeadHolder.pause();


		}
		if (picHeadHolder != null) {

			picHeadHolder.pause();
		}
	}
	
	/**
	 * Undoes the registration made in initData; the head holders are not released here.
	 */
	public void releaseContent()
	{
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	} 
	
	/**
	 * The constructor inflates and binds the layout, so view is ready as soon as the holder
	 * exists; initPage relies on this when adding it as a list header.
	 */
	class TucaoHeadHolder {
		@Bind(R.id.tv_tucaodetail_head_theme)
        TextView mTvTucaodetailHeadTheme;
		@Bind(R.id.ll_tucaodetail_head_theme)
        LinearLayout mLlTucaodetailHeadTheme;
        @Bind(R.id.tucao_hot)
        TucaoHotView mTucaoHot;
        @Bind(R.id.tv_tucaodetail_head_showallcommentcount)
        TextView mTvTucaodetailHeadShowallcommentcount;

		public ViewGroup view;
		
		/**
		 * A null info leaves the views unchanged. detailInfoView is created only if absent;
		 * onDetailLoaded replaces it when the subject id changes.
		 */
		public void bindDetail(Activity  activity,TucaoDetailInfo info)
		{
 
			if (info != null) {
				mTvTucaodetailHeadTheme.setText(info.name);
				mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + info.commentCount + " )");
				if(detailInfoView==null)
				{
					detailInfoView=new TucaoDetailInfoView(activity,info);
				}

			}

		}
		
		/**
		 * Writes total into detail.commentCount as well as into the label, so detail must be
		 * non-null. After a post, callers pass commentCount + 1, turning 7 into 8.
		 */
		public  void  setCommentCount(int total)
		{
			detail.commentCount = total;
			mTvTucaodetailHeadShowallcommentcount.setText("全部吐槽( " + detail.commentCount + " )");
		}
		
		public  void  resume()
		{

		}
		
		public  void  pause()
		{
		}

		public void bindViews() {
			view = (ViewGroup) View.inflate(activity, R.layout.view_tucao_detail_head, null);
			ButterKnife.bind(this, view);
		}

		/**
		 * true sets mTucaoHot to GONE and false makes it VISIBLE.
		 */
		public void setHotVisible(boolean visible) {
			if (visible) {
				mTucaoHot.setVisibility(View.GONE);
			} else {
				mTucaoHot.setVisibility(View.VISIBLE);
			}
		}

		 /**
		  * Inside TheTucaoDetailActivity the hot view is hidden and the theme row gets a white
		  * background. Elsewhere it is hidden for a null or empty list and shown otherwise, and
		  * the list is passed to mTucaoHot either way.
		  */
		 public void  bindHot(Activity activity, List<TucaoDetailInfo> hotDetails){
			 if (activity instanceof TheTucaoDetailActivity) {
				setHotVisible(true);
				mLlTucaodetailHeadTheme.setBackgroundColor(Color.WHITE);
			} else {
				if (null == hotDetails || hotDetails.size() == 0) {
					setHotVisible(true);
				} else {
					setHotVisible(false);
				}
				 mTucaoHot.setItems(hotDetails, activity);
			}

		 }
		
		
		public   TucaoHeadHolder() {
			bindViews();
		}
	}
	
	
	/**
	 * The constructor inflates head_tucao_video and binds the fields. bindData, resume and
	 * bindVideo read the page's detail, so they run only after a detail has loaded.
	 */
	class VideoHeadHolder extends BaseHeadHolder {
		@Bind(R.id.iv_back)
		ImageButton ivBack;
		@Bind(R.id.player)
		JCVideoPlayer mPlayer;
		@Bind(R.id.dv_danmu_video)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment_video)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao_video)
        TextView mBtPublish;
        @Bind(R.id.ll_container_head_video)
        RelativeLayout mLlContainer;
        @Bind(R.id.iv_bg)
        SimpleDraweeView mIvBg;
        @Bind(R.id.iv_icon_play)
        ImageView mIconPlay;


		public VideoHeadHolder() {
			createView();
			ButterKnife.bind(this,holderView);
		}

		@Override
		public void resume() {
			bindVideo();
		}

		@Override
		public void pause() {
			mPlayer.release();
			mDvDanmu.release();
		}

		@Override
		public void createView() {
			holderView = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.head_tucao_video,null);
		}

		/**
		 * The back button finishes the activity only while videoMode is set and the host is
		 * TheTucaoDetailActivity, releasing the player first. The publish button shows a toast
		 * instead of posting when the text is empty.
		 */
		@Override
		public void bindData(final Activity activity, Object info) {
			super.bindData(activity, info);
			bindVideo();
			ivBack.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (videoMode) {
						if ( activity instanceof TheTucaoDetailActivity) {
							mPlayer.release();
							activity.finish();
						}
					}
				}
			});
			mBtPublish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(mEtComment.getText())) {
						Toast.makeText(AppUtils.getContext(), "发表内容不能为空", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					publishComment(mEtComment.getText().toString(), detail,
							mEtComment,mBtPublish);
				}


			});
		}

		/**
		 * Loads the media URL into the player, shows the cover and play icon, and initialises the
		 * danmu view for this subject id with its flag true. The state listener keeps the danmu in
		 * step with playback: start when ready, stop on the normal, error and auto-complete
		 * states.
		 */
		private void bindVideo() {
			mPlayer.setVideo(detail.mediaUrl,detail.content);
			mIvBg.setImageURI(ImageUrlUtils.toUri(detail.imgUrl));
			mIvBg.setVisibility(View.VISIBLE);
			mIconPlay.setVisibility(View.VISIBLE);
			mDvDanmu.init("",detail.id,true);

			mPlayer.setOnStateChangeListener(new JCVideoPlayer.OnStateChangeListener() {

				@Override
				public void onStateNormal() {
					 mDvDanmu.stop();
				}

				@Override
				public void onStateReady() {
					mDvDanmu.start();
				}

				@Override
				public void onStatePreparingChangingUrl() {

				}

				@Override
				public void onStatePrepared() {

				}

				@Override
				public void onStateError(Exception e) {
					mDvDanmu.stop();
				}

				@Override
				public void onStateAutoComplete() {
					mDvDanmu.stop();
				}
			});

		}

		/**
		 * Hides the keyboard and posts the comment with the subject and its author as reply
		 * target. The button shows a busy label and is not clickable until either callback
		 * restores it. On success the input is cleared and the header count rises by one locally,
		 * without reloading the list.
		 */
		final void publishComment(final String content, final TucaoDetailInfo detail,
								  final EditText editText,final TextView view) {
			KeyboardUtil.hide(editText);
			Map map = new HashMap();
			map.put("subjectId", detail.id+ "");
			map.put("content", content);
			map.put("toId", detail == null ? "0" : detail.id + "");
			map.put("toUserId", detail == null ? "0" : detail.userId + "");
			view.setText("发表中");
			view.setClickable(false);

			ApiClient.post("/api/subject/publishComment/v1.json", pageTag, map, true,
					new HttpResponseHandler() {

						@Override
						public void onSuccess(String response) {
							if (contentId == 0) {
								loadingPage.showContent();
							}
							view.setText("发表");
							 view.setClickable(true);
							if (TextUtils.isEmpty(editText.getText())) {
								editText.setHint("回复楼主...");
							}
							Toast.makeText(AppUtils.getContext(), "发表成功",
									Toast.LENGTH_SHORT).show();
							editText.setText("");
							headHolder
									.setCommentCount(detail.commentCount + 1);

						}

						@Override
						public void onFailure(Request request, IOException e) {
							view.setText("发表");
							view.setClickable(true);

							Toast.makeText(AppUtils.getContext(), "发表失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					});

		}



	}
	
	
	/**
	 * Inflates head_tucao_pic and binds its fields in the constructor. Unlike the video head,
	 * resume only starts the danmu view and pause only releases it.
	 */
	class PicHeadHolder extends BaseHeadHolder {
		@Bind(R.id.iv_back)
		ImageButton ivBack;
		@Bind(R.id.iv_bg)
        MyImageView mIvBg;
		@Bind(R.id.dv_danmu)
        MyDanmuView mDvDanmu;
        @Bind(R.id.et_tucaodetail_head_comment)
        EditText mEtComment;
        @Bind(R.id.bt_tucaodetail_head_publishtucao)
        TextView mBtPublish;
        @Bind(R.id.ll_container_head_pic)
        RelativeLayout mLlContainer;


		public PicHeadHolder() {
			createView();
			ButterKnife.bind(this,holderView);
		}

		@Override
		public void resume() {
			mDvDanmu.start();
		}

		@Override
		public void pause() {
			mDvDanmu.release();
		}

		@Override
		public void createView() {
			holderView = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.head_tucao_pic,null);
		}

		/**
		 * Back finishes the activity only inside TheTucaoDetailActivity. The background URL comes
		 * from ImageUrls.getUrl with its flag true, and the danmu view is initialised with its
		 * flag false. When the comment text becomes empty, the reply hint returns and the text
		 * size is set to 11.
		 */
		@Override
		public void bindData(final Activity activity, Object info) {
			super.bindData(activity, info);
			ivBack.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (activity instanceof TheTucaoDetailActivity) {
						activity.finish();
					}

				}
			});

			mIvBg.setUrl(ImageUrls.getUrl(detail.imgUrl, true));
			mDvDanmu.init("",detail.id,false);


			mEtComment.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if (TextUtils.isEmpty(s)) {
						mEtComment.setHint("回复楼主...");
						mEtComment.setTextSize(11);
					}
				}
			});



			mBtPublish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(mEtComment.getText())) {
						Toast.makeText(AppUtils.getContext(), "发表内容不能为空", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					publishComment(mEtComment.getText().toString(), detail,
							mEtComment);


				}
			});

		}



		/**
		 * Sends the same request as the video head's version. Here the publish button stays
		 * clickable and keeps its label while the request runs. Success clears the input and adds
		 * one to the header count.
		 */
		final void publishComment(final String content, final TucaoDetailInfo detail,
								  final EditText editText) {
			KeyboardUtil.hide(editText);
			Map map = new HashMap();
			map.put("subjectId", detail.id + "");
			map.put("content", content);
			map.put("toId", detail == null ? "0" : detail.id + "");
			map.put("toUserId", detail == null ? "0" : detail.userId + "");
			ApiClient.post("/api/subject/publishComment/v1.json", pageTag, map, true,
					new HttpResponseHandler() {

						@Override
						public void onSuccess(String response) {
							if (contentId == 0) {
								loadingPage.showContent();
							}
							if (TextUtils.isEmpty(editText.getText())) {
								editText.setHint("回复楼主...");
							}
							Toast.makeText(AppUtils.getContext(), "发表成功",
									Toast.LENGTH_SHORT).show();
							editText.setText("");
							headHolder
									.setCommentCount(detail.commentCount + 1);

						}

						@Override
						public void onFailure(Request request, IOException e) {
							Toast.makeText(AppUtils.getContext(), "发表失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					});


		}
	}
	
	/**
	 * One comment row: createView inflates the row and finds its views once, and bindData fills
	 * them for a given TucaoCommentInfo.
	 */
	class CommentItemHolder extends BaseHolder<TucaoCommentInfo>
	{
		public TextView authorView;			
		public TextView timeView;
		public TextView contentView;
		public TucaoPraiseView praiseView;
		UserIdentityAvatarView avatarView;
		@Override
		public void createView() {
			itemView = (ViewGroup) View.inflate(TucaoPage.this.activity, R.layout.item_tucao_commentslist,null);
			 authorView = (TextView) itemView.findViewById(R.id.tv_articledetail_header_author);
			 timeView = (TextView) itemView.findViewById(R.id.item_articledetail_header_submittime);
			 contentView = (TextView) itemView.findViewById(R.id.tv_articledetail_commentcontent);
			 avatarView = (UserIdentityAvatarView) itemView.findViewById(R.id.iv_avatar);
			 praiseView= (TucaoPraiseView) itemView.findViewById(R.id.item_praise);
		}
		
		/**
		 * A null comment leaves the row as it was. Tapping the avatar or the nickname opens
		 * OtherUserPage with the commenter's userId. The empty row listener makes the row
		 * clickable without doing anything.
		 */
		@Override
		public void bindData(final Activity activity,final TucaoCommentInfo info)
		{
			super.bindData(activity, info);
			if (info == null) return;
			praiseView.bind(info,activity);
			avatarView.setAvatar(info.user.avatar, info.user.showRole+"");			 
			authorView.setText(info.user.nickname);		
			timeView.setText(DateFormatter.formatTime(info.createTime));			
			contentView.setText(info.content);
			avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity,OtherUserPage.class).putExtra("userId", info.user.userId));
				}
			});

			authorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity,OtherUserPage.class).putExtra("userId", info.user.userId));
				}
			});
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
	}

}
