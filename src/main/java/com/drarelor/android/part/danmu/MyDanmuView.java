/*
 * A custom view that hosts a MyNewDanmuView and drives it from EventBus events, each matched
 * against sourceId. loadDanmaku builds the DanmakuContext once, creates a parser from the danmaku
 * file for sourceId, installs callbacks, and then calls prepare. When the view is ready,
 * prepared() turns commentInfos into timed danmaku. Text sent through events goes to a background
 * pool, and from there to sendDanmakuInternal. Avatar spans are added through loadAvatarSpan,
 * either directly after a send or from the cache proxy whenever Spanned text is about to be drawn.
 * The isPlaying flag is shared by these callbacks: loadDanmaku sets it to true and drawingFinished
 * sets it to false. The avatarLoaded set makes sure each danmaku object is fetched at most once.
 */
package com.drarelor.android.part.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;
import com.drarelor.android.kit.event.danmu.DanmuPauseEvent;
import com.drarelor.android.kit.event.danmu.DanmuReleaseEvent;
import com.drarelor.android.kit.event.danmu.DanmuReloadEvent;
import com.drarelor.android.kit.event.danmu.DanmuResumeEvent;
import com.drarelor.android.kit.event.danmu.DanmuSendEvent;
import com.drarelor.android.kit.event.danmu.DanmuStartEvent;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class MyDanmuView extends BaseCustomView {


    /**
     * Given in pixels after sp conversion, and used as the text size for comment and sent danmaku
     * alike.
     */
    public static final float TEXT_SIZE = UiUtils.sp2px(13.0F);
    /**
     * Pixel width added to paintWidth once an avatar has loaded; AvatarImageSpan also uses it as
     * its starting radius.
     */
    public static final int AVATAR_MARGIN = UiUtils.dp2px(10);

    public static final int BACKGROUND_COLOR = UiUtils.getColor(R.color.white_trans20);
    public static final int NICKNAME_COLOR = UiUtils.getColor(R.color.base);
    public static final int PADDING = UiUtils.dp2px(2);

    /**
     * A value of 0 means no id has been assigned yet; DanmuStartEvent then adopts the event's id.
     * Every handler except the reload one ignores events carrying a different id.
     */
    private int sourceId;
    private int textSize = 18;
    private int textSizeLarge = 18;

    private float shadowRadius = 10;
    private int maxLines = 8;
    /**
     * This padding, leftInset and cornerRadius shape the rounded background drawn by
     * DanmuBackgroundDrawer.
     */
    private int verticalPadding = PADDING;
    private int strokeWidth = UiUtils.dp2px(3);
    /**
     * A raw pixel value, not converted from dp, used as both the x and the y corner radius.
     */
    private int cornerRadius = 51;
    private int leftInset = UiUtils.dp2px(25);
    MyNewDanmuView danmuView;
    private static final int HIGHLIGHT_COLOR = 0xFFFF5A93;
    private static final int SHADOW_COLOR = 0xFFFF815A;
    private static final int OUTLINE_COLOR = 0xB2000000;
    private static final boolean DEBUG_FLAG = true;
    public static final int BLACK_COLOR = 0xFF000000;
    /**
     * JsonDanmakuParser skips entries of this type.
     */
    public static final int DANMU_TYPE_TEXT = 7;
    private boolean autoPlay;
    /**
     * Shared between loadDanmaku, the draw callbacks and the cache proxy; avatar and comment work
     * only runs while it is true.
     */
    private boolean isPlaying;

    private List<TucaoCommentInfo> commentInfos;
    /**
     * Used at once as the danmaku type passed to the factory, as the priority, and as a key in the
     * overlap map.
     */
    private final int TYPE_LEFT = 1;
    private final int TYPE_TOP = 2;
    /**
     * Comment i appears at i * 2.5 seconds, so index 3 starts at 7500 ms.
     */
    public static final float TIME_SCALE = 2.5f;


    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    String label;
    boolean inActivity;
    Timer timer = new Timer();
    /**
     * Keys are weak, so entries vanish once their danmaku is collected. The set is synchronized
     * because sends run on a background pool and prepareDrawing can be called from a worker
     * thread. add returns false for a danmaku already present, and that blocks a second avatar
     * fetch.
     */
    private final Set<master.flame.danmaku.danmaku.model.BaseDanmaku> avatarLoaded = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<master.flame.danmaku.danmaku.model.BaseDanmaku, Boolean>()));
    /**
     * Assigned only when the danmaku file exists, so a later load with a missing file reuses the
     * previous parser.
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser parser;

    public MyDanmuView(Context context) {
        super(context);
    }

    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommentInfos(List<TucaoCommentInfo> commentInfos) {
        this.commentInfos = commentInfos;
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }


    public void initialize(String label, int id, boolean autoPlay) {
        this.sourceId = id;

        ToastUtils.showDebug("初始化id:" + id);
        this.autoPlay = autoPlay;
    }

    @Override
    protected void initChildViews() {
        // The layout is inflated without a parent. The view with id sv_danmaku has to be a
        // MyNewDanmuView, or the cast fails.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_danmu, null);
        danmuView = (MyNewDanmuView) container.findViewById(R.id.sv_danmaku);
        // With sticky registration, a DanmuCommentsEvent posted before this view existed is
        // delivered right away.
        EventBus.getDefault().registerSticky(this);

        isPlaying = true;

        // Both listeners return false, so touches are never consumed here.
        danmuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Comments are kept only when the event id matches sourceId. A load starts here only while
     * danmuView.isPrepared() is false, so an already running view is not reloaded.
     */
    public void onEventMainThread(DanmuCommentsEvent event) {
        if (event.id != sourceId) {
            ToastUtils.showDebug("id 不一致!: event id" + event.id + "---this.id:" + sourceId);
        } else {
            ToastUtils.showDebug("id 一致!:" + event.id);
            this.commentInfos = event.commentInfos;
            if (danmuView != null && !danmuView.isPrepared()) {
                loadDanmaku();

            }
        }
    }

    public void startDanmaku() {
        loadDanmaku();
    }

    public void resumeDanmaku() {
        danmuView.resume();
    }

    public void pause() {
        danmuView.pause();
    }

    /**
     * The current time is saved into lastPosition before stop() is called, so the position comes from
     * the view before that call.
     */
    public void onEventMainThread(DanmuPauseEvent event) {
        if (event.id == sourceId) {
            if (danmuView != null && danmuView.isPrepared()) {
                lastPosition = danmuView.getCurrentTime();
                danmuView.stop();
            }
        }
    }

    /**
     * The first start event claims a view that has no id yet.
     */
    public void onEventMainThread(DanmuStartEvent event) {
        if (sourceId == 0) {
            sourceId = event.id;
        }

        if (event.id == sourceId) {
            startDanmaku();
        }

    }

    /**
     * Holds the playback time captured by the pause event just before stop() is called.
     */
    long lastPosition = 0;

    public void onEventMainThread(DanmuResumeEvent event) {
    }

    //添加吐槽弹幕
    private void addCommentDanmu(TucaoCommentInfo commentInfo, int i, int count) {
        // Comments are added only from the prepared() callback set in loadDanmaku, which runs after
        // danmakuContext has been created there.
        if (commentInfo == null) {
            return;
        }

        // Content that fails the illegal-character check is dropped.
        if (StringUtils.containsIllegalChar(commentInfo.content)) {
            return;
        }
        String comment = DanmuUtils.formatCommentLine(commentInfo.user.nickname, commentInfo.content);

        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(TYPE_LEFT);
        if (danmaku == null || danmuView == null) {
            return;
        }

        // The text is a SpannableStringBuilder, so it counts as Spanned. The cache proxy therefore
        // calls loadAvatarSpan for it when it is about to be drawn, using the URL stored in
        // userHash.
        danmaku.text = new SpannableStringBuilder(comment);
        danmaku.padding = PADDING;
        danmaku.priority = TYPE_LEFT;
        danmaku.isLive = true;
        danmaku.time = (long) (i * TIME_SCALE * 1000f);
        danmaku.textSize = TEXT_SIZE;
        danmaku.userHash = commentInfo.user.avatar;
        // From API 19 on, comment text is black; below that the color comes from
        // DanmuUtils.randomPoolId() cast to int.
        if (Build.VERSION.SDK_INT >= 19) {
            danmaku.textColor = BLACK_COLOR;
        } else {
            danmaku.textColor = (int) DanmuUtils.randomPoolId();
        }
        danmuView.addDanmaku(danmaku);

    }

    /**
     * Text sent through this event is always marked as self (isLive = true).
     */
    public void onEventMainThread(DanmuSendEvent event) {
        if (event.id == sourceId) {
            sendDanmaku(true, event.text, event.avatarUrl);
        }
    }


    /**
     * This handler does not check the id, so every registered view reloads on this event.
     */
    public void onEventMainThread(DanmuReloadEvent event) {
        loadDanmaku();
    }

    public void onEventMainThread(DanmuReleaseEvent event) {
        if (event.id == sourceId) {
            if (danmuView != null) {
                danmuView.release();
                // Clearing the field makes later null checks skip work, which also stops the retry
                // scheduled by toggleDanmaku.
                danmuView = null;
            }
        }
    }


    public void setIsInActivity(boolean isInActivity) {
        this.inActivity = isInActivity;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void hideDanmaku() {
        if (danmuView.isPrepared()) {
            danmuView.hide();
        }
    }

    public void showDanmaku() {
        // Showing is done with resume(), the same call resumeDanmaku makes.
        danmuView.resume();
    }

    /**
     * When danmuView.isPrepared() is false, this loads and then calls itself again after 2000 ms. The retry
     * repeats every 2 s for as long as isPrepared() stays false, a parser exists and the view is not released.
     */
    public void toggleDanmaku() {
        if (danmuView.isPrepared()) {
            if (danmuView.isPaused()) {
                danmuView.resume();
            } else {
                danmuView.pause();
            }
        } else {
            loadDanmaku();
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (danmuView != null && parser != null) {
                        toggleDanmaku();
                    }
                }
            }, 2000);

        }
    }

    /**
     * Does nothing unless danmuView.isPrepared() is true. The calls run in the order removeAllDanmakus(true), stop(), release().
     */
    public void releaseDanmaku() {
        if (danmuView.isPrepared()) {
            danmuView.removeAllDanmakus(true);
            danmuView.stop();
            danmuView.release();
        }
    }

    private void sendDanmaku(final boolean self, final String text, final String url) {
        // The final parameters are captured by the Runnable, and the actual work runs on the
        // background pool.
        ThreadPools.getBackgroundPool().execute(new Runnable() {
            @Override
            public void run() {
                sendDanmakuInternal(self, text, url);
            }
        });
    }


    private void sendDanmakuInternal(boolean self, String text, String avatarUrl) {
        // Before the first loadDanmaku, danmakuContext is null, so text sent at that point is
        // dropped.
        if (danmakuContext == null ||
                danmakuContext.mDanmakuFactory == null ||
                danmuView == null ||
                TextUtils.isEmpty(text)) {
            return;
        }
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(TYPE_LEFT);
        if (danmaku == null) {
            return;
        }
        danmaku.text = new SpannableStringBuilder(text);
        danmaku.padding = PADDING;
        danmaku.priority = TYPE_LEFT;
        danmaku.isLive = self;
        // Scheduled 1200 ms after the view's current time, so it appears shortly after it is sent.
        danmaku.time = danmuView.getCurrentTime() + 1200;
        danmaku.textSize = TEXT_SIZE;
        danmaku.textColor = Color.RED;
        // loadAvatarSpan reads the avatar URL from userHash.
        danmaku.userHash = avatarUrl;
        // The avatar span is applied asynchronously. The callback hands the danmaku back through
        // danmuView.invalidateDanmaku(danmaku, false).
        loadAvatarSpan(danmaku);
        danmuView.addDanmaku(danmaku);
    }

    private void loadDanmaku() {
        isPlaying = true;

        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Type 1 is limited to 7 lines, and overlap is allowed for types 1 and 5.
        maxLinesPair.put(1, 7);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(TYPE_LEFT, true);
        overlappingEnablePair.put(5, true);

        // Built only once, so later reloads reuse these settings and the same cache stuffer and
        // proxy.
        if (danmakuContext == null) {
            danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
            // The scroll speed factor is 3.0 and text is scaled by 1.2. DanmuBackgroundDrawer
            // paints the backgrounds, and danmakuListener receives the prepareDrawing calls.
            danmakuContext.setDanmakuStyle(2, new float[]{3.0F})
                    .setDuplicateMergingEnabled(false)
                    .setScrollSpeedFactor(3.0f)
                    .setScaleTextSize(1.2f)
                    .setCacheStuffer(new DanmuBackgroundDrawer(), danmakuListener)
                    .setMaximumLines(maxLinesPair)
                    .preventOverlapping(overlappingEnablePair);
        }
        if (danmuView != null) {

            try {
                // The danmaku file is chosen by sourceId; the stream opened on it goes to
                // createParser.
                File file = DanmuUtils.getDanmuFile(sourceId);
                if (file.exists()) {
                    parser = createParser(new FileInputStream(file));
                } else {
                    ToastUtils.showDebug("file not exist:" + file.getAbsolutePath());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Without a parser, no callbacks are set and prepare(parser, danmakuContext) is never
            // called.
            if (parser == null) {
                ToastUtils.showDebug("mParser 为空!");
            } else {
                danmuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
                    @Override
                    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {

                    }

                    // isPlaying is set to false before start(0L). Once this callback has run, prepared() and
                    // the listener skip comment and avatar work until loadDanmaku sets isPlaying
                    // back to true.
                    @Override
                    public void drawingFinished() {
                        isPlaying = false;
                        // Restarting from 0 rewinds to the beginning once drawing has finished.
                        danmuView.start(Long.valueOf(0L));
                    }

                    @Override
                    public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku baseDanmaku) {
                    }

                    // When autoPlay is false, pause() is called first. Comments are added only while
                    // isPlaying is still true, each one offset by its list index.
                    @Override
                    public void prepared() {
                        if (!autoPlay) {
                            danmuView.pause();
                        }
                        if (isPlaying) {
                            if (commentInfos != null && commentInfos.size() > 0) {

                                for (int i = 0; i < commentInfos.size(); i++) {
                                    TucaoCommentInfo info = commentInfos.get(i);
                                    addCommentDanmu(info, i, commentInfos.size());
                                }
                            }
                        }
                    }
                });

                danmuView.setOnDanmakuClickListener(new master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener() {
                    @Override
                    public void onDanmakuClick(master.flame.danmaku.danmaku.model.BaseDanmaku baseDanmaku) {
                        Log.d("DFM", "onDanmakuClick text:" + baseDanmaku.text);
                    }

                    @Override
                    public void onDanmakuClick(IDanmakus danmakus) {
                        Log.d("DFM", "onDanmakuClick danmakus size:" + danmakus.size());
                    }
                });

                // Callbacks are installed before prepare, so prepared() is already in place when
                // preparation completes.
                danmuView.prepare(parser, danmakuContext);
                danmuView.showFPS(false);
                danmuView.enableDanmakuDrawingCache(true);


                danmuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    /**
     * 加载头像
     *
     * @param danmaku
     */
    private void loadAvatarSpan(final master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
        // Read before danmaku.text is replaced, so the text held here does not include the leading two-space
        // slot.
        final String text = danmaku.text.toString();
        String avatarUrl = danmaku.userHash;
        if (!TextUtils.isEmpty(avatarUrl) && avatarLoaded.add(danmaku)) {
            Logger.log("avatar/danmaku.userHash:" + avatarUrl, new Object[0]);
            // When the URL matches either of two fixed image paths, drawDirect is passed as true,
            // and the avatar span paints the drawable without the circle.
            boolean defaultAvatar = avatarUrl
                    .contains("Uploads_Avatar_1970_crop.jpg") || avatarUrl
                    .contains("Uploads/Picture/2015-11-27/56583b0d4093f.png");
            // The two spaces reserve the slot that the image span covers.
            final SpannableStringBuilder builder = new SpannableStringBuilder("  ");

            danmaku.priority = 1;
            final boolean finalDefaultAvatar = defaultAvatar;
            ImageLoader2.fetchSmallBitmap(avatarUrl, new ImageUtils.SmallBitmapCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    AvatarImageSpan imageSpan = new AvatarImageSpan(UiUtils.getAppContext(), bitmap, finalDefaultAvatar);
                    // The image span covers exactly the two leading spaces.
                    builder.setSpan(imageSpan, 0, "  ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(text);
                    int startIndex = "  ".length();
                    // This colors the nickname together with its colon. For "Tom: hi", indexOf is
                    // 3, so the span runs from 2 to 6 and covers "Tom:". Without a colon, indexOf
                    // is -1 and the span is empty.
                    builder.setSpan(new ForegroundColorSpan(NICKNAME_COLOR), startIndex, startIndex + text
                            .indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    danmaku.text = builder;
                    if(danmuView!=null) {
                        if(isPlaying) {
                            // paintWidth is the right edge used by DanmuBackgroundDrawer. Widening it here
                            // makes room for the avatar, but only while isPlaying is true.
                            danmaku.paintWidth += AVATAR_MARGIN;
                        }
                        danmuView.invalidateDanmaku(danmaku, false);
                    }
                }

                @Override
                public void onFailed() {
                    // On failure the two spaces stay in front of the text, but no image span is
                    // set on them.
                    builder.append(text);
                    builder.setSpan(new ForegroundColorSpan(NICKNAME_COLOR), "  ".length(), "  ".length() + text
                            .indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    danmaku.text = builder;
                    if(danmuView!=null) {
                        danmuView.invalidateDanmaku(danmaku, false);
                    }
                }
            });
        }
    }

    /**
     * The placeholder word "bitmap" is covered by the image span, and the background color span
     * covers the whole string.
     */
    private SpannableStringBuilder buildMixedText(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
        ImageSpan imageSpan = new ImageSpan(drawable);
        builder.setSpan(imageSpan, 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("图文混排");
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * params needs at least three entries: avatar URL, nickname and comment. For {"u", "Amy",
     * "hi"} the nickname becomes "Amy : " (6 chars), and the green span runs from 2 to 8. The
     * avatar fetch callbacks are empty, so the two leading spaces never get an image.
     */
    public static SpannableStringBuilder buildCommentSpan(String[] params) {
        String avatar = params[0];
        String nickname = params[1] + " : ";
        String comment = params[2];
        SpannableStringBuilder builder = new SpannableStringBuilder("  ");
        ImageLoader2.fetchSmallBitmap(avatar, new ImageUtils.SmallBitmapCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {

            }

            @Override
            public void onFailed() {

            }
        });
        builder.append(nickname);
        builder.append(comment);
        builder.setSpan(new ForegroundColorSpan(Color.GREEN), "  ".length(), nickname.length() + "  ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * A null stream yields a parser whose parse() returns an empty collection. A loader exception is
     * only logged, and a parser is still built from loader.getDataSource().
     */
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            ToastUtils.showDebug("stream == null");
            return new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {

                @Override
                protected IDanmakus parse() {
                    return createEmptyDanmakus();
                }

                protected master.flame.danmaku.danmaku.model.android.Danmakus createEmptyDanmakus() {
                    return new master.flame.danmaku.danmaku.model.android.Danmakus();
                }
            };
        }

        // Data is loaded with the library's bili loader, and the DanmuFileParser below is built
        // from that loader's data source.
        master.flame.danmaku.danmaku.loader.ILoader loader = master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.create(master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (master.flame.danmaku.danmaku.loader.IllegalDataException e) {
            e.printStackTrace();
            ToastUtils.showDebug("loader.load(stream) exception!");
        }

        DanmuFileParser parser = new DanmuFileParser();

        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * For Spanned text, the avatar span is built once per danmaku when this callback runs while
     * isPlaying is true. Plain text is left alone.
     */
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuListener = new master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {

        private Drawable drawable;

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {

        }

        @Override
        public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {
            // Only Spanned text gets an avatar; whether it is fetched again is decided by
            // avatarLoaded inside loadAvatarSpan.
            if(isPlaying) {
                Object o = danmaku.text;
                if (o instanceof Spanned) {
                    loadAvatarSpan(danmaku);
                }

            }
        }

    };


    /**
     * Draws a rounded background only behind Spanned danmaku. The rect starts leftInset past left
     * and is inset by verticalPadding at top and bottom. Its right edge is at left + paintWidth and its
     * bottom at top + paintHeight.
     */
    private class DanmuBackgroundDrawer extends SpannedCacheStuffer {
        /**
         * A single Paint is reused for each background; its color and anti-aliasing are set again
         * on every call.
         */
        final Paint paint = new Paint();

        @Override
        public void measure(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        /**
         * Delegates to the superclass version.
         */
        @Override
        public void drawText(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
            super.drawText(danmaku, lineText, canvas, left, top, paint);
        }

        @Override
        public void drawBackground(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // Plain-text danmaku get no background at all.
            if (danmaku.text instanceof Spanned) {
                paint.setAntiAlias(true);
                paint.setColor(BACKGROUND_COLOR);
                String text = danmaku.text.toString();
                Logger.log("danmaku.paintWidth:"+danmaku.paintWidth+"-----danmaku.txt:"+danmaku.text.toString(), new Object[0]);
                canvas.drawRoundRect(new RectF(left + leftInset, top + verticalPadding, left + danmaku.paintWidth, top + danmaku.paintHeight - verticalPadding), cornerRadius, cornerRadius, paint);
            }
        }
    }

}
