/*
 * Runs the home screen of MainActivity: a ListView topped by a header that holds a slide carousel,
 * a row of four entry items, a featured block with scrolling comment lines and a group indicator.
 * initData registers with EventBus and calls loadPage, which shows a loading state, tries to
 * rebuild homeData from CacheStore and then requests the slide list; each request hands its result
 * to a callback object that is given this page. parseResponse fills the shared homeData from a
 * JSON response, buildGroups turns it into articleGroups, and refreshData pushes homeData into the
 * header views and the adapter. HomeAdapter lays rows out in groups of five and picks its
 * row-building path from hasMoreAudio, and loadState records which load phase the page is in.
 */
package com.drarelor.android.pagelevle1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.data.ArticleRequests;
import com.drarelor.android.data.CacheStore;
import com.drarelor.android.domain.ArticleListItemInfo;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.domain.AudioDetailInfoOld;
import com.drarelor.android.domain.HomeConsultInfo;
import com.drarelor.android.domain.HomeQuestionListItem;
import com.drarelor.android.domain.HomeQuestionPicInfo;
import com.drarelor.android.domain.NewSlideInfo;
import com.drarelor.android.domain.SliderInfo;
import com.drarelor.android.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.event.CommentCountEvent;
import com.drarelor.android.event.RefreshEvent;
import com.drarelor.android.event.home.LoadMoreEvent;
import com.drarelor.android.holder.ArticleItemHolder;
import com.drarelor.android.holder.HomeData;
import com.drarelor.android.holder.audio.AudioItemHolder;
import com.drarelor.android.image.ImageLoader;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.stats.StatsUtil;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.ReflectUtils;
import com.drarelor.android.util.StringUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.ScrollTextViewLayout;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.simplelist.ConsultListActivity2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends BasePage
{
	private static final String TAG=HomePage.class.getSimpleName();

	/**
	 * Set by ButterKnife.bind in initView, so it is null until initView has run.
	 */
	@Bind(R.id.lv_homepage)
	ListView listView;
	
	public HomePage(MainActivity mainActivity) 
	{
		super(mainActivity);
	}

	/**
	 * Created on the first refreshData call; later calls only notify it.
	 */
	HomeAdapter adapter;
	/**
	 * Shared model: the cache loader and parseResponse write into it in place, and the adapter,
	 * the header holders and the event handlers read from it.
	 */
	HomeData homeData;
	
	/**
	 * The adapter reads this field directly, so it must be reassigned from homeData.buildGroups()
	 * before refreshData for new data to appear.
	 */
	List<HomeData.HomeDataGroup> articleGroups;	//根据后台请求的数据，构造出的界面上需要显示的文章数据
	/**
	 * ConsultantClickListener indexes this list, not the list passed to bindConsultants;
	 * loadCachedData points it at homeData.consultants.
	 */
	List<HomeConsultInfo> consultants;	//推荐的咨询师
	@Bind(R.id.activity_main_swipe_refresh_layout)MySwipeToRefresh swipeRefreshLayout;

	ViewGroup contentView;
	
	/**顶部的幻灯*/
	SliderLayout sliderLayout;
	/**用于缓存Image Item*/
	Map<String, BaseSliderView> slider;

	/**活动加载状态-初始*/
	public final static int STATE_INITIAL = 0;
	/**活动加载状态-加载缓存*/
	public final static int STATE_LOCAL = 1;
	/**活动加载状态-刷新*/
	public final static int STATE_REFRESHING = 2;
	/**活动加载状态-加载更多*/
	public final static int STATE_NETWORK = 3;

	public final static int STATE_CACHE = 2;

	public final static int STATE_MORE = 3;


	/**
	 * INITIAL when loading starts, LOCAL once cached data produced groups, CACHE before a network
	 * slide refresh, NETWORK on a load-more event; refreshData records stats only while it is
	 * INITIAL.
	 */
	public int loadState;
	
	/**
	 * Written by parseVoice; when true, slot 3 of each five-row group becomes an audio row and
	 * getView takes the audio path.
	 */
	private boolean hasMoreAudio;
	
	private int lastPosition;
	
	/**
	 * Every get/create holder helper stores the row view here, and getAudioView returns it, so
	 * within that method the helper call must be the last thing to touch it.
	 */
	private View lastHolderView;
	boolean autoRefresh=true;

	android.support.v7.app.n dialog;


	/**
	 * Builds the page's view tree: inflates page_home, binds the annotated fields, then adds the
	 * footer and the header to the list, both before refreshData sets any adapter.
	 */
	@Override
	protected void initView(){
		rootView = (ViewGroup) View.inflate(activity, R.layout.page_home, null);

		// Fills listView and swipeRefreshLayout; every listView call below depends on this running
		// first.
		ButterKnife.bind(this,rootView);

		//加载自定义的HeadView
		headerLayout = new LinearLayout(activity);
		// AbsListView params, since this layout is added to the list as a header row.
		AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout.setLayoutParams(lParams);

		listView.setVerticalScrollBarEnabled(false);

		// Sits below the last row, so it only shows once the user reaches the end of the list.
		footerText = (TextView) View.inflate(activity, R.layout.listview_refresh_foot, null);
		footerText.setText("没有了...");
		listView.addFooterView(footerText);

		ListIndicater = View.inflate(AppUtils.getContext(), R.layout.item_home_indicate, null);

		// The slider, image loader and display-width read below need an activity, so the current
		// one is fetched if none was given.
		if(activity==null){
			activity=BaseApplication.getCurrentActivity();
		}
			
		
		imageLoader=new ImageLoader(activity);
		sliderLayout = new SliderLayout(activity);
		// Half the screen width gives a 2:1 box; a 1080 px wide display yields a 540 px tall
		// slider, the same ratio as the thumbnail size requested in updateSlides.
		int viewHeight=activity.getWindowManager().getDefaultDisplay().getWidth()/2;
		ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
		sliderLayout.setLayoutParams(lp);

		// Both holders inflate their own views here, so their fields exist before refreshData
		// binds data into them.
		consultantSubItem = new ConsultantSubItemHolder();
		consultantsView = consultantSubItem.inflateSubItem();
		tucaoHolder = new TucaoItemHolder();
		tucaoView = tucaoHolder.view;

		// Header order is slider, entry row, featured block, indicator; HomeScrollListener
		// measures the entry row to judge whether the slider above it is still on screen.
		headerLayout.addView(sliderLayout);
		headerLayout.addView(consultantsView);
		headerLayout.addView(tucaoView);
		headerLayout.addView(ListIndicater);

		
		listView.addHeaderView(headerLayout);
	}

	private int lastScrollPosition;
	private List<String> tucaoTexts;
	private WebView webView;
	private LinearLayout headerLayout;
	/**滑动到底部显示的Footer*/
	private TextView footerText;
	/**用于提醒用户滑动首页时，当前Item所在的分组*/
	private View ListIndicater;
	boolean needsRefresh;
	ConsultantsHolder consultantsHolder;

	/**
	 * Keeps pull-to-refresh from firing mid-list and pauses the carousel when it is scrolled away.
	 * The optional delegate only receives onScroll calls, not scroll-state changes.
	 */
	public class HomeScrollListener implements AbsListView.OnScrollListener {

		private SwipeRefreshLayout refreshLayout;
		private AbsListView.OnScrollListener delegateListener;
		public HomeScrollListener(SwipeRefreshLayout refreshLayout) {
			this.refreshLayout = refreshLayout;
		}
		public HomeScrollListener(SwipeRefreshLayout refreshLayout, AbsListView.OnScrollListener delegateListener ) {
			this.refreshLayout = refreshLayout;
			this.delegateListener = delegateListener;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Position is checked only when scrolling stops, so the carousel is not toggled on
			// every frame.
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ){

				int[] location = new int[2] ;
				// location[1] is the entry row's y on screen; a row at y 600 restarts cycling,
				// while one at y 5 passes the <= 9 test and stops it.
				consultantSubItem.view.getLocationOnScreen(location);
				com.j.prettylogger.Logger.debug("onScrollStateChanged --y:"+location[1]);
				// 幻灯滑出屏幕时停止自动播放
				if(location[1] <= 9) {
					sliderLayout.stopAutoCycle();
				} else {
					sliderLayout.startAutoCycle();
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			// getChildAt takes an index among visible children; the lookup only matters when
			// firstVisibleItem is 0, where it returns the header, because any other value takes
			// the else branch anyway.
			View firstChild = view.getChildAt(firstVisibleItem);
			// Refresh is allowed only at the very top: with the header scrolled up by 40 px its
			// top is -40, so refresh is turned off.
			if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
				refreshLayout.setEnabled(true);
			} else {
				refreshLayout.setEnabled(false);
			}
			
			if(delegateListener != null){
				delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
	private void logSlideVisibility(boolean isVisible){
		com.j.prettylogger.Logger.debug(isVisible?"slide 显示了":"slide 隐藏了");
	}

	/**
	 * Order matters: homeData must exist before the event handlers can read it, and the slider map
	 * before loadPage, because the cache path can reach updateSlides. hasMoreAudio starts true, so
	 * rows use the audio path until parseVoice says otherwise.
	 */
	@Override
	protected void initData()
	{
		homeData = new HomeData();
		
		// After this, the three onEventMainThread handlers receive RefreshEvent, CommentCountEvent
		// and LoadMoreEvent on the main thread.
		EventBus.getDefault().register(this);
		
		this.hasMoreAudio=true;
		
		consultantsHolder = new ConsultantsHolder();
		
		slider = new HashMap<>();
		
		loadPage();
		
	}

	/**
	 * 分类入口区域和吐槽区域的View
	 */
	ViewGroup consultantsView,tucaoView;
	ConsultantSubItemHolder consultantSubItem;
	TucaoItemHolder tucaoHolder;
	ImageLoader imageLoader;
	/**
	 * Reconciles the carousel with a new slide list using the image URL as key: cached views whose
	 * URL is gone are removed, new URLs get a view, and URLs already present are updated in place.
	 * For a cache of {A, B} and an incoming [B, C], A is removed, B is updated and C is added.
	 */
	private void updateSlides(List<NewSlideInfo> slidesList){

			// 为幻灯图片地址加上缩略图参数
			for(NewSlideInfo info : slidesList){
				// The suffix is written back into each item, so cache keys and the comparisons
				// below all carry it.
				String str = info.imgUrl;
				info.imgUrl = str + "?imageMogr2/thumbnail/!650x325r/format/jpg";
			}

			// Removal goes through the iterator so map entries can be dropped while it walks; each
			// removed view is also taken out of the slider's adapter.
			Iterator<Map.Entry<String, BaseSliderView>> iterator = slider.entrySet().iterator();
			while(iterator.hasNext()){
				Map.Entry<String, BaseSliderView> entry = iterator.next();
				String s = entry.getKey();
				boolean find = false;
				for(NewSlideInfo info : slidesList){
					find = s.equals(info.imgUrl);
					// 指定某个地址找到了
					if(find){
						break;
					}
				}
				// 没找到，需要删除
				if(find == false){
					ToastUtils.show("删掉了：" + entry.getKey());
					iterator.remove();
					// The slider's adapter is fetched by a reflective call to getRealAdapter and
					// cast to SliderAdapter.
					Object val = ReflectUtils.invoke(sliderLayout,"getRealAdapter");
					((SliderAdapter)val).removeSlider(entry.getValue());
				}
			}


			for(NewSlideInfo item : slidesList){
				item.imgUrl = item.imgUrl;
				// 之前不存在， 新加入
				if(slider.get(item.imgUrl) == null){
					BaseSliderView sliderView = null;
					// A text slide needs a name with some non-space character: null, "" and "   "
					// give a DefaultSliderView, while " a " gives a TextSliderView.
					if(!TextUtils.isEmpty(item.name) && !item.name.matches("\\s+")){
						sliderView = new TextSliderView(activity);
					}else {
						sliderView = new DefaultSliderView(activity);
					}
					
					sliderView.description(item.name).image(ImageUrls.build(item.imgUrl,true)).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(imageLoader);

					com.j.prettylogger.Logger.log(item.imgUrl + "info.imgUrl");
					// The slide's type, url and data id/type travel with the view in its bundle;
					// item.data must be non-null here.
					Bundle bundle = new Bundle();
					bundle.putInt("type", item.type);
					bundle.putString("url", item.url);
					bundle.putInt("data.id", item.data.id);
					bundle.putString("data.type", item.data.type);
					sliderView.bundle(bundle);
	
					sliderLayout.addSlider(sliderView);
					// Keyed by the suffixed URL, which is what the removal pass compares against
					// next time.
					slider.put(item.imgUrl, sliderView);		// 加入到缓存
				}else{
					// A reused view keeps the class it was created with and its click listener;
					// only its description, image and bundle are refreshed, so a slide whose name
					// changes from blank to text stays a DefaultSliderView.
					BaseSliderView sliderView = slider.get(item.imgUrl);
					// 需要更新它的内容
					sliderView.description(item.name).image(ImageUrls.build(item.imgUrl,true));
					Bundle bundle = new Bundle();
					bundle.putInt("type", item.type);
					bundle.putString("url", item.url);
					bundle.putInt("data.id", item.data.id);
					bundle.putString("data.type", item.data.type);
					sliderView.bundle(bundle);
				}
			}

		sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
		sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
		sliderLayout.setCustomAnimation(new DescriptionAnimation());
		// 4000 ms between automatic page changes.
		sliderLayout.setDuration(4000);
		sliderLayout.addOnPageChangeListener(imageLoader);
	
	}
	
	

	/**
	 * The carousel stops cycling while the page is paused, and onResume restarts it.
	 */
	@Override
	public void onPause() {
		sliderLayout.stopAutoCycle();
		
	}
	@Override
	public void onResume() {
		super.onResume();
		sliderLayout.startAutoCycle();
	}

	/**
	 * Loading starts from initData through loadPage instead.
	 */
	@Override
	protected void loadData()
	{
	}

	/**
	 * Pushes homeData into the visible widgets: slides, entry-row clicks, featured block, then
	 * list rows. Callers must assign articleGroups first, because the adapter reads that field.
	 */
	final void refreshData(){
		//已完成加载，设置（仅用于首次加载完成)
		if(loadState == STATE_INITIAL) {
			// loadCachedData moves loadState to LOCAL before it calls this method, so the cache
			// path never records here; only a call made while the state is still INITIAL does.
			StatsUtil.record(activity);
		}
		
		//去掉HeaderListView的分割线
		listView.setHeaderDividersEnabled(false);

		updateSlides( homeData.slides);

		// Installs fresh listener objects on each call, replacing the old ones.
		consultantSubItem.bindSubItemClicks();
		tucaoHolder.bindTucao();
		
		// 首次创建适配器，之后只刷新数据
		if(adapter == null){
			adapter = new HomeAdapter();
			listView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}
	
	
		/**
	     *
	     * 预先加载图片
	     */
	private void preloadImages(){
		//只有连接到wifi时才做预加载
			
			if(!AppUtils.isWifiConnected())
				return ;
		        // 1、 文章图片
		    preloadArticles();
		        // 2、 问答内容图片/封面
		    preloadQuestions();
		        // 3、 幻灯片对象
		    preloadSliders();
		    
	    }
	    
	/**
	 * 预先加载幻灯的内容
	 */
	private void preloadSliders(){
			// Reads homeData.sliders, not the slides list the carousel shows: type 1 preloads the
			// article for artid, type 2 preloads the item and its extra, and other types are
			// skipped.
			int total = homeData.sliders.size();
			for(int j = 0; j < total; j++){
		        SliderInfo slider = homeData.sliders.get(j);
		        int type = slider.type;
		        if(1 == type){
		            ArticleRequests.preloadArticle(slider.artid);
	            }
	            else if(2 == type){
	                String activityId = slider.artid;
	                ArticleRequests.preloadItem(activityId);
	                ArticleRequests.preloadItemExtra(activityId);
	            }
	    	}
	    }
	
	/**
	 * 功能：最烫的问题
	 */
	private void preloadQuestions(){
			// Preloads each hot question's item and its extra data by question id.
			int total = homeData.questions.size();
			for(int i = 0; i < total; i++){
				String id = homeData.questions.get(i).id;
				ArticleRequests.preloadItem(id);
				ArticleRequests.preloadItemExtra(id);

			}

	    }
	    
	/**
	 * 最新动态
	 */
	private void preloadArticles(){
			// Preloads each listed article and its extra data by article id.
			int total = homeData.articles.size();
			for(int i = 0; i < total; i++){

				String id = homeData.articles.get(i).id;

	            ArticleRequests.preloadArticle(id);

	             ArticleRequests.preloadArticleExtra(id);

	    	}
	    
	}
	/**
	 * Wires pull-to-refresh to HomeRefreshListener, which is given this page, and installs
	 * HomeScrollListener without a delegate, so scrolling only toggles refresh and carousel
	 * cycling.
	 */
	@Override
	protected void initListener()
	{
		//先设置颜色才能显示圆圈
		swipeRefreshLayout.setColorSchemeResources(R.color.base, R.color.base_deep,
				R.color.oriange);
		swipeRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

		listView.setOnScrollListener(new HomeScrollListener(swipeRefreshLayout));
	}
	/**
	 * 从结果中解析问题、咨询师、文章、问题图片和声音数据
	 */
	private void parseResponse(JSONObject response)
	{
		// All five parsers write into the shared homeData in place; data.update() runs last so it
		// sees all of their results.
		HomeData data = homeData;
		
		// 最近的问题
		parseQuestions(response, data);

		//咨询师数据
		parsePeople(response, data);
		
		//新闻
		parseNews(response, data);

		// 解析问题的图片
		parseQuestionPics(response, data);
		
		//声音数据
		parseVoice(response, data);	

		data.update();
	}
	public boolean hasMoreAudio(){
		return this.hasMoreAudio;
	}
	/**
	 * Expects "Voice" as a JSON-array string. Fewer than three entries means no more audio, and a
	 * missing or non-array value does too, in which case audios is left as it was. Two voices, for
	 * example, set the flag false, so slot 3 of each group shows article4 instead. For "[]" the
	 * flag goes false and, because convertAudioList returns null for an empty list, audios keeps
	 * its old entries.
	 */
	private void parseVoice(JSONObject response, HomeData data) {
		String voicelist=response.optString("Voice");
		if(!TextUtils.isEmpty(voicelist)&&voicelist.startsWith("["))
		{
			List<AudioDetailInfoOld> infos = com.alibaba.fastjson.JSON.parseArray(voicelist, AudioDetailInfoOld.class);

			if(infos.size()<3)
			{
				//少于三个声音时没有更多声音
				this.hasMoreAudio=false;
				data.setHasMoreAudio(hasMoreAudio);
			}
			else
			{
				this.hasMoreAudio=true;
				data.setHasMoreAudio(hasMoreAudio);
			}
			List<AudioDetailInfo> detailInfos=convertAudioList(infos);

			if(detailInfos!=null){
				data.audios.clear();
			
			data.audios.addAll(detailInfos);}
		}
		else
		{
			this.hasMoreAudio=false;
			data.setHasMoreAudio(hasMoreAudio);
		}
	}
	/**
	 * Returns null, not an empty list, for null or empty input, so callers must check for null.
	 */
	private List<AudioDetailInfo> convertAudioList(List<AudioDetailInfoOld> infos) {
		List<AudioDetailInfo> detailInfos=null;
		if(infos!=null&&infos.size()!=0)
		{   detailInfos=new ArrayList<AudioDetailInfo>();
			for(int i=0;i<infos.size();i++)
			{   AudioDetailInfoOld oldInfo=infos.get(i);
			    AudioDetailInfo detailInfo=new AudioDetailInfo();
				copyAudioInfo(oldInfo, detailInfo);
			    detailInfos.add(detailInfo);			
			}
			
			
		}
		return detailInfos;
	}
	/**
	 * Copies one voice entry into the newer model. A purely numeric publish_time becomes a long;
	 * any other value is kept as text, and if it splits into exactly three colon-separated parts
	 * the last part is dropped, so "hh:mm:ss" becomes "hh:mm". The count and id fields go through
	 * Integer.parseInt, so a null or non-numeric value throws NumberFormatException out through
	 * parseVoice.
	 */
	private void copyAudioInfo(AudioDetailInfoOld oldInfo,
			AudioDetailInfo detailInfo) {
		if(StringUtils.isNumeric(oldInfo.publish_time))
			detailInfo.publishTime=Long.parseLong(oldInfo.publish_time);
		else
		{
			String [] dateStr=oldInfo.publish_time.split(":");
			if(dateStr.length==3)
			{
				int splitIndex =oldInfo.publish_time.lastIndexOf(":");

				oldInfo.publish_time = oldInfo.publish_time.substring(0,splitIndex);
			}
			detailInfo.publishTimeStr=oldInfo.publish_time;
		}
		detailInfo.praiseCount=Integer.parseInt(oldInfo.praise_count);
		detailInfo.length=Long.parseLong(oldInfo.length);
		detailInfo.title=oldInfo.title;
		detailInfo.url=oldInfo.url;
		detailInfo.commentCount=Integer.parseInt(oldInfo.comment_count);
		detailInfo.coverUrl=oldInfo.cover_url;
		detailInfo.playCount=Integer.parseInt(oldInfo.play_count);
		
		// "n" maps to 0 and "support" to 1; any other value leaves isPraise at its default.
		if("n".equals(oldInfo.isSupport))
			detailInfo.isPraise=0;
		else if("support".equals(oldInfo.isSupport))
			detailInfo.isPraise=1;
		
		detailInfo.id=Integer.parseInt(oldInfo.id);
		detailInfo.viewCount=Integer.parseInt(oldInfo.view_count);

		// oldInfo.user must be non-null, since all the user fields are read from it.
		detailInfo.user=new AudioDetailInfo.UserEntity();
		detailInfo.user.id=Integer.parseInt(oldInfo.user.uid);
		detailInfo.user.name=oldInfo.user.username;
		detailInfo.user.nickname=oldInfo.user.nickname;
		detailInfo.user.avatar=oldInfo.user.avatar128;
		detailInfo.user.showRole=Integer.parseInt(oldInfo.user.show_role);
		
	}

	/**
	 * getJSONObject throws when "News" is absent, and the catch then leaves articles untouched.
	 * news_lists1 replaces the article list and news_lists2 is appended after it, so if only list
	 * 2 is present its items are added after the old articles.
	 */
	private void parseNews(JSONObject response, HomeData data) {
		try {
			JSONObject newsObject = response.getJSONObject("News");
			String newslist1=newsObject.optString("news_lists1");
			String newslist2=newsObject.optString("news_lists2");
			if(!TextUtils.isEmpty(newslist1)&&newslist1.startsWith("["))
			{
				List<ArticleListItemInfo> newsList = com.alibaba.fastjson.JSON.parseArray(newslist1, ArticleListItemInfo.class);
				if(newsList!=null)
				{
					data.articles.clear();
					data.articles.addAll(newsList);
				}
			}
			if(!TextUtils.isEmpty(newslist2)&&newslist2.startsWith("["))
			{
				List<ArticleListItemInfo> newsList = com.alibaba.fastjson.JSON.parseArray(newslist2, ArticleListItemInfo.class);
				if(newsList!=null)
				{
				
				data.articles.addAll(newsList);}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		
	}

	/**
	 * Replaces consultants only when "People" exists and people1 is a JSON-array string; otherwise
	 * the old list stays.
	 */
	private void parsePeople(JSONObject response, HomeData data) {
		try {
			JSONObject peopleObject = response.getJSONObject("People");
			String peoplelist= peopleObject.optString("people1");
			if(!TextUtils.isEmpty(peoplelist)&&peoplelist.startsWith("["))
			{
			List<HomeConsultInfo> consultantsList = com.alibaba.fastjson.JSON.parseArray(peoplelist, HomeConsultInfo.class);
			if(consultantsList!=null){
				data.consultants.clear();
			
			data.consultants.addAll(consultantsList);}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the question list only when "Question" is a JSON-array string; otherwise the
	 * previous questions remain.
	 */
	private void parseQuestions(JSONObject response, HomeData data) {
		String questionlist=response.optString("Question");
		if(!TextUtils.isEmpty(questionlist)&&questionlist.startsWith("["))
		{
		List<HomeQuestionListItem> questions = com.alibaba.fastjson.JSON.parseArray(questionlist, HomeQuestionListItem.class);
	
		if (questionlist != null) {				
			data.questions.clear();
			
			data.questions.addAll(questions);
		}
		}
	}

	/**
	 * Swaps in a new list object rather than filling the old one; a missing or non-array value
	 * keeps the previous pictures.
	 */
	private void parseQuestionPics(JSONObject response, HomeData data) {
		String questionlist=response.optString("questionPic");
		if(!TextUtils.isEmpty(questionlist)&&questionlist.startsWith("["))
		{
		List<HomeQuestionPicInfo> questions = com.alibaba.fastjson.JSON.parseArray(questionlist, HomeQuestionPicInfo.class);

		data.questionPics= questions;
		}
	}

	/**
	 * Posting to the refresh layout runs HomeRefreshRunnable later on the main thread, after the
	 * current event returns.
	 */
	public void onEventMainThread(RefreshEvent event)
	{
		swipeRefreshLayout.post(new HomeRefreshRunnable(this));
	}
	/**
	 * Updates the featured block's count only when the event's id matches the shown item;
	 * homeData.tucaoDetail must be non-null when this event arrives.
	 */
	public void onEventMainThread(CommentCountEvent event)
	{
		if(event.tucaoId == homeData.tucaoDetail.id){
			
			homeData.tucaoDetail.commentCount = event.count;
			tucaoHolder.tvTucaoCount.setText("已有"+homeData.tucaoDetail.commentCount+"人吐槽");
			
			
		}
		
		
	}
	
	/**
	 * Marks the network phase before asking for the latest subject.
	 */
	public void onEventMainThread(LoadMoreEvent event)
	{
		loadState = STATE_NETWORK;
		requestTodaySubject();
	}
	
	
	/**
	 * Each get helper takes the holder from a recycled view's tag and each create helper builds
	 * and tags a new one; all of them store the row view in lastHolderView.
	 */
	private ArticleItemHolder getArticleHolder(View view){
		ArticleItemHolder holder = (ArticleItemHolder) view.getTag();
		lastHolderView = view;
		return holder;
	}
	
	private ArticleItemHolder createArticleHolder(){
		ArticleItemHolder holder = new ArticleItemHolder();
		holder.view = View.inflate(AppUtils.getContext(), R.layout.item_lv_article, null);
		holder.initViews();
		lastHolderView = holder.view;
		lastHolderView.setTag(holder);
		return holder;
	}
	
	private AudioItemHolder getAudioHolder(View view){
		AudioItemHolder holder = (AudioItemHolder) view.getTag();
		lastHolderView = view;
		return holder;
	}
	
	/**
	 * The view is tagged with its holder so a later convertView.getTag() check recognizes it as an
	 * audio row.
	 */
	private AudioItemHolder createAudioHolder(){
		lastHolderView = View.inflate(AppUtils.getContext(), R.layout.item_audio_home, null);
		AudioItemHolder holder = new AudioItemHolder(lastHolderView, true);
		lastHolderView.setTag(holder);
		return holder;
	}
	
	private QuestionItemHolder getQuestionHolder(View view){
		QuestionItemHolder holder = (QuestionItemHolder) view.getTag();
		lastHolderView = view;
		return holder;
	}
	
	/**
	 * The holder's constructor already inflated its view, so it only needs tagging here.
	 */
	private QuestionItemHolder createQuestionHolder(){
		QuestionItemHolder holder = new QuestionItemHolder();
		lastHolderView = holder.view;
		lastHolderView.setTag(holder);
		return holder;
	}
	
	
	
	/**
	 * Three avatar slots plus a fourth entry item; createView must run before bindConsultants,
	 * which uses the fields it sets.
	 */
	class ConsultantsHolder{
		
		public ViewGroup view;
		private LinearLayout consultantItem1;
		
		private SimpleDraweeView consultantAvatar1;
		private TextView consultantName1;
		
		private LinearLayout consultantItem2;
		private SimpleDraweeView consultantAvatar2;
		private TextView consultantName2;
		
		private LinearLayout consultantItem3;
		private SimpleDraweeView consultantAvatar3;
		private TextView consultantName3;
		
		private LinearLayout consultantItem4;
		
		public ViewGroup createView(){
			view = (ViewGroup)View.inflate(AppUtils.getContext(), R.layout.item_lv_home_consultants, null);
			consultantItem1 = (LinearLayout) view.findViewById(R.id.ll_home_consultans_1);
			consultantAvatar1 = (SimpleDraweeView) view.findViewById(R.id.iv_home_avatar_consultant);
			consultantName1 = (TextView) view.findViewById(R.id.tv_home_consultans_1_name);
			
			consultantItem2 = (LinearLayout) view.findViewById(R.id.ll_home_consultans_2);
			consultantAvatar2 = (SimpleDraweeView) view.findViewById(R.id.iv_home_avatar_consultant2);
			consultantName2 = (TextView) view.findViewById(R.id.tv_home_consultans_2_name);
			
			consultantItem3 = (LinearLayout) view.findViewById(R.id.ll_home_consultans_3);
			consultantAvatar3 = (SimpleDraweeView) view.findViewById(R.id.iv_home_avatar_consultant3);
			consultantName3 = (TextView) view.findViewById(R.id.tv_home_consultans_3_name);
			
			consultantItem4 = (LinearLayout) view.findViewById(R.id.ll_home_consultans_4);
			
			return view;
		}
		
		/**
		 * Null or empty input returns with the views unchanged. With three or more consultants,
		 * only the first three are shown; with two or one, the matching slots are filled and the
		 * rest keep whatever they showed before, including their listeners.
		 */
		public void bindConsultants(List<HomeConsultInfo> consultants){
			if (consultants == null||consultants.size()==0)
				return;
			
			View.OnClickListener listener = new ConsultantClickListener();
			consultantItem4.setOnClickListener(listener);
			
			// Filters are cleared on all three avatars before any image is set.
			consultantAvatar1.clearColorFilter();
			consultantAvatar2.clearColorFilter();
			consultantAvatar3.clearColorFilter();
			// 图片加载
			if (consultants.size() >= 3) {
				consultantAvatar1.setImageURI(ImageUrlUtils.toUri(consultants
						.get(0).user.avatar));
				consultantName1.setText(consultants.get(0).user.nickname);
				consultantItem1.setOnClickListener(listener);

				consultantAvatar2.setImageURI(ImageUrlUtils.toUri(consultants
						.get(1).user.avatar));
				consultantName2.setText(consultants.get(1).user.nickname);
				consultantItem2.setOnClickListener(listener);

				consultantAvatar3.setImageURI(ImageUrlUtils.toUri(consultants
						.get(2).user.avatar));
				consultantName3.setText(consultants.get(2).user.nickname);
				consultantItem3.setOnClickListener(listener);
			}else if(consultants.size() == 2){


				consultantAvatar1.setImageURI(ImageUrlUtils.toUri(consultants
						.get(0).user.avatar));
				consultantName1.setText(consultants.get(0).user.nickname);
				consultantItem1.setOnClickListener(listener);

				consultantAvatar2.setImageURI(ImageUrlUtils.toUri(consultants
						.get(1).user.avatar));
				consultantName2.setText(consultants.get(1).user.nickname);
				consultantItem2.setOnClickListener(listener);
			}else if(consultants.size() == 1){
				consultantAvatar1.setImageURI(ImageUrlUtils.toUri(consultants
						.get(0).user.avatar));
				consultantName1.setText(consultants.get(0).user.nickname);
				consultantItem1.setOnClickListener(listener);
			}
		}
		
	}
	
	/**
	 * Dispatches by view id: items 1 to 3 open the user page for the same index in the consultants
	 * field, skipped when that index is out of range, and item 4 opens the consultant list screen.
	 */
	class ConsultantClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_home_consultans_1:
					if(consultants != null && consultants.size() > 0){
						AvatarLoader.openUserPage(activity, consultants.get(0).user.show_role, consultants.get(0).uid);
					}
					break;
				case R.id.ll_home_consultans_2:
					if(consultants != null && consultants.size() > 1){
						AvatarLoader.openUserPage(activity, consultants.get(1).user.show_role, consultants.get(1).uid);
					}
					break;
				case R.id.ll_home_consultans_3:
					if(consultants != null && consultants.size() > 2){
						AvatarLoader.openUserPage(activity, consultants.get(2).user.show_role, consultants.get(2).uid);
					}
					break;
				case R.id.ll_home_consultans_4:
					Intent intent=new Intent(activity,ConsultListActivity2.class);
					activity.startActivity(intent);
					break;
			}
		}
		
	}
	
	/**
	 * Holds the four entries of the header row under the ll_home_consultans_* ids; inflateSubItem
	 * must run before bindSubItemClicks, which gives each entry its own listener object that
	 * receives this holder.
	 */
	public class ConsultantSubItemHolder {
		public ViewGroup view;
		private RelativeLayout consultantItem1;

		private SimpleDraweeView consultantAvatar1;
		private TextView consultantName1;

		private RelativeLayout consultantItem2;
		private SimpleDraweeView consultantAvatar2;
		private TextView consultantName2;

		private RelativeLayout consultantItem3;
		private SimpleDraweeView consultantAvatar3;
		private TextView consultantName3;

		private RelativeLayout consultantItem4;

		public ViewGroup inflateSubItem(){
			view = (ViewGroup)View.inflate(AppUtils.getContext(), R.layout.item_lv_home_subitem, null);
			consultantItem1 = (RelativeLayout) view.findViewById(R.id.ll_home_consultans_1);

			consultantName1 = (TextView) view.findViewById(R.id.tv_home_consultans_1_name);

			consultantItem2 = (RelativeLayout) view.findViewById(R.id.ll_home_consultans_2);


			consultantItem3 = (RelativeLayout) view.findViewById(R.id.ll_home_consultans_3);

			consultantName3 = (TextView) view.findViewById(R.id.tv_home_consultans_3_name);

			consultantItem4 = (RelativeLayout) view.findViewById(R.id.ll_home_consultans_4);

			return view;
		}

		public void bindSubItemClicks(){
			consultantItem1.setOnClickListener(new FirstSubItemClickListener(this));

			consultantItem2.setOnClickListener(new SecondSubItemClickListener(this));

			consultantItem3.setOnClickListener(new ThirdSubItemClickListener(this));

			consultantItem4.setOnClickListener(new FourthSubItemClickListener(this));
		}
	}
	/**
	 * ButterKnife fills the annotated fields from the view inflated in the constructor.
	 */
	class TucaoItemHolder{
		public ViewGroup view;
		
		@Bind(R.id.iv_home_header_tucao_bg)
		SimpleDraweeView ivTucaoBg;
		@Bind(R.id.tv_home_tucao_title)
		TextView tvTucaoTitle;
		@Bind(R.id.tv_home_tucao_count)
		TextView tvTucaoCount;
		@Bind(R.id.tv_home_tucao_new)
		TextView tvTucaoNew;
		@Bind(R.id.mutil_text_layout)
		ScrollTextViewLayout sc_textview;
		int tucaoState=0;
		
		public TucaoItemHolder(){
			view=(ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_home_tucao, null);
			
			ButterKnife.bind(this, view);
		}
		/**
		 * Hidden with GONE when there is no featured item, so the header collapses around it. When
		 * tucaoDetail is set, homeData.tucaoComments must be non-null too. Each comment becomes
		 * one "nickname : content" line, and the list is reused and cleared on every call.
		 */
		public void bindTucao(){
			
			if(homeData.tucaoDetail != null){
				view.setVisibility(View.VISIBLE);
				ivTucaoBg.setImageURI(ImageUrlUtils.toUri(homeData.tucaoDetail.imgUrl));

				tvTucaoTitle.setText(homeData.tucaoDetail.name);
				tvTucaoCount.setText("已有"+homeData.tucaoDetail.commentCount+"人吐槽");
				
				if(tucaoTexts==null)	tucaoTexts = new ArrayList<>();
				
				tucaoTexts.clear();
				for(TucaoCommentInfo c : homeData.tucaoComments){
					TucaoCommentInfo.UserEntity ue = c.user;
					tucaoTexts.add(ue.nickname + " : " + c.content);
				}

				sc_textview.setTextArray(tucaoTexts);
				
				// A new click listener is attached on each bind, replacing the previous one.
				view.setOnClickListener(new TucaoClickListener(this));
		
			}else{
				view.setVisibility(View.GONE);
			}
		}

	}
	
	 class QuestionItemHolder {
		  private SimpleDraweeView coverImage;
		    private TextView answerCount;
		    private TextView questionTitle;
		    public ViewGroup view;

		    /**
		     * 最烫手的话题，包含问题的标题、回答问题个数和背景图
		     */
		 public  QuestionItemHolder(){
			  initViews();
		  }
		  
		  private void initViews(){
		    	view = (ViewGroup)View.inflate(AppUtils.getContext(), R.layout.item_lv_home_questions, null);
		    	
				coverImage = (SimpleDraweeView) view.findViewById(R.id.iv_home_questions_background);
				answerCount = (TextView) view.findViewById(R.id.tv_home_questions_count);
				questionTitle = (TextView) view.findViewById(R.id.tv_home_question_title);
		    }
		    
		    /**
		     * count is the group index, used to pick a cover picture: in range it is used as is,
		     * otherwise it wraps, so with 3 pictures group 4 gets 4 % 3 = 1. With no pictures the
		     * URI stays null.
		     */
		    public void bindQuestion(HomeQuestionListItem questionItem, int count)
		    {
		    	Uri uri=null;
		    
		    	// 显示对应的图片
		    	if(count<homeData.questionPics.size()){
		    		uri=ImageUrlUtils.toUri((homeData.questionPics.get(count).url));
		    	}
		    	else if(homeData.questionPics.size()>0)
		    	{	count=count%homeData.questionPics.size();
		    		uri=ImageUrlUtils.toUri( (homeData.questionPics.get(count).url));
		    	}
		    	
		    	
		    	coverImage.setImageURI(uri);
		        answerCount.setText(questionItem.answer_num + "个回答");
		        questionTitle.setText(questionItem.title);
		        bindClick(questionItem);
		    }
		    
		    /**
		     * The listener captures this row's question, so a recycled view gets a new one each
		     * time it is rebound.
		     */
		    private void bindClick(final HomeQuestionListItem question){
		    	view.setOnClickListener(new QuestionClickListener(this, question));
		    }
	    }
	
	
	/**
	 * Each HomeDataGroup spans five rows: position / 5 is the group and position % 5 the slot.
	 * Slots 0 to 2 are articles, slot 3 is audio when hasMoreAudio is set and article4 otherwise,
	 * and slot 4 is the question; position 13, for example, is group 2, slot 3.
	 */
	private class HomeAdapter extends BaseAdapter
	{

		@Override
		public int getViewTypeCount()
		{
			// ListView reads this only when an adapter is set, so the count covers all three
			// types whatever hasMoreAudio is at that time.
			return 3;
		}

		/**
		 * Position 9 gives 9 % 5 = 4, a question row; position 8 is an audio row (2) when
		 * hasMoreAudio is set and an article row (0) otherwise.
		 */
		@Override
		public int getItemViewType(int position)
		{
			// viewType为0表示当前position位置的item为文章类型的item
			int viewType = 0;
			// viewType为1表示当前position位置的item为问题类型的item
			if(position % 5 == 4)
				viewType = 1;
			// viewType为2表示当前position位置的item为音频类型的item
			if(position % 5 == 3 && hasMoreAudio)
				viewType = 2;
			return viewType;
		}

		/**
		 * Five rows per group, so 4 groups give 20 rows; a null list gives none.
		 */
		@Override
		public int getCount()
		{
			return articleGroups != null ? articleGroups.size() * 5 : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return articleGroups.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Chooses the path from hasMoreAudio at call time; getArticleView returns convertView,
		 * while getAudioView returns lastHolderView.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			return hasMoreAudio?getAudioView(position, convertView):getArticleView(position, convertView);
		}
		
		
		/**
		 * A recycled view is reused only if its tag holds the needed holder type; otherwise a
		 * fresh view replaces it.
		 */
		private View getArticleView(int position , View convertView){
			HomeData.HomeDataGroup dgroup = null;
			int getgroup = position / 5;
			QuestionItemHolder mHolder = null;
			ArticleItemHolder aHolder = null ;
			if (position >= 0) {
				dgroup = articleGroups.get(getgroup);
			}
			if (getItemViewType(position) == 1) {
				// 访问指定问题
				if (convertView == null) {
					mHolder = new QuestionItemHolder();
					convertView = mHolder.view;
					convertView.setTag(mHolder);
				} else {
					if (convertView.getTag() instanceof QuestionItemHolder) {
						mHolder = (QuestionItemHolder) (convertView.getTag());
					} else {
						mHolder = new QuestionItemHolder();
						convertView = mHolder.view;
						convertView.setTag(mHolder);
					}
				}
				
				// The group index is passed so cover pictures rotate across groups.
				mHolder.bindQuestion(dgroup.question,getgroup);
			} else {
				// 多文章数据集
				if (convertView == null) {
					aHolder = new ArticleItemHolder();
					aHolder.view = View.inflate(AppUtils.getContext(), R.layout.item_lv_article, null);
					aHolder.initViews();
					convertView = aHolder.view;
					convertView.setTag(aHolder);
				} else {
					if (convertView.getTag() instanceof ArticleItemHolder) {
						aHolder = (ArticleItemHolder) (convertView.getTag());
					} else {
						aHolder = new ArticleItemHolder();
						// A new ArticleItemHolder has no view until one is inflated, and initViews
						// needs that view.
						if (aHolder.view == null)
							aHolder.view = View.inflate(AppUtils.getContext(), R.layout.item_lv_article, null);
						aHolder.initViews();
						convertView = aHolder.view;
						convertView.setTag(aHolder);
					}

				}

				// Slot 3 lands here only when it is an article row, which in this path is always
				// the case since hasMoreAudio is false.
				if (position % 5 == 0) {
					aHolder.bind(activity, dgroup.article1);
				} else if (position % 5 == 1) {
					aHolder.bind(activity, dgroup.article2);
				} else if (position % 5 == 2) {
					aHolder.bind(activity, dgroup.article3);
				} else if (position % 5 == 3) {
					aHolder.bind(activity, dgroup.article4);
				}

			}
			return convertView;
		}
		
		/**
		 * Each branch calls exactly one get/create helper, which sets lastHolderView, and that
		 * view is what is returned.
		 */
		private View getAudioView(int position , View convertView){
			HomeData.HomeDataGroup dgroup = null;
			int getgroup = position / 5;
			// holder只能持有一个
			QuestionItemHolder mHolder = null;
			ArticleItemHolder aHolder = null ;
			AudioItemHolder audioHolder=null;
			if(position >= 0){
				dgroup = articleGroups.get(getgroup);
			}
			if (getItemViewType(position) == 1) {
				// 访问指定问题
				if (convertView == null) {
					mHolder = createQuestionHolder();
				} else {
					if (convertView.getTag() instanceof QuestionItemHolder) {
						mHolder = getQuestionHolder(convertView);
					} else {
						mHolder = createQuestionHolder();
					}
				}
				mHolder.bindQuestion(dgroup.question,getgroup);
			} else if(getItemViewType(position) == 2) {
				if (convertView == null) {
					audioHolder = createAudioHolder();
				} else {
					if (convertView.getTag() instanceof AudioItemHolder) {
						audioHolder = getAudioHolder(convertView);
					} else {
						audioHolder = createAudioHolder();
					}
				}
				audioHolder.bind(activity,dgroup.audio);
			}else{
				if (convertView == null) {
					aHolder = createArticleHolder();
				} else {
					if (convertView.getTag() instanceof ArticleItemHolder) {
						aHolder = getArticleHolder(convertView);
					} else {
						aHolder = createArticleHolder();
					}
				}
				// Only slots 0 to 2 occur here: this path runs only when hasMoreAudio is true, so
				// slot 3 is always an audio row and slot 4 a question.
				if (position % 5 == 0) {
					aHolder.bind(activity, dgroup.article1);
				} else if (position % 5 == 1) {
					aHolder.bind(activity, dgroup.article2);
				} else if (position % 5 == 2) {
					aHolder.bind(activity, dgroup.article3);
				}  
			
			}
			
			return lastHolderView;
			
		}
		
	}

	
	/**
	 * The loading manager wraps the list once and keeps a retry listener that is given this page;
	 * every call then restarts the initial load.
	 */
	private void loadPage(){
		if(loadingManager == null){
			loadingManager = LoadingPageManager.create(listView, new HomeRetryListener(this));
		}
		initLoading();
	}
	
	LoadingPageManager loadingManager;
	
	/**
	 * The state is reset to INITIAL first so loadCachedData takes its cache branch; the loading
	 * view is shown before the cache can swap in content, and the slide request goes out whether
	 * or not the cache had data.
	 */
	final void initLoading(){
		loadState = STATE_INITIAL;

		loadingManager.showLoading();	//显示加载中
		loadCachedData();//尝试加载缓存的数据
		requestAds();//获取广告数据
	}
	
	/**
	 * 刷新广告数据
	 */
	final void refreshIfNetworkAvailable(){
		// When offline, the check runs NetworkRetryRunnable after 1500 ms instead of requesting.
		if(NetworkUtils.isConnected(AppUtils.getContext())){
			
			loadState = STATE_CACHE;
			requestAds();//获取广告数据
		}else {
			AppUtils.postDelayed(new NetworkRetryRunnable(this), 1500);
		}
		
	}
	
	/**
	 * 加载缓存的数据
	 */
	private void loadCachedData(){
		// Works only in the INITIAL state and needs, in order, a slide array, a featured-item
		// object and a non-empty stored response; any missing piece returns early with the loading
		// view still shown. Slides and the featured item are written into homeData before the
		// later checks, so an early return can leave them set.
		if(loadState == STATE_INITIAL){
			
			String ad = CacheStore.home.getPrimary();
			if(!TextUtils.isEmpty(ad) && ad.startsWith("[")){
				homeData.slides = com.alibaba.fastjson.JSON.parseArray(ad, NewSlideInfo.class);
				String detail = CacheStore.tucao.getPrimary();
				String review = CacheStore.tucao.getSecondary();
				if(!TextUtils.isEmpty(detail) && detail.startsWith("{")){
					// Cached comments are optional; without them tucaoComments keeps whatever it
					// held.
					if(!TextUtils.isEmpty(review) && review.startsWith("[")){
						homeData.tucaoComments = com.alibaba.fastjson.JSON.parseArray(review, TucaoCommentInfo.class);
					}
					homeData.tucaoDetail = com.alibaba.fastjson.JSON.parseObject(detail, TucaoDetailInfo.class);
					// Makes the cached featured item's id available application-wide.
					BaseApplication.currentTucaoId = homeData.tucaoDetail.id;
					
					String resp = CacheStore.home.getSecondary();
					if(!TextUtils.isEmpty(resp)){
						
						JSONObject rObj;
						try {
							rObj = new JSONObject(resp);
						} catch (JSONException e) {
							e.printStackTrace();
							return ;
						}
						// A stored response that is not valid JSON is logged and the method
						// returns before any groups are built.
						parseResponse(rObj);
					}else{
						return ;
					}
				}else {
					return ;
				}
				
			}else{
				return ;
			}
		
		
		articleGroups = homeData.buildGroups();
		consultants = homeData.consultants;
			// Empty groups keep the page in INITIAL with the loading view still shown, leaving the
			// network response to fill it.
			if (this.articleGroups != null && articleGroups.size() != 0) {
				loadState = STATE_LOCAL;
				refreshData();
			
				loadingManager.showContent();
			}
			else {// 维持初始状态
				loadState = STATE_INITIAL;
			}
		}
		
		
	}
	
	/**
	 * 请求幻灯数据
	 */
	private void requestAds(){
		// Asks for the slide list with a single platform parameter; SlideResponseCallback gets the
		// result.
		Map<String, String> params = new HashMap<String, String>();
		params.put("platform", "2");
		ApiClient.request("/api/ad/list/v1.json", "slide", params, true,
				new SlideResponseCallback(this));
	}

	/**
	 * Reports a change when the old list is null or empty, when the lengths differ, or when any
	 * old URL does not end with the new URL at the same index. [u1, u2] against [u1] is a change;
	 * equal lengths with matching endings are not. newSlides must be non-null whenever oldSlides
	 * has entries.
	 */
	private boolean hasSlidesChanged(List<NewSlideInfo> oldSlides, List<NewSlideInfo> newSlides){
		boolean isChanged = true;
		if(oldSlides == null || oldSlides.size() == 0){
			return isChanged;
		}
		
		if(oldSlides.size() != newSlides.size()){
			return isChanged;
		}
		
		for (int i = 0; i < oldSlides.size(); i++) {
			if(!oldSlides.get(i).imgUrl.endsWith(newSlides.get(i).imgUrl)){
				return isChanged;
			}
		}
		
		return false;
	}
	
	/**
	 * 当日主题
	 */
	public void requestTodaySubject(){
		// Sent without parameters; TodaySubjectCallback, given this page, handles the result.
		Map<String, String> params = new HashMap<String, String>();
		
		ApiClient.request("/api/subject/latestSubject/v1.json", "today",
				params, true, new TodaySubjectCallback(this));
	}
	
	/**
	 * 请求首页数据
	 */
	public void requestHomeData(){
		// Requests the home feed; HomeDataCallback, given this page, receives the response.
		HashMap<String, String> params = new HashMap<>();
		ApiClient.request(ApiUrls.HOME_PAGE, "HomePage",
				params,false, new HomeDataCallback(this));
		
	}

}
