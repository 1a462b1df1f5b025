/*
 * Shows one user's smile scores for a chosen month as a line-chart header above a list, and lets
 * the viewer switch months. initViews reads the user from the intent and starts at today's year
 * and month. createDataSource builds two requests: one for the chosen month's time range and one
 * for the user's list. Results handed to bindData go to handleResult, which refills the shared
 * faceList, derives today's best score and sets the title bar's share action; HeadHolder.onBind
 * then redraws chart, avatar, score and ring. Picking a month in HeadHolder changes year, month
 * and isCurrentMonth and reloads, so the month request recomputes its range.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.github.mikephil.charting.charts.LineChart;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.domain.face.FaceChartInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfoNew;
import com.drarelor.android.kit.domain.face.FaceShareInfoNew;
import com.drarelor.android.kit.holder.FaceChatHolder;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.ChartHelper;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.TypefaceHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MagicProgressCircle;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailDataSource;
import com.drarelor.newpack.image.BitmapLoader;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.RequestConfig;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 展示当月所有的笑值列表，可以切换不同月份查看
 */

public class FaceAllActivity extends BaseDetailActivity {
    private final static String TAG = "FaceOfTheWeekActivity";
    private String uid;//要显示哪个人的头像
    private String nickname;
    private String avatarUrl;
    private String showRole;
    private Bitmap bigAvatar;

    /**
     * Days of the displayed month. handleResult refills this same list object in place, and
     * computeTodayScore and the header chart read it.
     */
    List<FaceChartInfo> faceList;
    /**
     * Today's highest score and its emotion image, both set by computeTodayScore and shown by the
     * header. Neither is reset when a month has no entry for today, so earlier values can remain.
     */
    int maxScore;
    FaceDetailInfo detailInfo;
    String emotionUrl;
    /**
     * Counts failed share-info requests across every call and is never reset. The first three
     * failures in the activity's life each trigger a retry; later failures do not.
     */
    int retryCount;
    boolean hasRecord;
    /**
     * True only while year and month equal today's. computeTodayScore ignores today's entry
     * whenever this is false.
     */
    boolean isCurrentMonth;
    /**
     * Month shown by the page. getParams turns it into monthRange, whose two ends are sent as
     * startTime and endTime.
     */
    private int year;
    private int month;
    private long[] monthRange;


    @Override
    protected void initViews() {
        super.initViews();


        // The uid and avatar extras must be non-null, because uid.equals and avatarUrl.contains
        // dereference them later.
        uid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatar");
        showRole = getIntent().getStringExtra("showRole");

        year = DateTimeUtil.currentYear();
        month = DateTimeUtil.currentMonth();
        isCurrentMonth = true;
        faceList = new ArrayList<>();
        detailInfo = new FaceDetailInfo();

        // Your own page gets a share button and its share data loaded. Another user's page gets
        // their nickname in the title and no share icons.
        if (uid.equals(UiUtils.getSessionKey())) {
            shareTitlebar.setTitle("我的笑值");
            shareTitlebar.setShareInfo(uid, 6, this);
            loadShareInfo();
        } else {
            shareTitlebar.setTitle(nickname + "的笑值");
            shareTitlebar.hideShareIcons();
        }
        footBar.setVisibility(View.GONE);

    }

    /**
     * Always requests the session user's share data, whatever uid the page shows. A positive score
     * copies the reply into detailInfo for sharing; otherwise the button switches to type 7 with
     * "90". A failure retries by calling this method again while retryCount is below 4.
     */
    private void loadShareInfo() {
        Map<String, String> params = new HashMap<String, String>();
        String uid = UiUtils.getSessionKey();
        params.put("uid", uid);
        NetFacade.request("/api/faceSwiping/getShareInfo/v1.json", TAG, params, true,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String resText) {
                        FaceShareInfoNew shareInfo = JsonUtils.fromJson(resText, FaceShareInfoNew.class);
                        if (shareInfo.score > 0) {
                            detailInfo.id = shareInfo.id;
                            detailInfo.emoticon = shareInfo.emoticon;
                            detailInfo.desc = shareInfo.content;
                            detailInfo.overRate = shareInfo.overRate;
                            detailInfo.score = shareInfo.score;
                            shareTitlebar.setShareData(detailInfo);
                        } else {
                            shareTitlebar.setShareInfo("90", 7, FaceAllActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        retryCount++;
                        if (retryCount < 4) {

                            loadShareInfo();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is passed to FaceScoreHelper after the base class has handled it.
        FaceScoreHelper.onFaceResult(requestCode, resultCode, data, this);
    }

    /**
     * This page has no web view, footer item or list decoration, so the base class receives null
     * for each of them.
     */
    @Override
    protected WebView createWebView() {
        return null;
    }

    @Override
    protected ItemBinder createFooterItem() {
        return null;
    }

    @Override
    protected int getShareType() {
        return 6;
    }

    @Override
    protected ItemBinder createHeaderItem() {
        // The header is a HeadHolder; monthConfig returns this same headerItem as its adapter
        // type.
        return new HeadHolder();
    }

    @Override
    protected ListItemSpacing createListDecor() {
        return null;
    }

    @Override
    protected DetailDataSource createDataSource() {
        // Month request: cached, sent as POST, and bound through the header rather than a list
        // row.
        RequestConfig monthConfig = new RequestConfig() {
            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String getUrl() {
                return "/api/faceSwiping/listOfMonth/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", uid);
                // Recomputed on every call from the current year and month, so a reload after the
                // picker changes them asks for the new range. The latest range is kept in
                // monthRange.
                monthRange = DateTimeUtil.getMonthRangeMillis(year, month);

                params.put("startTime", monthRange[0] + "");
                params.put("endTime", monthRange[1] + "");
                return params;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }

            @Override
            public ItemBinder getAdapterType() {
                return headerItem;
            }

            @Override
            public Class getItemClass() {
                return FaceChartInfo.class;
            }

            @Override
            public String parseResponse(JSONObject originObj, String resText) {
                return resText;
            }
        };

        // List request: sends only uid with no time range, and does not override the cache
        // setting. Each call to getAdapterType builds a new FaceChatHolder.
        RequestConfig listConfig = new RequestConfig() {

            @Override
            public String getUrl() {
                return "/api/faceSwiping/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", uid);
                return params;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }


            @Override
            public ItemBinder getAdapterType() {
                return new FaceChatHolder();
            }

            @Override
            public Class getItemClass() {
                return FaceDetailInfoNew.class;
            }

            @Override
            public String parseResponse(JSONObject originObj, String resText) {
                return resText;
            }
        };

        dataSource = new DetailDataSource() {

            @Override
            public RequestConfig[] getHeaders() {
                // The month chart request comes first, then the list request.
                return new RequestConfig[]{monthConfig, listConfig};
            }

            @Override
            public String getTitle() {
                return detailId;
            }

            @Override
            public void bindData(Object data) {
                handleResult(data);
            }

            @Override
            public ShareInfo toShareInfo(Object data) {
                return null;
            }
        };
        return dataSource;
    }

    /**
     * A List result replaces faceList, which may end up empty, then recomputes today's score
     * before the header binds. A null result clears the chart and, only in the current month of
     * the user's own page, turns the share button into a capture action. Any other type is
     * ignored.
     */
    private void handleResult(Object result) {
        if (result instanceof List) {
            List dateList = (List) result;
            if (dateList == null || dateList.size() == 0) {
                faceList.clear();
            } else {
                faceList.clear();
                // Unchecked cast: the elements are assumed to be FaceChartInfo, which is the item
                // class monthConfig declares.
                faceList.addAll((List<FaceChartInfo>) dateList);
            }
            // faceList must be refilled before this call, because computeTodayScore scans it.
            updateChartState();
            headerItem.onBind(this, faceList);
        } else if (result == null) {
            faceList.clear();
            // maxScore and emotionUrl are left unchanged here, so the header keeps showing the
            // last computed score.
            if (isCurrentMonth && uid.equals(UiUtils.getSessionKey())) {
                // On your own page in the current month, the button becomes type 7 with "98", and
                // a click starts face capture instead of sharing.
                shareTitlebar.setShareInfo("98", 7, this);
                shareTitlebar.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaceScoreHelper.extractFaceFeatures(FaceAllActivity.this, false);
                    }
                });
            }
            headerItem.onBind(this, faceList);
        }
    }


    private void updateChartState() {
        // hasRecord follows the list controller's data, not faceList. Both branches recompute
        // today's score.
        if (listController.hasData()) {//有数据
            hasRecord = true;
            computeTodayScore();
        } else {
            hasRecord = false;
            computeTodayScore();
        }
    }

    /**
     * Finds the entry for today's day of the month and keeps its highest score and emotion URL. If
     * today has no entries, the share button starts face capture. Otherwise it shares uid with
     * type 6 and reloads the share info; other users' pages leave the button hidden. maxScore and
     * emotionUrl keep their old values when today is missing.
     */
    private void computeTodayScore() {
        Date now = new Date();
        // The pattern "dd" gives the day of the month with a leading zero, such as "07" on the
        // seventh. That parses to 7, which is compared with FaceChartInfo.day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String day = sdf.format(now);
        int dayOfMonth = Integer.parseInt(day);

        List<FaceChartInfo.FaceBean> todayList = null;
        for (int i = 0, length = faceList.size(); i < length; i++) {
            FaceChartInfo faceScoreItem = faceList.get(i);
            // Only the current month can hold today, so in any other month todayList stays null.
            // The loop stops at the first entry for today, even if that entry's list is empty.
            if (isCurrentMonth && dayOfMonth == faceScoreItem.day) {//说明有 今天的数据
                todayList = faceScoreItem.list;
                if (todayList != null && todayList.size() > 0) {//取得今天的最高值
                    // The search starts at 0 and uses a strict greater-than, so the first of equal
                    // scores wins and entries scoring 0 or less are never chosen. For example,
                    // scores 120, 340, 340 pick the first 340; scores 0 and -3 leave maxFaceBean
                    // null and the fields unchanged.
                    long maxScore = 0;
                    FaceChartInfo.FaceBean maxFaceBean = null;
                    for (int j = 0; j < todayList.size(); j++) {
                        FaceChartInfo.FaceBean fb = todayList.get(j);
                        if (fb.score > maxScore) {
                            maxScore = fb.score;
                            maxFaceBean = fb;

                        }
                    }
                    if (maxFaceBean != null) {
                        this.maxScore = maxFaceBean.score;
                        this.emotionUrl = maxFaceBean.emotionUrl;
                    }
                }
                break;
            }
        }

        // Other users' pages keep the right button hidden.
        if (!uid.equals(UiUtils.getSessionKey())) {
            return;
        }
        // A null todayList also covers past months, so on your own page a past month switches the
        // button to face capture too.
        if (todayList == null || todayList.size() == 0) {
            shareTitlebar.setShareInfo("98", 7, this);
            shareTitlebar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaceScoreHelper.extractFaceFeatures(FaceAllActivity.this, false);
                }
            });
        } else {
            // When today has scores, sharing of type 6 is restored and fresh share text is
            // fetched.
            shareTitlebar.setShareInfo(uid, 6, this);
            loadShareInfo();//加载分享信息
        }
    }


    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResumeAgain() {
        super.onResumeAgain();
        listController.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Header row. It binds chart, avatar, score ring and month label from the activity's fields
     * rather than from the data it is given, and it owns the month picker.
     */
    public class HeadHolder extends ItemBinder {

        /**
         * Has no explicit Looper, so it runs on the thread that builds HeadHolder. It receives
         * blurred avatars posted from the worker pool, hides the drawee view and shows the bitmap
         * in the plain ImageView.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_AVATAR: {
                        final Bitmap newAvatar = (Bitmap)
                                msg.obj;
                        ivBigavatar.setVisibility(View.GONE);
                        ivIvBigavatar2.setVisibility(View.VISIBLE);
                        ivIvBigavatar2.setImageBitmap(newAvatar);
                        bigAvatar = newAvatar;
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        };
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
        UserIdentityAvatarView avatarView;

        @Bind(R.id.tv_score)
        public TextView tvScore;

        @Bind(R.id.rl_score)
        RelativeLayout rlScore;
        @Bind(R.id.tv_month)
        TextView tvMonth;
        /**
         * Date string the picker opens on. It starts as today and becomes the format string of the
         * last accepted pick.
         */
        String currentMonth;


        @Bind(R.id.chart)
        LineChart chart;

        /**
         * Runs after ItemBinder's constructor and the handler initializer. tvScore and chart are
         * used here, so they must already be bound by then.
         */
        public HeadHolder() {
            currentMonth = DateTimeUtil.currentDate();
            TypefaceHelper.applyArialBlack(tvScore);
            ChartHelper.setupChart(chart, FaceAllActivity.this, new TextView(FaceAllActivity.this));
        }

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(FaceAllActivity.this, R.layout.header_chart, null);
        }

        @Override
        public void onBind(Activity activity, Object data) {
            super.onBind(activity, data);

            // The label shows year and month unpadded, such as 2016.5. The chart's x range is the
            // month's day count.
            tvMonth.setText(year + "." + month);
            int mDay = DateTimeUtil.daysInMonth(year, month);
            ChartHelper.setChartData(chart, faceList, isCurrentMonth, mDay);
            avatarView.setAvatar(activity, showRole, uid, avatarUrl, 80);

            // Any avatar URL containing this fixed path gets a local drawable instead of a
            // download.
            if (avatarUrl.contains("Uploads/Picture/2015-11-27/56583b0d4093f.png")) {
                ivBigavatar.setVisibility(View.VISIBLE);
                ivIvBigavatar2.setVisibility(View.GONE);
                Uri uri = new Uri.Builder()
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.icon_face_topdef))
                        .build();
                ivBigavatar.setImageURI(uri);
            } else {
                // A cached copy is shown directly and unblurred. Otherwise the image is fetched,
                // blurred by AvatarSubscriber, and shown in the second view through handler.
                final String path = ImageLoader2.getCachedPath(avatarUrl);
                if (TextUtils.isEmpty(path)) {//下载后做高斯模糊

                    BitmapLoader.load(avatarUrl + "?xx=jj",
                            activity, new AvatarSubscriber());
                } else {
                    ivBigavatar.setVisibility(View.VISIBLE);
                    ivIvBigavatar2.setVisibility(View.GONE);
                    ivBigavatar.setImageURI(Uri.parse(path));
                }

            }
            int score = maxScore;
            tvScore.setText("" + maxScore);
            // When there is no emotion URL, a fixed bundled resource is shown.
            if (TextUtils.isEmpty(emotionUrl)) {
                ivSmile.setImageURI(Uri.parse("res://com.drarelor.android/2130837802"));
            } else {
                ivSmile.setImageURI(Uri.parse(emotionUrl));
            }
            // A score of zero resets the ring at once, and a positive score animates it with
            // duration 2500. A negative score leaves the ring as it was.
            if (maxScore == 0) {
                pbRing.setSmoothPercent(0);
            } else if (maxScore > 0) {
                float process = calculateProgress(score);
                pbRing.setSmoothPercent(process, 2500);
            }
        }

        private static final int MSG_LOAD_AVATAR = 66;


        /**
         * Maps a score to the ring fraction (score + 2787.36) / 15574.72, after multiplying the
         * part above 9990 by 24. For example, 1 gives about 0.179 and 9990 gives about 0.820;
         * 10000 becomes 10230 and gives about 0.836. Raw scores above about 10106.6 yield more
         * than 1.
         */
        private float calculateProgress(int score) {
            if (score > 9990) {//超出9990的部分放大24倍
                score = ((score - 9990) * 24) + 9990;
            }
            double value = score + 2787.36;
            return (float) (value / 15574.72);//插值
        }

        /**
         * Shared click target for pb_ring, iv_smile and rl_score, dispatched by view id.
         */
        @OnClick({R.id.pb_ring, R.id.iv_smile, R.id.rl_score})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_avatar:
                case R.id.pb_ring:
                case R.id.iv_smile:
                    break;
                default:
                    break;
            }
        }

        @OnClick({R.id.tv_month})
        public void onClick() {
            showMonthPicker();
        }

        com.bruce.pickerview.popwindow.DatePickerPopWin pickerView;

        /**
         * Builds the picker once, on first use, and reuses it afterwards. Its year span and start
         * date are fixed at build time, so later changes to currentMonth do not change where it
         * opens.
         */
        private void showMonthPicker() {
            if (pickerView == null) {
                // 选择器的最大年份至少为2017
                int cMonth = DateTimeUtil.currentYear();
                // The upper year bound is the current year, but never below 2017.
                if (cMonth < 2017) {
                    cMonth = 2017;
                }
                pickerView = new com.bruce.pickerview.popwindow.DatePickerPopWin.Builder(FaceAllActivity.this, new com.bruce.pickerview.popwindow.DatePickerPopWin.OnDatePickedListener() {

                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String format) {
                        // Rejects future years, future months of this year and months of 2016
                        // before May, each with a toast. For example, picking 2016.3 fails the
                        // third check.
                        if (year > DateTimeUtil.currentYear()) {
                            ToastUtils.show("还没到这一年呢");
                        } else if (year == DateTimeUtil.currentYear() && month > DateTimeUtil.currentMonth()) {
                            ToastUtils.show("还没到这一个月呢");
                        } else if (year == 2016 && month < 5) {
                            ToastUtils.show("这个功能2016年五月份才发布，你选早了");
                        } else {
                            // An accepted pick always updates currentMonth, but only a different
                            // month changes state and reloads. Picking the month already shown
                            // does nothing else.
                            currentMonth = format;
                            if (!(year == FaceAllActivity.this.year && month == FaceAllActivity.this.month)) {
                                // The callback's year and month parameters shadow the activity
                                // fields, hence the qualified names.
                                FaceAllActivity.this.year = year;
                                FaceAllActivity.this.month = month;
                                if (FaceAllActivity.this.month == DateTimeUtil.currentMonth() && FaceAllActivity.this.year == DateTimeUtil.currentYear()) {//说明是本月的
                                    FaceAllActivity.this.isCurrentMonth = true;
                                } else {
                                    FaceAllActivity.this.isCurrentMonth = false;
                                }
                                tvMonth.setText(year + "." + month);
                                ToastUtils.showDebug("改变月份了：" + year + "." + month);
                                // Reloading re-runs the month request, whose getParams reads the
                                // new year and month.
                                listController.reload();
                            }
                        }
                    }
                }).textConfirm("选择").textCancel("取消").btnTextSize(16).viewTextSize(25).colorCancel(Color.parseColor("#999999")).colorConfirm(Color.parseColor("#009900")).minYear(2016).maxYear(cMonth).dateChose(currentMonth).build();
            }
            pickerView.showPopWin(FaceAllActivity.this);
        }


        /**
         * Receives the downloaded avatar for blurring. On failure nothing changes, and the big
         * avatar stays as it was.
         */
        class AvatarSubscriber extends BaseBitmapDataSubscriber {
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                Logger.log(bitmap.toString(), new Object[0]);
                // The pipeline's bitmap is only valid during this callback, so the worker thread
                // gets a copy.
                final Bitmap source = bitmap.copy(bitmap.getConfig(), false);
                ThreadPools.getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The blur, with radius argument 30, runs on the network pool. Its result
                        // goes back through handler to update the views.
                        Bitmap bmp = ImageLoader2.blur(source, 30);
                        handler.obtainMessage(MSG_LOAD_AVATAR, bmp).sendToTarget();
                    }
                });
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }
    }


}
