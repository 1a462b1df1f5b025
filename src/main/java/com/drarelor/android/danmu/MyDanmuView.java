/*
 * Shows bullet comments for one video by driving a MyNewDanmuView from the danmaku library. It
 * registers for sticky EventBus events and acts on comment, start, pause, send and release events
 * only when their id equals videoId, while refresh events reload unconditionally. loadDanmu builds
 * the library context once, reads the video's comment file from DanmuUtils into a parser and hands
 * both to the inner view. showComment adds single items, and DanmuStuffer paints a rounded
 * background behind spanned text. Sending a comment runs on AsyncExecutor through SendCommentTask.
 */
package com.drarelor.android.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.event.danmu.DanmuCommentsEvent;
import com.drarelor.android.event.danmu.DanmuPauseEvent;
import com.drarelor.android.event.danmu.DanmuRefreshEvent;
import com.drarelor.android.event.danmu.DanmuReleaseEvent;
import com.drarelor.android.event.danmu.DanmuSeekEvent;
import com.drarelor.android.event.danmu.DanmuSendEvent;
import com.drarelor.android.event.danmu.DanmuStartEvent;
import com.drarelor.android.thread.AsyncExecutor;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.newpack.image.ImageUrls;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 吐槽弹幕
 */
public class MyDanmuView extends BaseCustomView {
    private static final int COLOR_TRANSLUCENT_BLACK = 0xB2000000;// 半透明黑色
    private static final int COLOR_ORANGE = 0xFFFF815A;//橙色

    private static final int COLOR_HIGHLIGHT = 0xFFFF5A93;// 橙色
    private static final boolean SHOW_SHADOW = true;

    /**
     * These static sizes and colours are computed once, when the class is first loaded, through
     * AppUtils.
     */
    public static final float TEXT_SIZE = AppUtils.dpToPxFloat(13);
    public static final int PADDING = AppUtils.dpToPx(10);

    public static final int BACKGROUND_COLOR = AppUtils.getColorRes(R.color.white_trans20);//背景颜色的值
    public static final int BASE_COLOR = AppUtils.getColorRes(R.color.base);//默认颜色
    public static final int COLOR_BLACK=0xff000000;//黑色
    private int normalTextSize = 18;// sp

    private int highlightTextSize = 18;// sp

    private float strokeWidth = 10;// 描边圆环的宽度

    private int maxLines = 8;// 最大显示行数

    /**
     * LINE_SPACING is declared further down, but static fields are set during class initialisation
     * before any instance field, so this gets the dp value, not 0.
     */
    private int lineSpacingPx = LINE_SPACING;// 行距

    private int verticalGap= AppUtils.dpToPx(3);//弹幕上交流的竖直间距

    private int cornerRadius = 51;// 弹幕背景的圆角半径

    private int horizontalMargin = AppUtils.dpToPx(25);// 弹幕背景左侧的偏移

    public static final float SPEED_FACTOR = 2.5F;

    public static final int LINE_SPACING = AppUtils.dpToPx(2);

    public static final int DEFAULT_MAX_LINE = 7;

    /**
     * TYPE_SCROLL is the key 1 used in both the max-lines map and the overlap map built in
     * loadDanmu.
     */
    private final int TYPE_SCROLL = 1;

    private final int TYPE_FIXED = 2;

    boolean isAutoPlay;

    String label;

    /**
     * Zero means not yet assigned, and the first DanmuStartEvent then adopts its id. Every
     * id-filtered handler compares against this value.
     */
    private int videoId;

    boolean isInited;

    long currentTime=0;
    Timer timer=new Timer();

    List<TucaoCommentInfo> commentInfos;

    public void setCommentInfos(List<TucaoCommentInfo> commentInfos) {
        this.commentInfos = commentInfos;
    }

    MyNewDanmuView danmakuView;

    master.flame.danmaku.b.b.a.c_2 danmakuContext;//弹幕view的context类
    boolean isInActivity;//判断弹幕是否在activity内

    private master.flame.danmaku.b.b.a.b_2.a_2 cacheStuffer;//图文混排需要

    @Override
    protected void onInit(Context context) {

    }

    public MyDanmuView(Context context) {
        super(context);
        // Each constructor creates the cache stuffer, because loadDanmu passes it into the context
        // together with a new DanmuStuffer.
        cacheStuffer=new DanmuCacheStuffer(this);
    }

    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cacheStuffer=new DanmuCacheStuffer(this);
    }

    @Override
    protected void onInitAttrs(Context context, AttributeSet attributeSet) {

    }

    public void init(String label, int videoId, boolean isAutoPlay) {
        this.videoId = videoId;
        ToastUtils.show("初始化id:"+videoId);
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    protected void initView() {
        contentView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_danmu, null);
        danmakuView = (MyNewDanmuView) contentView.findViewById(R.id.sv_danmaku);
        // Sticky registration also delivers the latest sticky event of each subscribed type at
        // once, so comments or a start posted before this view existed still reach it.
        EventBus.getDefault().registerSticky(this);
        isInited = true;

        //当点击弹幕view时
        danmakuView.setOnTouchListener(new DanmakuTouchListener(this));

        contentView.setOnTouchListener(new DanmuViewTouchListener(this));

    }

    public void onEventMainThread(DanmuCommentsEvent event) {
        if (event.id != videoId) {
            ToastUtils.show("id 不一致!: event id" + event.id+"---this.id:"+videoId);
        } else {
            ToastUtils.show("id 一致!:"+event.id);
            commentInfos = event.comments;
            // Comments are stored even when no load follows; a load runs only while the inner view
            // exists and its a() check returns false.
            if (danmakuView != null && !danmakuView.a()) {
                loadDanmu();
            }
        }
    }

    /**
     * 加载弹幕的方法
     */
    public void start() {
        loadDanmu();
    }

    /**
     * 暂停弹幕
     */
    public void pause() {
        danmakuView.h();
    }

    public void onEventMainThread(DanmuPauseEvent event) {
        if (event.id == videoId) {
            if(danmakuView != null && danmakuView.a()){
                // The position is read before f() is called, and only when the inner view exists
                // and a() is true.
                currentTime=danmakuView.getCurrentTime();
                danmakuView.f();
            }

        }
    }

    /**
     *收到加载弹幕的事件
     */
    public void onEventMainThread(DanmuStartEvent event) {
        // Example: with videoId 0 and an event id of 42, videoId becomes 42, the ids then match
        // and start() loads the comments.
        if(videoId==0){
            this.videoId=event.id;
        }
        if(event.id == videoId){
            start();
        }
    }
    public void onEventMainThread(DanmuSeekEvent event) {
    }


    /**
     * 展示一条吐槽
     * @param comment
     * @param duration
     * @param currentPosition
     */
    private void showComment(TucaoCommentInfo comment, int duration, int currentPosition) {
        // Comments that are null or have empty content are dropped first; past this point
        // comment.user must be non-null.
        if (comment == null || !StringUtils.isNotEmpty(comment.content)) {
            return;
        }
        String nickName = comment.user.nickname;
        String content = comment.content;
        String userComment = DanmuUtils.formatText(nickName, content);

        String userCommentStr=comment.user.nickname+" : "+comment.content;

        // If the context hands back no item, or the inner view has been released, nothing is
        // shown.
        master.flame.danmaku.b.b.c_2 danmaku = danmakuContext.t.a(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.m =new SpannableStringBuilder(userComment);
        danmaku.x = LINE_SPACING;
        danmaku.y=1;
        danmaku.G = true;
        // The comment duration is stretched by SPEED_FACTOR and multiplied by 1000: a duration of
        // 4 gives 4 × 2.5 × 1000 = 10000.
        danmaku.l = (long) (duration * SPEED_FACTOR* 1000);
        danmaku.v = TEXT_SIZE;
        danmaku.J=comment.user.avatar;
        // API 19 and above get plain black text; older versions take the colour from
        // DanmuUtils.getDefaultTextColor.
        if (Build.VERSION.SDK_INT >= 19) {
            danmaku.q = COLOR_BLACK;
        } else {
            danmaku.q = (int) DanmuUtils.getDefaultTextColor();

        }

        danmakuView.a(danmaku);
    }


    /**
     * 发弹幕
     * @param sendDanmakuEvent
     */
    public void onEventMainThread(DanmuSendEvent sendDanmakuEvent) {
        if (sendDanmakuEvent.id == videoId) {
            sendComment(true, sendDanmakuEvent.content, sendDanmakuEvent.sender);
        }
    }


    /**
     * 接收到刷新弹幕事件
     * @param event
     */
    public void onEventMainThread(DanmuRefreshEvent event) {
        // Unlike the other handlers this one does not compare ids, so every registered instance
        // reloads.
        loadDanmu();//重新加载弹幕
    }

    /**
     * 收到释放弹幕的事件
     * @param event
     */
    public void onEventMainThread(DanmuReleaseEvent event) {
        if (event.id == videoId) {
            if (danmakuView != null ) {
                danmakuView.i();
                // After release the field is null. The event handlers check for that, but pause,
                // resume, pauseDanmu, togglePlay and release call it directly and need it
                // non-null.
                danmakuView = null;
            }
        }
    }


    public void setIsInActivity(boolean isInActivity){
        this.isInActivity=isInActivity;
    }

    /**
     * 继续
     */
    public void resume() {
        if (danmakuView.a()) {
            danmakuView.g();
        }
    }

    /**
     * 暂停
     */
    public void pauseDanmu() {
        danmakuView.h();
    }

    /**
     * 播放或者暂停弹幕
     */
    public void togglePlay() {
        // When a() is true, b() picks between h() and e(); otherwise the comments are loaded now
        // and LoadDanmuTask is posted to run 2000 ms later.
        if (danmakuView.a()) {
            if (danmakuView.b()) {
                danmakuView.h();
            } else {
                danmakuView.e();
            }
        }else{
            loadDanmu();
            AppUtils.postDelayed(new LoadDanmuTask(this), 2000);
        }
    }


    public void release() {
       if(danmakuView.a()){
           danmakuView.q();
           danmakuView.f();
           danmakuView.i();
       }
    }

    /**
     * 发送当前用户的吐槽
     * @param isOwn
     * @param comment
     * @param name
     */
    private void sendComment(boolean isOwn, String comment, String name) {
        // The work runs on AsyncExecutor rather than the calling thread; SendCommentTask receives
        // this view and the three arguments.
        AsyncExecutor.getInstance().execute(new SendCommentTask(this,comment,isOwn,name));
    }


    /**
     * 加载弹幕
     */
    private void loadDanmu() {
            isInited = true;
            // The setup below runs only while danmakuContext is null, so later calls keep the
            // first configuration.
            if (danmakuContext == null) {
                HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
                maxLinesPair.put(TYPE_SCROLL, DEFAULT_MAX_LINE);

                HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
                overlappingEnablePair.put(TYPE_SCROLL, true);
                overlappingEnablePair.put(5, true);

                danmakuContext = master.flame.danmaku.b.b.a.c_2.a();
                danmakuContext
                        .a(2,new float[]{3.0f})
                        .h(false)
                        .c(3.0F)
                        .b(1.2F)
                        .a(new DanmuStuffer(), this.cacheStuffer)
                        .a(maxLinesPair)
                        .c(overlappingEnablePair);
            }
            if (danmakuView != null) {
                try {
                    File danmuFile = DanmuUtils.getDanmuFile(videoId);

                    // When the file is missing, or opening it throws, danmakuParser keeps its
                    // value from an earlier call, so an older parser may be reused. If there was
                    // none, it stays null and only a toast is shown.
                    if(danmuFile.exists()){
                        danmakuParser = createParser(new FileInputStream(danmuFile));
                    }else{
                        ToastUtils.show("file not exist:"+danmuFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(danmakuParser==null){
                    ToastUtils.show("mParser 为空!");
                }else{
                    danmakuView.setCallback(new DanmuDrawCallback(this));
                    danmakuView.setOnDanmakuClickListener(new DanmakuClickListener(this));
                    danmakuView.a(danmakuParser, danmakuContext);
                    danmakuView.b(false);

                    danmakuView.a(true);

                    danmakuView.setOnClickListener(new DanmuViewClickListener(this));


                }


            }


    }

    /**
     * Kept across loadDanmu calls; it is set only from createParser, when the comment file exists
     * and opens.
     */
    private master.flame.danmaku.b.c.a_2 danmakuParser;


    /**
     * 创建一个图文混合的spannableStringbuilder
     * @param drawable
     * @return
     */
    private SpannableStringBuilder createImageSpan(Drawable drawable){
        // The six-character placeholder "bitmap" is fully covered by the ImageSpan, so the
        // drawable replaces it; the background span then covers the placeholder and the appended
        // text.
        String text="bitmap";
        SpannableStringBuilder  spannnableStringBuilder=new SpannableStringBuilder(text);
        ImageSpan imageSpan=new ImageSpan(drawable);
        spannnableStringBuilder.setSpan(imageSpan,0,text.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannnableStringBuilder.append("图文混排");
        BackgroundColorSpan backgroundColorSpan=new BackgroundColorSpan(Color.parseColor("#8A2233B1"));
        spannnableStringBuilder.setSpan(backgroundColorSpan,0,spannnableStringBuilder.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannnableStringBuilder;
    }


    /**
     * arr must hold at least three entries, in this order: image url, nickname and comment text.
     */
    public static SpannableStringBuilder buildSpannable(String[] arr) {
        String imgUrl=arr[0];
        final String name = arr[1] + " : ";
        final String comment = arr[2];
        String text1 = "  ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text1);

        // Starts the avatar request through ImageUrls with an ImageLoadCallback; the returned text
        // itself holds only two spaces, the name and the comment.
        ImageUrls.load(imgUrl, new ImageLoadCallback());//先请求下来

        ssb.append(name);
        ssb.append(comment);
        int start = 0;
        int end = 0;
        start += text1.length();//起点加上偏移的长度

        end += text1.length();//设置终点
        // The green span starts after the two leading spaces and covers the name plus " : ". For
        // the name "Ann" it runs from 2 to 8.
        ssb.setSpan(new ForegroundColorSpan(Color.GREEN), start, end + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }







    //加载一个弹幕的输入流到mParser中, 然后返回, 用来创建danmakuView
    private master.flame.danmaku.b.c.a_2 createParser(InputStream stream) {
        // A null stream yields an EmptyDanmakuParser rather than null.
        if(stream == null){
            ToastUtils.show("stream == null");
            return new EmptyDanmakuParser(this);
        }else{
            master.flame.danmaku.b.a.a_2 loader = master.flame.danmaku.b.a.a.c_2.a(master.flame.danmaku.b.a.a.c_2.a);
            try {
                // A load failure is only reported by a stack trace and a toast; a parser is still
                // built from loader.a() afterwards.
                loader.a(stream);
            } catch (master.flame.danmaku.b.a.b_2 e) {
                e.printStackTrace();
                ToastUtils.show("loader.load(stream) exception!");
            }

            master.flame.danmaku.b.c.a_2 parser =new DanmuParser();
            parser.a(loader.a());
            return parser;
        }

    }

    private class DanmuStuffer extends master.flame.danmaku.b.b.a.j {

        final Paint paint = new Paint();
        @Override
        public void a(master.flame.danmaku.b.b.c_2 danmaku, TextPaint paint, boolean fromworkerthread) {
            super.a(danmaku, paint, fromworkerthread);
        }

        @Override
        public void a(master.flame.danmaku.b.b.c_2 danmaku, Canvas canvas, float left, float top) {
            // Only items whose text is Spanned get the background.
            if (danmaku.m instanceof Spanned) {

                //对弹幕的背景进行设置
                paint.setAntiAlias(true);
                paint.setColor(BACKGROUND_COLOR);

                danmaku.m.toString();

                Logger.debug("danmaku.paintWidth:"+danmaku.z+"-----danmaku.txt:"+danmaku.m.toString(),new Object[0]);
                // The rectangle starts horizontalMargin to the right of left and is inset by
                // lineSpacingPx at both top and bottom; the item's z and A values set its right
                // and bottom edges.
                canvas.drawRoundRect(new RectF(left + horizontalMargin, top + lineSpacingPx,left + danmaku.z, top + danmaku.A - lineSpacingPx), cornerRadius, cornerRadius, paint);

            }
        }

        /**
         * The body is empty and does not call super, so this hook draws nothing.
         */
        @Override
        public void a(master.flame.danmaku.b.b.c_2 danmaku, String lineText,
                      Canvas canvas, float left, float top, Paint paint) {
            }
        }


}
