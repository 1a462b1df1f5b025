/*
 * Builds a home tab: a refreshable list whose header stacks an image slider, a row of shortcut
 * entries, a tucao block and an indicator view, above a feed that interleaves articles, audio
 * items and questions. initData shows a cached JSON response from AppPrefs when one exists, then
 * requests a fresh one in either case. Each successful response is cached, parsed into the shared
 * HomeData by parseHomeJson, and pushed by bindSlider to the adapter, the tucao block and the
 * slider. A scroll listener calls the slider's a/b methods and shows or hides a pinned search bar,
 * depending on where the header rows sit on screen.
 */
package com.drarelor.android.part.pagelevle1;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.slider.SliderLayout;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.adapter.base.BaseListAdapter;
import com.drarelor.android.adapter.base.ViewHolder;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.NewSlideInfo;
import com.drarelor.android.kit.domain.home.ArticleListItemInfoHome;
import com.drarelor.android.kit.domain.home.HomeQuestionInfo;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.hooks.SliderActionHandler;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ScrollTextViewLayout;
import com.drarelor.android.part.audio.holder.AudioHolderForHome;
import com.drarelor.android.part.face.FaceTopActivity;
import com.drarelor.android.part.newaudio.activity.AudioHomeActivity;
import com.drarelor.android.part.question.holder.QuestionHolderForHome;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUrlChecker;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.scroll.ListScrollHandler;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ConsultListActivity2;
import com.drarelor.newpack.simplelist.holder.MyNewArticleHolderForNewHome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHomePage extends LazyLoadPage {


    BaseListAdapter adapter;
    /**
     * Single HomeData instance created in initView. parseHomeJson mutates its lists in place, and
     * bindSlider and TucaoItemHolder read from it, so each new response replaces the contents
     * rather than the object.
     */
    HomeData homeData;
    @Bind(R.id.lvContent)
    MySimpleListview simpleListview;
    SliderActionHandler sliderAdapter;
    private View indicatorView;
    SliderLayout slider;
    private LinearLayout headerLayout;
    @Bind(R.id.rl_search)
    LinearLayout rlSearch;
    @Bind(R.id.view_25dp)
    View view25dp;
    /**
     * Set once cached or network data has been shown. While it is false, onEmpty and onError
     * switch the list to a loading or empty state; after that they only stop the refresh.
     */
    private boolean dataLoaded;
    /**
     * Window y of the header's search row at the previous scroll callback, seeded when a touch
     * scroll starts; onScroll compares against it to tell the scroll direction.
     */
    private int lastScrollY;

    public NewHomePage(MainActivity context) {
        super(context);
        initListView();
    }

    private void initListView() {


        adapter = new BaseListAdapter(null, activity) {

            public static final int TYPE_ARTICLE = 0;
            public static final int TYPE_AUDIO = TYPE_ARTICLE + 1;
            public static final int TYPE_QUESTION = TYPE_AUDIO + 1;
            @Override
            protected ViewHolder createViewHolder(Activity context, int type) {
                ViewHolder holder = null;
                switch (type) {
                    case TYPE_ARTICLE:
                        holder = new MyNewArticleHolderForNewHome(context);
                        break;
                    case TYPE_AUDIO:
                        holder = new AudioHolderForHome(context,true);
                        break;
                    case TYPE_QUESTION:
                        holder = new QuestionHolderForHome(context);
                        break;
                }
                return holder;
            }

            // Must match the number of distinct values getItemViewType can return, because
            // ListView recycles holders per type.
            @Override
            public int getViewTypeCount() {
                return 3;
            }

            // The type follows the position only, not the item. In each run of five, positions 0–2
            // are articles, 3 is audio and 4 is a question, matching the order in which
            // parseHomeJson fills homeData.articles. Example: position 13 gives 13 % 5 = 3, an
            // audio holder. Positions here exclude the list header, which ListView wraps
            // separately.
            @Override
            public int getItemViewType(int position) {

                int type = TYPE_ARTICLE;
                switch (position % 5) {
                    case 0:
                    case 1:
                    case 2:
                        type = TYPE_ARTICLE;
                        break;
                    case 3:
                        type = TYPE_AUDIO;
                        break;
                    case 4:
                        type = TYPE_QUESTION;
                        break;
                    default:
                        type = super.getItemViewType(position);
                }
                return type;
            }
        };
        simpleListview.listView.setAdapter(adapter);
        simpleListview.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onRetry() {
            }

            // A refresh re-requests the whole home response; each callback branch of loadHomeData
            // calls stopRefresh.
            @Override
            public void onRefresh(ListView listView) {

                loadHomeData();
            }

            @Override
            public void onLoadMore(ListView listView) {
                // 无分页加载
                simpleListview.showFootEnd(6);
            }

            @Override
            public void onIdle(ListView lv) {

            }

            @Override
            public void onFling(ListView lv) {
            }
        });
        // ScrollListener calls through to ListScrollHandler before doing its own slider and
        // search-bar handling.
        simpleListview.listView.setOnScrollListener(new ScrollListener(simpleListview));

    }


    @Override
    protected void loadOnce() {

    }

    @Override
    protected void initView() {
        // Binding fills simpleListview, rlSearch and view25dp from page_home; the header views
        // below are built in code and added with addHeaderView instead.
        container = (ViewGroup) View.inflate(activity, R.layout.page_home, null);
        ButterKnife.bind(this, container);
        homeData = new HomeData();
        // Makes the first onShow skip the slider.a() call that later shows make.
        firstResume=true;

        headerLayout = new LinearLayout(activity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(layoutParams);
        indicatorView = View.inflate(UiUtils.getAppContext(), R.layout.item_home_indicate, null);
        sliderAdapter = new SliderActionHandler(activity);
        slider = new SliderLayout(activity);
        // The slider is half the display width tall. On a 1080 px wide display it gets 540 px, and
        // slider.a receives 1080 and 540.
        int sliderHeight = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;


        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight);
        slider.setLayoutParams(viewParams);
        slider.a(sliderHeight * 2, sliderHeight);
        // inflateView must run before bindClicks, which dereferences the layouts it looks up.
        consultHolder = new ConsultHolder();
        consultView = consultHolder.inflateView();
        consultHolder.bindClicks();

        tucaoHolder = new TucaoItemHolder();
        tucaoView = tucaoHolder.rootView;
        // The order of these calls is the on-screen order of the header: slider, shortcut row,
        // tucao block, indicator.
        headerLayout.addView(slider);
        headerLayout.addView(consultView);
        headerLayout.addView(tucaoView);
        headerLayout.addView(indicatorView);

        simpleListview.listView.addHeaderView(headerLayout);

    }


    @Override
    protected void initData() {

        // The last successful response is cached as raw JSON. An empty cache means the page shows
        // nothing until the network returns.
        String json= AppPrefs.ConsultPrefs.getHome22();
        if(TextUtils.isEmpty(json)){
            loadHomeData();
        }else {
            //读取缓存数据
            dataLoaded=true;
            parseHomeJson(json);
            // The cached data is bound at once, so the adapter and slider show it before the
            // network refresh returns.
            bindSlider();
            simpleListview.showContent();
            // A fresh request follows even when the cache was shown; its success overwrites both
            // homeData and the cache.
            loadHomeData();
        }
    }

    @Override
    protected void initListener() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same argument string as the search row inside the header, so both entry
                // points open the same search.
                Navigator.openSearch(activity, "1,3,12,5,10,13,11");
            }
        });
    }

    ViewGroup consultView;
    ConsultHolder consultHolder;
    ViewGroup tucaoView;
    TucaoItemHolder tucaoHolder;

    /**
     * Holds the shortcut row in the header. ScrollListener also reads its root and searchLayout to
     * locate the header on screen.
     */
    public class ConsultHolder {
        public ViewGroup root ;
        private SimpleDraweeView consultant1Image;
        private TextView consultant1Name;
        private RelativeLayout consultant1Layout;
        private RelativeLayout consultant2Layout;
        private RelativeLayout consultant3Layout;
        private SimpleDraweeView consultant2Image;
        private SimpleDraweeView consultant3Image;
        private TextView consultant2Name;
        private TextView consultant3Name;
        private RelativeLayout consultant4Layout;
        private RelativeLayout searchLayout;

        public ViewGroup inflateView() {
            root = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_lv_home_subitem, null);
            consultant1Layout = (RelativeLayout) root.findViewById(R.id.ll_home_consultans_1);
            consultant1Name = (TextView) root.findViewById(R.id.tv_home_consultans_1_name);
            consultant2Layout = (RelativeLayout) root.findViewById(R.id.ll_home_consultans_2);
            consultant3Name = (TextView) root.findViewById(R.id.tv_home_consultans_3_name);
            consultant3Layout = (RelativeLayout) root.findViewById(R.id.ll_home_consultans_3);
            consultant4Layout = (RelativeLayout) root.findViewById(R.id.ll_home_consultans_4);
            // This rl_search sits inside the header row and is a different view from the page's
            // pinned rlSearch with the same id; ScrollListener tracks its position.
            searchLayout = (RelativeLayout) root.findViewById(R.id.rl_search);
            return root;
        }

        public void bindClicks() {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openSearch(activity, "1,3,12,5,10,13,11");
                }
            });
            consultant1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AudioHomeActivity.class);
                    activity.startActivity(intent);
                }
            });
            consultant2Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this shortcut is gated: when checkLoginAndNetwork returns false,
                    // nothing is started. The url extra carries the path as joined by
                    // Navigator.buildWebUrl.
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        Intent intent = new Intent(activity, TestSystemActivity.class);
                        String url = Navigator.buildWebUrl("/qt/testing/tt_index.action?");
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                    }
                }
            });
            consultant3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FaceTopActivity.class);
                    activity.startActivity(intent);
                }
            });
            consultant4Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ConsultListActivity2.class);
                    activity.startActivity(intent);
                }
            });
        }

    }

    /**
     * ButterKnife fills these fields from item_home_tucao in the constructor. bindData must be
     * called after parseHomeJson for new data to show.
     */
    class TucaoItemHolder {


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
        int count = 0;
        public ViewGroup rootView;

        public TucaoItemHolder() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_home_tucao, null);
            ButterKnife.bind(this, rootView);
        }


        /**
         * Hides the whole block when homeData has no subject; otherwise it fills the texts and
         * rebuilds the comment lines. Example: nickname "a" with content "b" becomes "a : b".
         */
        public void bindData() {
            if (homeData.tucao != null) {
                rootView.setVisibility(View.VISIBLE);
                ivTucaoBg.setImageURI(ImageLoader2.buildUri(homeData.tucao.imgUrl));
                tvTucaoTitle.setText(homeData.tucao.name);
                tvTucaoCount.setText("已有" + homeData.tucao.commentCount  + "人吐槽");
            // Cleared first so that binding after each refresh does not append duplicate lines.
            homeData.commentTexts.clear();
                for(TucaoCommentInfo comment:homeData.tucaoComments){
                    homeData.commentTexts.add(comment.nickname + " : " + comment.content);
                }
                sc_textview.setTextArray(homeData.commentTexts);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads homeData.tucao at click time, so the click uses whatever subject
                        // the latest parse stored.
                        Navigator.openTucaoDetail(activity, homeData.tucao.id, false);
                    }
                });
            } else {
                rootView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Parsed response shared by the adapter and the header views. articles is a raw List because
     * it mixes article, audio and question objects in groups of five.
     */
    class HomeData {
        List articles = new ArrayList<>();
        List<NewSlideInfo> slides = new ArrayList<>();
        List<TucaoCommentInfo> tucaoComments = new ArrayList<>();
        TucaoDetailInfo tucao;
        ArrayList<String> commentTexts = new ArrayList<>();

    }

    /**
     * Sends platform=2 to the home endpoint. Success caches and shows the data; empty or error
     * results change the list state only when nothing has been shown yet.
     */
    private void loadHomeData() {
        Map<String,String> params = new HashMap<>();
        params.put("platform", "2");
        NetFacade.request("/api/home/list/v1.json", "dd", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object target, final String json) {
                dataLoaded=true;
                // The raw JSON is stored before parsing, so the next initData starts from this
                // response.
                AppPrefs.ConsultPrefs.setHome22(json);
                simpleListview.stopRefresh();
                simpleListview.showContent();
                // parseHomeJson must run before bindSlider, which reads the lists it fills.
                parseHomeJson(json);
                bindSlider();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                simpleListview.stopRefresh();
                // Before any data has shown, an empty result leaves the loading view up instead of
                // an empty view.
                if (!dataLoaded) {
                    simpleListview.showLoading();
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                simpleListview.stopRefresh();
                //空数据提示
                if (!dataLoaded) {
                    simpleListview.showEmpty();
                }
            }

        });
    }


    /**
     * Pushes all of homeData to the views, not only the slides: the feed goes to the adapter, the
     * subject to the tucao block, then the slides to the slider.
     */
    private void bindSlider() {

        // Hands the adapter the homeData.articles list itself, in the grouped order that
        // getItemViewType expects.
        adapter.setData(homeData.articles);
        tucaoHolder.bindData();
        int size = homeData.slides.size();
        ArrayList<com.hss01248.slider.d.b_2> bannerSelectedBeans = new ArrayList<com.hss01248.slider.d.b_2>();

        if (size > 0) {
            // Each slide becomes one bean. a gets the name; b gets the image URL sized to the
            // screen width by half that width; c gets a Bundle of adId, type, url and the nested
            // data id and type. slide.data must be non-null, or this loop throws.
            for (NewSlideInfo slide:homeData.slides) {
                com.hss01248.slider.d.b_2 bean = new com.hss01248.slider.d.b_2();
                bean.a=slide.name;
                bean.b=ImageUrlChecker.getSizedUrl(slide.imgUrl, BaseApplication.screenWidth, BaseApplication.screenWidth/2, BaseApplication.ServerConfig.environment == BaseApplication.ServerConfig.ENV_RELEASE, true);
                Bundle extras = new Bundle();
                extras.putInt("adId",slide.id);
                extras.putInt("type",slide.type);
                extras.putString("url",slide.url);
                extras.putInt("data.id",slide.data.id);
                extras.putString("data.type",slide.data.type);
                bean.c=extras;
                bannerSelectedBeans.add(bean);
            }
        }

        slider.setPresetTransformer(SliderLayout.b_2.Accordion);
        slider.setPresetIndicator(SliderLayout.a_2.Right_Bottom);
        slider.setCustomAnimation(new com.hss01248.slider.a.b_2());
        slider.setDuration(4000L);
        // A new SliderActionHandler is passed on each bind, along with the rebuilt list, which is
        // empty when there are no slides.
        slider.a(bannerSelectedBeans, new SliderActionHandler(activity));
        slider.a();

    }

    /**
     * Reads five string fields from the response. optString yields an empty string for a missing
     * key, which the Subject check below treats as "no subject".
     */
    private void parseHomeJson(String json) {

        try {
            JSONObject jsonObjRepresentingTheEntireNetRequest = new JSONObject(json);
            String articlesstr = jsonObjRepresentingTheEntireNetRequest.optString("News");
            String questionsstr = jsonObjRepresentingTheEntireNetRequest.optString("Question");
            String slidesstr = jsonObjRepresentingTheEntireNetRequest.optString("Slider");
            String audiosstr = jsonObjRepresentingTheEntireNetRequest.optString("Voice");
            String tucaoJson = jsonObjRepresentingTheEntireNetRequest.optString("Subject");
            //吐槽专区
            JSONObject tucaoObj = TextUtils.isEmpty(tucaoJson) ? null : new JSONObject(tucaoJson);
            // Null when the response has no subject.
            if (tucaoObj != null) {
                String tucaostr = tucaoObj.optString("subject");
                String tucaoComments = tucaoObj.optString("comment");
                TucaoDetailInfo tucao = JsonUtils.fromJson(tucaostr, TucaoDetailInfo.class);
                List<TucaoCommentInfo> tucaoCommentsList = JsonUtils.fromJsonList(tucaoComments, TucaoCommentInfo.class);
                // When Subject is absent, this branch is skipped, so tucao and its comments keep
                // their previous values instead of being cleared.
                homeData.tucao = tucao;
                homeData.tucaoComments.clear();
                homeData.tucaoComments.addAll(tucaoCommentsList);
            }


            //相关文章
            List<ArticleListItemInfoHome> articles = JsonUtils.fromJsonList(articlesstr, ArticleListItemInfoHome.class);

            //相关问题
            List<HomeQuestionInfo> questions = JsonUtils.fromJsonList(questionsstr, HomeQuestionInfo.class);

            //幻灯片
            List<NewSlideInfo> slides = JsonUtils.fromJsonList(slidesstr, NewSlideInfo.class);
            //音频
            List<AudioDetailInfo> audios = JsonUtils.fromJsonList(audiosstr, AudioDetailInfo.class);
            //重新赋值
            homeData.slides.clear();
            homeData.slides.addAll(slides);

            // each group takes three articles, one audio and one question, so the smallest count decides
            List<Integer> list = new ArrayList<>();

            list.add(articles.size() / 3);
            list.add(questions.size());
            list.add(audios.size());
            Collections.sort(list);
            // Example: 10 articles, 4 questions and 2 audios give [3, 4, 2], sorted to [2, 3, 4].
            // count is 2, so the feed gets 10 items; the last four articles and the spare
            // questions are dropped.
            int count = list.get(0);
            // When any source yields zero groups, the previous feed is kept instead of being
            // emptied, and the loop below adds nothing.
            if(count>0){
                homeData.articles.clear();
            }
            for (int i = 0; i < count; i++) {

                // Indices stay in range because count never exceeds articles.size() / 3,
                // questions.size() or audios.size().
                homeData.articles.add(articles.get(3*i));
                homeData.articles.add(articles.get(3*i+1));
                homeData.articles.add(articles.get(3*i+2));
                homeData.articles.add(audios.get(i));
                homeData.articles.add(questions.get(i));

            }


        } catch (JSONException e) {

            // A malformed response or Subject string ends parsing here. Changes already made to
            // homeData stay in place, and callers still run bindSlider with them.
            e.printStackTrace();
        }
    }

    private boolean firstResume;
    /**
     * Every show after the first calls slider.a(); onHide calls slider.b() whenever the slider
     * exists.
     */
    @Override
    public void onShow() {
        if(firstResume){
            firstResume=false;
        }else {
            if(slider!=null){
                slider.a();
            }
        }
    }

    @Override
    public void onHide() {
        if(slider!=null){
            slider.b();
        }
    }

    /**
     * Uses the header's position to drive the slider and the pinned search bar; the super calls
     * keep ListScrollHandler's own handling.
     */
    class ScrollListener extends ListScrollHandler {

        public ScrollListener(MySimpleListview lv) {
            super(lv);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);

            // When scrolling stops, a shortcut row at or above screen y 9 leads to slider.b();
            // otherwise slider.a() is called. Example: a row at y -300, after scrolling past the
            // slider, gives b().
            if (scrollState == SCROLL_STATE_IDLE) {
                int[] position = new int[2];
                consultHolder.root.getLocationOnScreen(position);
                com.j.prettylogger.Logger.debug("onScrollStateChanged --y:" + position[1], new Object[0]);
                if(position[1]<=9){
                    slider.b();
                }else {
                    slider.a();
                }
            } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                // When a finger scroll starts, the search row's window y is recorded so the first
                // onScroll has a baseline.
                int[] position = new int[2];
                consultHolder.searchLayout.getLocationInWindow(position);
                lastScrollY = position[1];


            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

            // dp25 is 25 dp in pixels, for example 75 px at density 3.
            int dp25=UiUtils.dp2px(25);
            int[] position = new int[2];
            consultHolder.searchLayout.getLocationInWindow(position);
            int y = position[1];
            int topShadow=y-dp25;
            // A smaller y than last time means the header moved up. Once the search row is within
            // dp25 of the window top, the pinned rlSearch appears, with view25dp shown only on
            // KitKat and later. Example at 75 px: y dropping from 90 to 70 shows it.
            if(y<lastScrollY){
                //向下滑动

                lastScrollY=y;
                if(y<=dp25){
                    rlSearch.setVisibility(View.VISIBLE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        view25dp.setVisibility(View.VISIBLE);
                    }else {
                        view25dp.setVisibility(View.GONE);
                    }
                }
            }else {
                //向上滑动
                lastScrollY=y;
                // Movement the other way hides the pinned bar once the header row is back at or
                // below dp25, for example when y rises to 80.
                if(y>=dp25){
                    rlSearch.setVisibility(View.GONE);
                }
            }

        }

    }
}
