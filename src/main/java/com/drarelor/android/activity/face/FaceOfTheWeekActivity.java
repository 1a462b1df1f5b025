/*
 * Shows a user's monthly score chart as the header of a list screen. initContentView reads uid,
 * nickname, avatar, showRole and other extras, then sets the title and share mode by comparing uid
 * with the signed-in user. initData resets the chart state, requests the current month and starts
 * a SearchResultAdapter whose only holder type is HeadHolder. The month callback fills chartInfos,
 * taking each day's emoticon from faceBeans, and rebinds the latest headHolder. HeadHolder is an
 * inner class that reads and writes the activity's year, month, uid, avatar, chartInfos and
 * firstLoad.
 */
package com.drarelor.android.activity.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bruce.pickerview.a.a_2;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.face.FaceChartInfo;
import com.drarelor.android.thread.AsyncExecutor;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.util.ChartUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.kit.view.RoundProgressBarOfBaseColor;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.image.ImageLoader;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.SearchResultAdapter;
import com.drarelor.newpack.net.AjaxCallBack;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.net.JsonResult;
import com.drarelor.newpack.simplelist.ListHeader;
import com.drarelor.newpack.simplelist.SearchListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceOfTheWeekActivity extends BaseActivity{
    private static final String TAG = "FaceOfTheWeekActivity";
    protected MySimpleListview listView;
    protected ShareTitlebarView titleBar;
    String uid;
    @Bind(R.id.share_titlebar)
    ShareTitlebarView shareBar;
    private String nickname;
    private String avatar;
    String overRate;
    private int selfRanking;
    protected LinearLayout container;
    /**
     * Copied from shouldRefresh in initData; onReload refreshes the list only when this is true.
     */
    protected boolean refreshable;
    protected SearchListAdapter pageAdapter;
    protected ListHeader pageInfo;

    protected SearchResultAdapter listAdapter;
    /**
     * The charted month; set to the current month in initData and changed by HeadHolder's picker
     * before each reload.
     */
    int year;
    int month;
    String showRole;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_face_all);
        this.listView = (MySimpleListview) this.findViewById(R.id.lv_mysimplelistview);
        this.titleBar = (ShareTitlebarView) this.findViewById(R.id.title_bar);
        this.container = (LinearLayout) this.findViewById(R.id.LinearLayout);
        uid = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        overRate = getIntent().getStringExtra("overRate");
        selfRanking = getIntent().getIntExtra("selfRanking",0);
        showRole = getIntent().getStringExtra("showRole");
        // The intent must carry "uid", since equals is called on it. The viewer's own page gets
        // the plain title and share type 6; anyone else's page gets the nickname title, visitor
        // mode and type 7.
        if (uid.equals(AppUtils.getUserId())) {
            titleBar.setTitleText("我的笑值");
            titleBar.initShare(uid,6, this);
        } else {
            titleBar.setTitleText(nickname + "的笑值");
            titleBar.setVisitorMode();
            titleBar.initShare(uid, 7, this);
        }

            // These settings act on the inner ListView of MySimpleListview, not on the wrapper
            // itself.
            this.listView.listView.setFastScrollEnabled(false);

                View view  = View.inflate(AppUtils.getContext(), R.layout.layout_footer_blank, null);
                this.listView.listView.addFooterView(view);
        this.listView.listView.setDividerHeight(0);
    }

    protected void onPreLoad() {
    }

    @Override
    protected void initData() {
        // The order matters. onPreLoad runs first. The adapter and page info are built before
        // SearchResultAdapter receives them. The two lists exist before loadMonth's callback
        // clears and fills them.
        this.onPreLoad();
        this.refreshable = this.shouldRefresh();
        this.pageAdapter = this.createAdapter();
        this.pageInfo = this.createPageInfo();
        faceBeans=new ArrayList<>();
        chartInfos=new ArrayList<>();
        // Stays true until the first month response that has a non-empty list.
        firstLoad=true;
        this.year=DateFormatter.getCurrentYear();
        this.month=DateFormatter.getCurrentMonth();
        // The two longs become the startTime and endTime parameters in loadMonth.
        long[] times=DateFormatter.getMonthRange(year,month);
        loadMonth(times);
        // createPageInfo returns null here, so this block runs only in a subclass that overrides
        // it. -1 is MATCH_PARENT for both dimensions. A divider height equal to 5dp leaves the
        // list's own divider setting unchanged.
        if(this.pageInfo != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
            params.leftMargin = this.pageInfo.getHorizontalMargin();
            params.rightMargin = this.pageInfo.getHorizontalMargin();
            params.topMargin = this.pageInfo.getTopMargin();
            this.listView.setLayoutParams(params);
            if(this.pageInfo.getDividerHeight() != AppUtils.dp2px(5)) {
                this.listView.setDividerHeight(this.pageInfo.getDividerHeight());
            }
        }
        // start is called once here; later reloads go through refresh in onReload.
        this.listAdapter = new SearchResultAdapter(this.listView, this, this.pageAdapter, this.pageInfo);
        if(this.listAdapter != null) {
            this.listAdapter.start();
        }
    }

    protected SearchListAdapter createAdapter() {
        // Every holder this adapter makes is a HeadHolder, and each new one replaces headHolder,
        // so the month callback always rebinds the most recent holder. Each holder is bound at
        // once with a null object, which draws whatever chartInfos holds at that moment with the
        // non-first flag.
        return new SearchListAdapter(){

            @Override
            public BaseHolder createHolder(View convertView) {
                headHolder=new FaceOfTheWeekActivity.HeadHolder();
                headHolder.bindHeader(FaceOfTheWeekActivity.this,null);
                return headHolder;
            }

            @Override
            public int getLayoutResId() {
                return 0;
            }



            @Override
            public void getHeaderView(List totalData) {


            }

            @Override
            public void getMoreData(List totalData, JsonArray result) {

            }
        };
    }

    /**
     * faceBeans is the month's emoticon list, indexed by a day's count. chartInfos holds one
     * FaceChartInfo per entry of the response's "list", in response order.
     */
    List<FaceChartInfo.FaceBean> faceBeans;
    List<FaceChartInfo> chartInfos;
    boolean firstLoad;
    /**
     * Requests the data for uid between times[0] and times[1]. Only result code 0 with a non-null
     * body changes any state; every other outcome leaves the chart and header as they are.
     */
    private void loadMonth(long[] times){

        Map<String,String> params=new HashMap<String,String>();
        params.put("uid",uid);
        params.put("startTime", times[0]+"");
        params.put("endTime",times[1]+"");
        ApiClient.request("/api/faceSwiping/listOfMonth/v1.json", TAG,params,true, new AjaxCallBack(){
            @Override
            public void onResult(JsonResult result) {
                if(result.getResultCode()==0){
                    if(result.getResult()!=null){
                        // Cleared before refilling so that months never mix. If "list" is then
                        // empty, chartInfos stays empty and the header is not rebound.
                        chartInfos.clear();
                        JsonObject object=result.getResult().getAsJsonObject();
                        JsonArray faceArray=object.getAsJsonArray("emotionUserEmoticonDtoList");
                        // A missing or empty emoticon array keeps the earlier faceBeans, either
                        // the initial empty list or the one from an earlier month.
                        if(faceArray!=null&&faceArray.size()!=0){
                            faceBeans=new Gson().fromJson(faceArray, new TypeToken<List<FaceChartInfo.FaceBean>>(){}.getType());
                        }
                        JsonArray statisticsArray=object.getAsJsonArray("list");
                        if(statisticsArray!=null&&statisticsArray.size()!=0){
                            for(JsonElement e:statisticsArray){
                                JsonObject statistics=e.getAsJsonObject();
                                FaceChartInfo faceInfo=new Gson().fromJson(statistics.getAsJsonObject("emotionUserImageDto"), FaceChartInfo.class);
                                // count picks the emoticon. 0 means none; otherwise count is
                                // 1-based into faceBeans, so count 3 takes faceBeans.get(2).
                                int count=statistics.get("count").getAsInt();
                                if(count==0){
                                    faceInfo.emoticon=null;
                                }else{
                                    faceInfo.emoticon=faceBeans.get(count-1);
                                }
                                chartInfos.add(faceInfo);
                            }
                            // headHolder is still null if the adapter has not created it yet. The
                            // data then stays in chartInfos, and the holder draws it when
                            // createHolder binds it.
                            if(headHolder!=null){
                                // Passes "firstin" only on the first filled response, which
                                // bindHeader turns into the true flag of setChartData; later
                                // months pass "" and get false.
                                headHolder.bindHeader(FaceOfTheWeekActivity.this,firstLoad?"firstin":"");
                            }
                            if (firstLoad){
                                firstLoad=false;
                            }
                        }
                    }
                }

            }
        });
    }



    protected ListHeader createPageInfo() {
        return null;
    }

    protected boolean shouldRefresh() {
        return true;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onReload() {
        super.onReload();
        if(this.listAdapter != null && this.refreshable) {
            this.listAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    HeadHolder headHolder;
    /**
     * The list header: month label, line chart, the large avatar in two forms, and the score
     * views. Being an inner class, it reads the activity's year, month, chartInfos and avatar
     * directly, so every bind reflects their current values.
     */
    public class HeadHolder extends BaseHolder {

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
        RoundProgressBarOfBaseColor pbRing;
        @Bind(R.id.iv_smile)
        SimpleDraweeView ivSmile;
        @Bind(R.id.iv_avatar)
        SimpleDraweeView ivAvatar;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.rl_score)
        RelativeLayout rlScore;
        /**
         * Captured when the holder is built and handed to the picker; it is not updated when
         * another year is chosen.
         */
        String dateText=DateFormatter.getCurrentDate();
        // message that reloads the chart after another month was picked
        private static final int REQUEST_CODE = 66;
        a_2 picker;

        /**
         * The constructor sets up the chart and writes the label once; bindHeader rewrites the
         * label on every call.
         */
        public HeadHolder(){
            super();
            ChartUtils.initChart(chart,FaceOfTheWeekActivity.this,new TextView(FaceOfTheWeekActivity.this));
            tvMonth.setText(year+"."+month);
        }

        @Override
        public void refreshHeader() {
            // rootView becomes the inflated header_chart layout, which contains the ids bound to
            // this holder's fields.
            rootView = (ViewGroup) View.inflate(FaceOfTheWeekActivity.this, R.layout.header_chart, null);
        }

        @Override
        public void bindHeader(final Activity activity, Object object) {
            super.bindHeader(activity, object);
            // The label joins year and month with a dot and no zero padding, so month 3 ends in
            // ".3".
            tvMonth.setText(year+"."+month);

            // setChartData receives the day count of the charted month along with the first-load
            // flag taken from object.
            int days=DateFormatter.getDaysOfMonth(year,month);
            if(object instanceof String && ("firstin".equals(((String) object)))){
                ChartUtils.setChartData(chart,chartInfos,true,days);
            }else{
                ChartUtils.setChartData(chart,chartInfos,false,days);
            }

            iv_avatar.setImageURI(ImageUrls.getThumbUri(avatar));
            String effectUrl=ImageUrls.getEffectUrl(avatar);
            // With no effect URL, the avatar bitmap is loaded and AvatarSubscriber later shows a
            // rounded copy in ivIvBigavatar2. With an effect URL, ivBigavatar shows that image and
            // ivIvBigavatar2 is hidden.
            if(TextUtils.isEmpty(effectUrl)){
                ImageLoader.loadBitmap(avatar,activity,new AvatarSubscriber());

            }else{
                ivBigavatar.setVisibility(View.VISIBLE);
                ivIvBigavatar2.setVisibility(View.GONE);
                ivBigavatar.setImageURI(Uri.parse(effectUrl));
            }
            // A new listener is set on each bind; it reads showRole and uid from the activity at
            // click time.
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvatarLoader.openUserPage(activity,showRole+"",uid);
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


        /**
         * Builds the picker on first use and reuses it afterwards. Its listener stores the choice
         * by writing the activity's year and month.
         */
        private void showPicker(){
            if(picker==null){
                AdapterView.OnItemSelectedListener listener=new AdapterView.OnItemSelectedListener() {

                    @Override
                   public void onItemSelected(AdapterView<?> parent, View view,
                                              int position, long id) {
                        // Positions count from 2016: position 0 gives 2016 and position 3 gives
                        // 2019. The current year charts the current month; any earlier year charts
                        // month 12.
                        year=(position+2016);
                        int currentY = DateFormatter.getCurrentYear();
                        if((year)==currentY){
                            int currentM = DateFormatter.getCurrentMonth();
                            month=(currentM);
                        }else {
                            month=(12);
                        }
                        // 66 equals REQUEST_CODE, which the handler checks, so the reload runs
                        // from the handler's message queue rather than inside the listener.
                        handler.sendEmptyMessage(66);
                    }

                  @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
                };
                // The picker's upper year is the current year, but never lower than 2017.
                int currentY = DateFormatter.getCurrentYear();
                int y = 2017;
                if (currentY >= 2017){
                    y = currentY;
                }
                picker=new a_2.a_3(FaceOfTheWeekActivity.this,listener)
                        .b("选择").a("取消").e(16)
                        .f(25).c(Color.parseColor("#999999")).d(Color.parseColor("#009900"))
                        .a(2016)
                        .b(y)
                        .c(dateText)
                        .a().b();
            }
            picker.a(FaceOfTheWeekActivity.this);
        }

        /**
         * Handler() binds to the looper of the thread that builds the holder. On REQUEST_CODE it
         * updates the label and requests the newly chosen month's range.
         */
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==REQUEST_CODE){
                    tvMonth.setText(year+"."+month);
                    long[] newtimes=DateFormatter.getMonthRange(year,month);
                    loadMonth(newtimes);
                }
            }
        };





        /**
         * Receives the decoded avatar from ImageLoader.loadBitmap and switches the large avatar to
         * a circular drawable.
         */
        class AvatarSubscriber extends BaseBitmapDataSubscriber{
            @Override
            protected void onNewResultImpl(final Bitmap bitmap) {
                com.j.prettylogger.Logger.log(bitmap.toString(), new Object[0]);
                // The pipeline only guarantees the bitmap during this callback, so an immutable
                // ARGB_8888 copy is taken before it goes to another thread.
                final Bitmap avatarBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(
                                FaceOfTheWeekActivity.this.getResources(), avatarBitmap);
                        // A corner radius of half the height turns a square bitmap into a circle:
                        // a 200-pixel-tall bitmap gets radius 100.
                        dr.setCornerRadius(avatarBitmap.getHeight() / 2);
                        dr.setAntiAlias(true);

                        // View changes go back to the UI thread. ivIvBigavatar2 becomes visible
                        // and ivBigavatar is hidden, the reverse of the effect-URL branch.
                        FaceOfTheWeekActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv_avatar.setImageURI(ImageUrls.getThumbUri(avatar));
                                ivIvBigavatar2.setImageDrawable(dr);
                                ivIvBigavatar2.setVisibility(View.VISIBLE);
                                ivBigavatar.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
            /**
             * On failure nothing changes, so the two avatar views keep the visibility set by
             * earlier binds.
             */
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }

        }
    }
}
