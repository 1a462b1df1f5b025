/*
 * Shows one user's smile scores: a month chart with avatar and today's score sits in a header
 * above a paged list of that user's entries. initViews reads the user from the intent extras and
 * sets up the title bar. initData then fixes the shown month, builds the header, asks the server
 * for that month and loads the first page of the list. loadMonth's callbacks fill monthCharts. On
 * the first successful load they also set today's score and the share data, then redraw the header
 * through HeadHolder.onBind. The activity and its inner HeadHolder share the fields year, month,
 * monthCharts and isFirstLoad.
 */
package com.drarelor.android.part.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.github.mikephil.charting.charts.LineChart;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.face.FaceChartInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfoNew;
import com.drarelor.android.kit.holder.FaceChatHolder;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.ChartHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MagicProgressCircle;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.image.BitmapLoader;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * initData calls prepareExtras, isRefreshOnResume, createListConfig and createListStyle, so a
 * subclass can change the list by overriding them.
 */
public class FaceOfTheWeekActivity extends BaseActivity {
    /**
     * Used as the list's cache key and as the tag of the month request.
     */
    private static final String REQUEST_TAG = "FaceOfTheWeekActivity";
    /**
     * Filled by ButterKnife.bind in initViews. It is a different view from titleBar, which is
     * found by the id title_bar, and it takes both activity results and the share data set in
     * loadMonth.
     */
    @Bind(R.id.share_titlebar)
    ShareTitlebarView shareBar;
    protected MySimpleListview listView;
    protected ShareTitlebarView titleBar;
    protected LinearLayout rootView;
    protected boolean refreshOnResume;
    protected FeedListParams listConfig;
    protected PagedListController listAdapter;
    protected ListItemSpacing listStyle;
    private String uid;
    private String nickname;
    private String avatarUrl;
    private String overRate;
    private int selfRanking;
    private String showRole;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to shareBar after the base class has handled it.
        shareBar.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Describes the paged list request: its endpoint, the uid parameter and the cache key. The raw
     * response is passed through unparsed, and the items are read as FaceDetailInfoNew and shown
     * by FaceChatHolder.
     */
    protected FeedListParams createListConfig() {
        return new FeedListParams() {

            @Override
            public String getUrl() {
                return "/api/faceSwiping/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // uid is read when the request parameters are built, not when the config object is
                // made. By then initViews has set it.
                params.put("uid", uid);
                return params;
            }

            @Override
            public String getCacheKey() {
                return REQUEST_TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String response) {
                return response;
            }

            @Override
            public ItemBinder createHolder() {
                return new FaceChatHolder();
            }

            @Override
            public Class getItemClass() {
                return FaceDetailInfoNew.class;
            }
        };
    }


    /**
     * initData calls this first, before any config is built, so an override can set state those
     * builders use.
     */
    protected void prepareExtras() {
        // 子类可覆盖
    }

    /**
     * The month that the header and chart show. initData sets it to the current date, and a month
     * chosen in the picker replaces it.
     */
    int year;
    int month;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind and findViewById, since both look up
        // views in it.
        setContentView(R.layout.activity_face_all);
        ButterKnife.bind(this);
        listView = (MySimpleListview) findViewById(R.id.lv_mysimplelistview);
        titleBar = (ShareTitlebarView) findViewById(R.id.title_bar);
        rootView = (LinearLayout) findViewById(R.id.rootview);
        // The comparison below calls equals on uid, so the intent must carry a uid extra.
        uid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatar");
        overRate = getIntent().getStringExtra("overRate");
        selfRanking = getIntent().getIntExtra("selfRanking", 0);
        showRole = getIntent().getStringExtra("showRole");
        // Viewing your own page keeps the share icons and passes 6 to setShareInfo. Another user's
        // page hides the icons and passes 7.
        if (uid.equals(UiUtils.getSessionKey())) {
            titleBar.setTitle("我的笑值");
            titleBar.setShareInfo(uid, 6, this);
        } else {
            titleBar.setTitle(nickname + "的笑值");
            titleBar.hideShareIcons();
            titleBar.setShareInfo(uid, 7, this);
        }
        listView.listView.setFastScrollEnabled(false);
        // A blank footer is added and divider height set to 0, so list items are spaced only by
        // their own layouts.
        View footBlank = View.inflate(UiUtils.getAppContext(), R.layout.layout_footer_blank, null);
        listView.listView.addFooterView(footBlank);
        listView.listView.setDividerHeight(0);
    }

    protected ListItemSpacing createListStyle() {
        // Returning null skips the whole margin and divider block in initData.
        return null;
    }

    protected boolean isRefreshOnResume() {
        // Because this is true, onResumeAgain refreshes the list.
        return true;
    }

    @Override
    protected void initData() {
        prepareExtras();
        refreshOnResume = isRefreshOnResume();

        listConfig = createListConfig();
        listStyle = createListStyle();

        // monthCharts must exist before loadMonth, since its callbacks clear and refill it.
        // isFirstLoad set to true makes the first successful response fill in today's score and
        // share data.
        dayBeans = new ArrayList<>();
        monthCharts = new ArrayList<>();
        isFirstLoad = true;
        year = DateTimeUtil.currentYear();
        month = DateTimeUtil.currentMonth();
        // The head needs year and month; loadMonth's callbacks fill it.
        headHolder = new HeadHolder();
        listView.addHeader(headHolder.rootView);
        // getMonthRangeMillis gives a two-element array whose entries become the startTime and
        // endTime parameters.
        loadMonth(DateTimeUtil.getMonthRangeMillis(year, month));


        if (listStyle != null) {
            LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            listParams.leftMargin = listStyle.getTopOffset();
            listParams.rightMargin = listStyle.getTopOffset();
            listParams.topMargin = listStyle.getBottomOffset();
            listView.setLayoutParams(listParams);
            // For example, where 5dp is 10px a spacing of 10 leaves the divider as it is, while 12
            // sets it to 12.
            if (listStyle.getSpacing() != UiUtils.dp2px(5)) { //确保有自定义的Spacing才会应用
                listView.setDividerHeight(listStyle.getSpacing());
            }
        }
        // The list request runs apart from the month request started above, so the header and the
        // list may fill in either order.
        listAdapter = new PagedListController(listView, this, listConfig, listStyle);
        if (listAdapter != null) {
            listAdapter.loadFirstPage();
        }
    }


    /**
     * Asks the server for one month of daily scores between times[0] and times[1], and updates the
     * shared header state from the answer.
     */
    private void loadMonth(long[] times) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("startTime", times[0] + "");
        param.put("endTime", times[1] + "");
        NetFacade.request("/api/faceSwiping/listOfMonth/v1.json", REQUEST_TAG, param, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String rawRespone) {
                listView.showContent();
                // The raw response string is parsed as a JSON array of FaceChartInfo, and the
                // result object is not used.
                List<FaceChartInfo> temp = com.alibaba.fastjson.JSON.parseArray(rawRespone, FaceChartInfo.class);
                if (temp == null || temp.size() == 0) {
                    monthCharts.clear();

                } else {
                    monthCharts.clear();
                    monthCharts.addAll(temp);
                }
                // monthCharts is reversed in place, so after a success it holds the days in the
                // reverse of the server's order.
                Collections.reverse(monthCharts);
                List<FaceChartInfo.FaceBean> datas = new ArrayList<>();
                int quickScrollFlag = 0;
                // Each day's entry list is reversed too, and its new first entry gets showDay.
                // Null or empty lists are skipped, so get(0) always has an element.
                for (FaceChartInfo faceChartInfo : monthCharts) {
                    if (faceChartInfo.list != null && faceChartInfo.list.size() > 0) {
                        Collections.reverse(faceChartInfo.list);
                        faceChartInfo.list.get(0).showDay=true;
                        datas.addAll(faceChartInfo.list);
                    }
                }
                // Today's score and share data are set only on the first successful load. Later
                // loads, after a month pick, just redraw the chart.
                if (isFirstLoad) {
                    Date d = new Date();
                    // Today's day of the month comes from the "dd" pattern, e.g. "07" parses to 7.
                    // The first day in monthCharts with day 7 is taken.
                    String day = new SimpleDateFormat("dd").format(d);
                    List<FaceChartInfo.FaceBean> todayBeans = null;
                    int todayNumber = Integer.parseInt(day);
                    FaceChartInfo myfaceChartInfo = null;
                    for (int i = 0; i < monthCharts.size(); i++) {
                        FaceChartInfo faceChartInfo = monthCharts.get(i);
                        if (todayNumber != faceChartInfo.day) continue;
                        todayBeans = faceChartInfo.list;
                        myfaceChartInfo = faceChartInfo;
                        break;
                    }
                    // The latest entry by createTime is kept; entries with createTime 0 or less
                    // never win, so latestBean stays null if every entry has one.
                    FaceChartInfo.FaceBean latestBean = null;
                    long createTime = 0;
                    if (todayBeans != null) {
                        for (int i = 0; i < todayBeans.size(); i++) {
                            FaceChartInfo.FaceBean faceBean = todayBeans.get(i);
                            if (faceBean.createTime > createTime) {
                                createTime = faceBean.createTime;
                                latestBean = faceBean;
                            }
                        }
                    }
                    // latestBean is only non-null when todayBeans is non-null, so the size call cannot
                    // hit null.
                    if (latestBean == null || todayBeans.size() == 0) {
                        // With no entry for today, the score text is a placeholder and fixed share
                        // info is set.
                        headHolder.tvScore.setText("今天还没有刷");
                        shareBar.setShareInfo("98", 7, FaceOfTheWeekActivity.this);
                    } else {
                        // The score comes from the day's record, while the emoticon, description,
                        // words and id come from that day's latest entry.
                        headHolder.tvScore.setText(myfaceChartInfo.score + "");
                        FaceDetailInfo faceDetailInfo = new FaceDetailInfo();
                        faceDetailInfo.score = myfaceChartInfo.score;

                        // With no overRate extra, or an empty one, a value from
                        // StringUtils.randomInt(0, 100) is used with "%" added: 42 becomes "42%".
                        if (TextUtils.isEmpty(overRate)) {
                            int random = StringUtils.randomInt(0, 100);
                            faceDetailInfo.overRate = random + "%";
                        } else {
                            faceDetailInfo.overRate = overRate;
                        }
                        faceDetailInfo.emoticon = latestBean.emotionUrl;
                        faceDetailInfo.desc = latestBean.desc;
                        faceDetailInfo.words = latestBean.wordsContent;
                        faceDetailInfo.id = latestBean.id;
                        shareBar.setShareData(faceDetailInfo);
                    }


                    isFirstLoad = false;
                    quickScrollFlag = 1;
                }
                // Only the load that just filled in today's data passes "firstin", which makes
                // onBind draw the chart with its true flag. Every other success passes the raw
                // response, which gives false.
                if (quickScrollFlag == 1) {
                    headHolder.onBind(FaceOfTheWeekActivity.this, "firstin");
                } else {
                    headHolder.onBind(FaceOfTheWeekActivity.this, rawRespone);
                }
            }

            // The empty view is shown only if nothing has loaded yet. On a later month change the
            // old content stays, and only the toast tells of the error.
            @Override
            public void onError(String error) {
                super.onError(error);
                if (isFirstLoad) {
                    listView.showEmpty();
                }
                ToastUtils.show("网络访问出错，请重试");
            }

            // Ends the first-load phase, so a later success will not set today's score. It clears
            // the chart data and the score, then redraws with "", which gives the false chart
            // flag.
            @Override
            public void onEmpty() {
                super.onEmpty();
                if (isFirstLoad) {
                    isFirstLoad = false;
                }
                listView.showContent();
                ToastUtils.show("这个月没有刷脸检测笑值");
                monthCharts.clear();
                headHolder.tvScore.setText("");
                headHolder.onBind(FaceOfTheWeekActivity.this, "");
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Built in initData, before loadMonth, whose callbacks fill it.
     */
    HeadHolder headHolder;
    /**
     * Read by HeadHolder.onBind when it draws the chart, so it must be filled before onBind runs.
     * Each month response replaces its whole content.
     */
    List<FaceChartInfo> monthCharts;
    /**
     * Created in initData.
     */
    List<FaceChartInfo.FaceBean> dayBeans ;
    /**
     * Cleared by the first success or empty answer from loadMonth, but not by an error.
     */
    boolean isFirstLoad;

    /**
     * The list header with the month label, the score chart, avatars, today's score and a month
     * picker. onBind redraws it from the outer year, month and monthCharts.
     */
    public class HeadHolder extends ItemBinder {

        @Bind(R.id.tv_month)
        TextView tvMonth;

        @Bind(R.id.chart)
        LineChart chart;


        @Bind(R.id.iv_bigavatar)
        SimpleDraweeView ivBigavatar;
        @Bind(R.id.iv_iv_bigavatar2)
        ImageView ivIvBigavatar2;


        @Bind(R.id.rl_avatar)
        RelativeLayout rlAvatar;


        @Bind(R.id.iv_number1_avatar)
        SimpleDraweeView iv_avatar;

        @Bind(R.id.pb_ring)
        MagicProgressCircle pbRing;

        @Bind(R.id.iv_smile)
        SimpleDraweeView ivSmile;


        @Bind(R.id.iv_avatar)
        UserIdentityAvatarView ivAvatar;

        @Bind(R.id.tv_score)
        TextView tvScore;

        @Bind(R.id.rl_score)
        RelativeLayout rlScore;


        /**
         * The date shown as chosen when the picker first opens. It starts as today and is replaced
         * by each pick that passes the checks.
         */
        String pickerLabel = DateTimeUtil.currentDate();


        private static final int MSG_BIG_AVATAR = 0x42;
        /**
         * Handler() with no arguments binds to the Looper of the thread that builds HeadHolder.
         * The blur worker posts its bitmap here, so the view changes run on that thread.
         */
        Handler avatarHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_BIG_AVATAR:
                        Bitmap bit = (Bitmap) msg.obj;
                        // The blurred bitmap goes in the plain ImageView, which replaces the
                        // drawee view that shows a big avatar URL.
                        ivBigavatar.setVisibility(View.GONE);
                        ivIvBigavatar2.setVisibility(View.VISIBLE);
                        ivIvBigavatar2.setImageBitmap(bit);
                        break;
                }
                super.handleMessage(msg);
            }
        };


        /**
         * Reads the outer year and month, so initData sets them before it builds the holder.
         */
        public HeadHolder() {


            ChartHelper.setupChart(chart, FaceOfTheWeekActivity.this, new TextView(FaceOfTheWeekActivity.this));


            tvMonth.setText(year + "." + month);
        }

        @Override
        public void inflateView() {
            // This rootView belongs to the holder, and initData adds it to the list as the header.
            rootView = (ViewGroup) View.inflate(FaceOfTheWeekActivity.this, R.layout.header_chart, null);

        }

        @Override
        public void onBind(final Activity activity, Object data) {
            super.onBind(activity, data);

            // The label is set again on every bind because a month pick changes year and month.
            tvMonth.setText(year + "." + month);

            int days = DateTimeUtil.daysInMonth(year, month);
            // Only the string "firstin" picks the true chart flag. The raw response, "" or any
            // other value picks false.
            if (data instanceof String && "firstin".equals((String) data)) {
                ChartHelper.setChartData(chart, monthCharts, true, days);
            } else {
                ChartHelper.setChartData(chart, monthCharts, false, days);
            }
            iv_avatar.setImageURI(ImageLoader2.toUri(avatarUrl));


            // With no big avatar URL, the normal avatar is loaded as a bitmap and blurred, and the
            // handler later shows the result. Otherwise the drawee shows the big URL and the
            // blurred view is hidden. This runs again on every bind.
            final String bigAvatarUrl = ImageLoader2.getBigAvatarUrl(avatarUrl);
            if (TextUtils.isEmpty(bigAvatarUrl)) {
                BitmapLoader.load(avatarUrl, activity, new BitmapLoadSubscriber());
            } else {
                ivBigavatar.setVisibility(View.VISIBLE);
                ivIvBigavatar2.setVisibility(View.GONE);
                Uri bigUri = Uri.parse(bigAvatarUrl);
                ivBigavatar.setImageURI(bigUri);
            }
            // A new listener replaces the old one on each bind. It opens the profile of this
            // page's user with showRole.
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, showRole, uid);
                }
            });

        }


        @OnClick({R.id.pb_ring, R.id.iv_smile, R.id.rl_score})
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }

        private void showMonthPicker() {
            // The picker is built once and then reused, so its year range and first chosen date
            // are fixed when it is first shown.
            if (timePicker == null) {
                int maxyear = DateTimeUtil.currentYear();
                // The top year is the current year but at least 2017; the bottom year is fixed at
                // 2016.
                if (maxyear < 2017) {
                    maxyear = 2017;
                }
                timePicker = new com.bruce.pickerview.popwindow.DatePickerPopWin.Builder(FaceOfTheWeekActivity.this, new com.bruce.pickerview.popwindow.DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int y, int m, int d, String select_time_stamp) {
                        // Rejects a future year, a future month of this year and, e.g., month 3 of
                        // 2016. In each case it shows a toast and returns before anything loads.
                        if (y > DateTimeUtil.currentYear()) {
                            ToastUtils.show("还没到这一年呢");
                            return;
                        }
                        if (y == DateTimeUtil.currentYear() && m > DateTimeUtil.currentMonth()) {
                            ToastUtils.show("还没到这一个月呢");
                            return;
                        }
                        if (y == 2016 && m < 5) {
                            ToastUtils.show("这个功能2016年五月份才发布，你选早了");
                            return;
                        }
                        pickerLabel = select_time_stamp;
                        // Picking the shown month again only shows a toast, with no new request.
                        if (y == year && m == month) {
                            ToastUtils.showInfo("当年当月没改");
                            return;
                        }

                        // The request for the chosen month starts here, and year, month and the
                        // label are updated just after it.
                        loadMonth(DateTimeUtil.getMonthRangeMillis(y, m));
                        year = y;
                        month = m;
                        tvMonth.setText(year + "." + month);


                        ToastUtils.showInfo("改变月份了：" + year + "." + month);

                    }
                })
                        .textConfirm("选择")
                        .textCancel("取消")
                        .btnTextSize(16)
                        .viewTextSize(25)
                        .colorCancel(Color.parseColor("#999999"))
                        .colorConfirm(Color.parseColor("#009900"))
                        .minYear(2016)
                        .maxYear(maxyear)
                        .dateChose(pickerLabel).build();
            }
            timePicker.showPopWin(FaceOfTheWeekActivity.this);
        }

        com.bruce.pickerview.popwindow.DatePickerPopWin timePicker;

        class BitmapLoadSubscriber extends BaseBitmapDataSubscriber {

            @Override
            protected void onNewResultImpl(final Bitmap source) {
                // The source bitmap is only valid during this callback, so a copy is made before
                // work moves to another thread.
                Logger.log(source.toString(), new Object[0]);
                final Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, false);
                ThreadPools.getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The blur runs on the network pool, not on the handler's thread, and only
                        // the result is handed back through MSG_BIG_AVATAR.
                        Bitmap result = ImageLoader2.blur(copy, 30);
                        Message message = avatarHandler.obtainMessage(MSG_BIG_AVATAR, result);
                        message.sendToTarget();
                    }
                });

            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeAgain() {
        super.onResumeAgain();
        // Reloads only the paged list. The month chart and today's score stay as loadMonth last
        // set them.
        if (listAdapter != null && refreshOnResume) {
            listAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
