/*
 * Shows one user's monthly face scores as a detail list whose header holds the avatar, today's
 * score, a score ring and a line chart of the month. initData reads the user from the intent and
 * sets the title bar, and for the signed-in user it also requests share info. When the head
 * listener delivers a month's chart entries, onHeadDataLoaded stores them in chartInfos.
 * loadTodayScore then puts today's best score and its emotion URL into activity fields.
 * HeadHolder.setData afterwards renders those shared fields and the chart.
 */
package com.drarelor.android.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.github.mikephil.charting.charts.LineChart;
import com.drarelor.android.R;
import com.drarelor.android.executor.AsyncExecutor;
import com.drarelor.android.helper.DisplayUtils;
import com.drarelor.android.domain.face.FaceChartInfo;
import com.drarelor.android.domain.face.FaceDetailInfo;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.ChartUtils;
import com.drarelor.android.utils.DateFormatter;
import com.drarelor.android.utils.LevelUtil;
import com.drarelor.android.utils.ViewUtil;
import com.drarelor.android.kit.view.MagicProgressCircle;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailAdapter;
import com.drarelor.newpack.image.ImageLoader;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.ListHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceAllActivity extends BaseDetailActivity {
    private String nickname;
    String uid;
    private String avatarUrl;
    String showRole;
    /**
     * Start at the current year and month. loadTodayScore looks for today's entry only while both
     * still equal the current date, and the header shows them as the chosen month.
     */
    int year;
    int month;
    /**
     * Starts true. It gates the empty-state button in onHeadDataLoaded and is passed to
     * ChartUtils.setChartData.
     */
    boolean hasData;
    List<FaceChartInfo> chartInfos;
    /**
     * True only when the page helper is on its first page, as set in refreshChartState.
     */
    boolean showToday;
    long[] scoreData;
    int scoreIndex;

    @Override
    protected void initData() {
        super.initData();
        uid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatar");
        showRole = getIntent().getStringExtra("showRole");
        year = DateFormatter.getYear();
        month = DateFormatter.getMonth();
        hasData = true;
        chartInfos = new ArrayList<>();
        shareInfo = new FaceDetailInfo();

        // The uid extra must be present, because equals is called on it. On the signed-in user's
        // own page the title gets a share button and share info is fetched; on anyone else's page
        // the nickname is shown and the right button is hidden.
        if (uid.equals(AppUtils.getUid())) {
            titleBar.setTitle("我的笑值");
            titleBar.setRightButton(uid,6,this);
            requestShareInfo();
        } else {
            titleBar.setTitle(nickname + "的笑值");
            titleBar.hideRightButton();
        }
        bottomView.setVisibility(View.GONE);

    }

    /**
     * Always sends the signed-in user's uid. It runs from initData and again from loadTodayScore
     * whenever today has faces, so it can be called several times for one page.
     */
    final void requestShareInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", AppUtils.getUid());
        ApiClient.request("/api/faceSwiping/getShareInfo/v1.json",
                PAGE_TAG, map, true, new CategoryAdapter(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LevelUtil.handleActivityResult(requestCode,resultCode,data,FaceAllActivity.this);
    }

    @Override
    protected int getDetailType() {
        return 6;
    }

    @Override
    protected ListHeader getListHeader() {
        return null;
    }

    @Override
    protected DetailAdapter createAdapter() {
        // Both listeners get this activity, which is how the head listener can hand loaded data
        // back to onHeadDataLoaded.
        FaceItemListener faceItemListener = new FaceItemListener(this);
        FaceHeadListener faceHeadListener = new FaceHeadListener(this);
        adapter = new FaceDetailAdapter(this,faceItemListener,faceHeadListener);
        return adapter;
    }

    // Called by the head listener with the loaded chart data
    private void onHeadDataLoaded(Object arg) {
        // An empty list clears chartInfos, and a non-empty one replaces its contents in place, so
        // the header and chart keep the same list instance. A non-null argument that is not a List
        // changes nothing.
        if (arg instanceof List) {
            List list = (List) arg;
            if (list == null || list.size() == 0) {
                chartInfos.clear();
            } else {
                chartInfos.clear();
                chartInfos.addAll(list);
            }
            // Must come before setData, because it fills todayScore and emotionUrl, which setData
            // renders.
            refreshChartState();
            headHolder.setData(this, chartInfos);
        } else if (arg == null) {
            chartInfos.clear();
            if (hasData && uid.equals(AppUtils.getUid())) {
                titleBar.setRightButton("98",7,this);
                titleBar.setRightClickListener(new XYEmptyViewListener(this));
            }
            headHolder.setData(this, chartInfos);
        }
    }

    /**
     * Both branches load today's score; they differ only in the showToday flag.
     */
    private void refreshChartState() {
        if (pageHelper.isFirstPage()) {
            showToday = true;
            loadTodayScore();
        } else {
            showToday = false;
            loadTodayScore();
        }
    }

    private void loadTodayScore() {
        Date now = new Date();
        // The day is compared only while the chosen month is the current month.
        SimpleDateFormat simpleDateformat =new SimpleDateFormat("dd");
        // "dd" gives the zero-padded day of the month, so "07" parses to 7 for comparison with
        // b.day.
        int day = Integer.parseInt(simpleDateformat.format(now));
        List<FaceChartInfo.FaceBean> faces = null;
        for (int i = 0; i < chartInfos.size(); i++) {
            FaceChartInfo b = chartInfos.get(i);
            if (year == DateFormatter.getYear() && month == DateFormatter.getMonth() && day == b.day) {
                faces = b.list;
                if (faces != null && faces.size() > 0) {
                    // Starting from the lowest value means the first face is always taken.
                    long maxScore = Long.MIN_VALUE;
                    FaceChartInfo.FaceBean bean = null;
                    for (int j = 0; j < faces.size(); j++) {
                        FaceChartInfo.FaceBean face = faces.get(j);
                        // The strict comparison means that among faces with equal top scores the
                        // earliest one wins.
                        if (face.score > maxScore) {
                            bean = face;
                            maxScore = face.score;
                        }
                    }
                    FaceAllActivity.this.todayScore = bean.score;
                    emotionUrl = bean.emotionUrl;
                }

                // Only the first entry for today is used. If its list is empty, faces is non-null
                // but empty, and the empty-state branch below is taken.
                break;
            }
        }
        // Other users' pages keep the right button hidden.
        if (!uid.equals(AppUtils.getUid())) {
            return;
        }
        // With no face for today, the button switches to the empty-state form with
        // TodayEmptyViewListener. Otherwise it shows the share button and share info is requested
        // again.
        if (faces == null || faces.size() == 0) {
            titleBar.setRightButton("98", 7, this);
            titleBar.setRightClickListener(new TodayEmptyViewListener(this));
        } else {
            titleBar.setRightButton(uid,6,this);
            requestShareInfo();
        }
    }

    /**
     * todayScore and emotionUrl are written by loadTodayScore and read by HeadHolder.setData. They
     * stay 0 and null until a face for today is found.
     */
    Bitmap avatarBitmap;
    int todayScore;
    FaceDetailInfo shareInfo;
    String emotionUrl;

    @Override
    protected WebView getWebView() {
        return null;
    }

    @Override
    protected BaseHolder getTopHolder() {
        return null;
    }

    @Override
    protected BaseHolder getHeadHolder() {
        return new HeadHolder();
    }

    @Override
    protected void loadContent() {

    }

    private static final String PAGE_TAG = "FaceOfTheWeekActivity";

    /**
     * 列表头部视图
     */
    public class HeadHolder extends BaseHolder {
        private static final int MSG_CODE = 66;
        @Bind(R.id.iv_bigavatar)
        SimpleDraweeView ivBigavatar;
        @Bind(R.id.iv_iv_bigavatar2)
        ImageView ivIvBigavatar2;
        @Bind(R.id.rl_avatar)
        RelativeLayout rlAvatar;
        @Bind(R.id.pb_ring)
        MagicProgressCircle pbRing;
        @Bind(R.id.iv_smile)
        SimpleDraweeView ivSmile;
        @Bind(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @Bind(R.id.tv_score)
        public TextView tvScore;
        @Bind(R.id.rl_score)
        RelativeLayout rlScore;
        @Bind(R.id.tv_month)
        TextView tvMonth;
        @Bind(R.id.chart)
        LineChart chart;
        @Bind(R.id.item_iv_consultant_tag)
        ImageView itemIvConsultantTag;
        /**
         * Captured once when the holder is created and passed to the date picker when it is built.
         */
        String dateLabel = DateFormatter.getDateString();
        Handler handler = new HeadHandler(this);

        @Override
        public void initView() {
            rootView = (ViewGroup) View.inflate(FaceAllActivity.this, R.layout.header_chart,
                    null);
        }
        @OnClick({R.id.pb_ring, R.id.iv_smile, R.id.rl_score})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pb_ring:
                    break;
                case R.id.iv_smile:
                    break;
                case R.id.rl_score:
                    break;
            }
        }
        @OnClick(R.id.tv_month)
        public void onClick() {
            showDatePicker();
        }
        /**
         * tvScore and chart are used here, so they must already be bound when this constructor
         * body runs.
         */
        public HeadHolder() {
            ViewUtil.applyFont(tvScore);
            ChartUtils.initChart(chart, FaceAllActivity.this, new TextView(FaceAllActivity.this));
        }

        @Override
        public void setData(final Activity activity, Object data) {
            super.setData(activity, data);
            // Year and month are joined with a dot and no padding.
            tvMonth.setText(year + "." + month);
            // The month's day count is passed to ChartUtils along with the entries and hasData.
            int days = DateFormatter.getDaysOfMonth(year, month);
            ChartUtils.setChartData(chart, chartInfos, hasData, days);
            ivAvatar.setImageURI(ImageUrls.getSmallUri(avatarUrl));
            // A fixed default avatar path is replaced by a local drawable, addressed through the
            // resource URI scheme.
            if (avatarUrl.contains("Uploads/Picture/2015-11-27/56583b0d4093f.png")) {
                ivBigavatar.setVisibility(View.VISIBLE);
                ivIvBigavatar2.setVisibility(View.GONE);
                Uri uri = new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.icon_face_topdef))
                        .build();
                ivBigavatar.setImageURI(uri);
            } else {
                String url = ImageUrls.getCachedPath(avatarUrl);
                // When no cached path exists, the bitmap is fetched asynchronously, and the
                // visibility of the two big-avatar views is left unchanged here.
                if (TextUtils.isEmpty(url)) {
                    ImageLoader.loadBitmap(avatarUrl + "?xx=jj", activity, new AvatarBitmapSubscriber());
                } else {
                    ivBigavatar.setVisibility(View.VISIBLE);
                    ivIvBigavatar2.setVisibility(View.GONE);
                    ivBigavatar.setImageURI(Uri.parse(url));
                }
            }

            int score = todayScore;
            // An empty showRole leaves the consultant tag as it already is.
            if (!TextUtils.isEmpty(showRole)) {
                if (DisplayUtils.isConsultant("" + showRole)) {
                    itemIvConsultantTag.setVisibility(View.VISIBLE);
                } else {
                    itemIvConsultantTag.setVisibility(View.GONE);
                }
            }
            tvScore.setText("" + todayScore);
            if (TextUtils.isEmpty(emotionUrl)) {
                ivSmile.setImageURI(Uri.parse("res://com.drarelor.android/2130837751"));
            } else {
                ivSmile.setImageURI(Uri.parse(emotionUrl));
            }


            // A score of 0 sets the ring to 0 at once, and a positive score animates it over 2500
            // ms. A negative score leaves the ring untouched.
            if (todayScore == 0) {
                pbRing.setSmoothPercent(0);
            } else if (todayScore > 0) {
                float percent = computeRingPercent(score);
                pbRing.animatePercent(percent,
                        2500);
            }
            ivAvatar.setOnClickListener(new HeaderGoCenterAdapter(this, activity));
        }

        class AvatarBitmapSubscriber extends BaseBitmapDataSubscriber {
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                com.j.prettylogger.Logger.log(bitmap.toString(), new Object[0]);
                // The pipeline's bitmap is not guaranteed to stay valid after this callback
                // returns, so an immutable ARGB_8888 copy goes to the background task.
                AsyncExecutor.getInstance().execute(new AvatarBitmapRunnable(this, bitmap.copy(Bitmap.Config.ARGB_8888, false)));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        }
        /**
         * Scores above 9990 count 24 times per extra point. A score of 5000 gives 7787.36 /
         * 15574.72 = 0.5. A score of 10000 becomes 9990 + 10·24 = 10230, which gives about 0.836.
         */
        private float computeRingPercent(int score) {
            if (score > 9990) {
                score = 9990 + (score - 9990) * 24;
            }
            return (float) ((score + 2787.36) / 15574.72);
        }

        private void showDatePicker() {
            // The picker is built only on the first call and cached in pickerView; later calls
            // just show it again.
            if (pickerView == null) {
                int startYear = 2016;
                int currentYear = DateFormatter.getYear();
                // The end year is the current year but never below 2017, and the start year stays
                // fixed at 2016.
                int endYear = currentYear >= 2017 ? currentYear : 2017;
                pickerView = new com.bruce.pickerview.a.a_2.a_3(FaceAllActivity.this, new DateSetter(this))
                        .b("选择")
                        .a("取消")
                        .e(16)
                        .f(25)
                        .c(Color.parseColor("#999999"))
                        .d(Color.parseColor("#009900"))
                        .a(startYear)
                        .b(endYear)
                        .c(dateLabel)
                        .a()
                        .b();
            }
            pickerView.a(FaceAllActivity.this);
        }
        com.bruce.pickerview.a.a_2 pickerView;

    }


    @Override
    protected void refresh() {
        super.refresh();
        // After the base refresh, the page helper reloads the list.
        pageHelper.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
