// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a plain View that runs a clock from
// prepare() (which starts it), draws each item scrolling right to left from its time on, and calls the callback's prepared(),
// danmakuShown() and drawingFinished() (once the last item has passed).
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long DURATION = 3800;
    private final Danmakus danmakus = new Danmakus();
    private final Set<BaseDanmaku> shown = new HashSet<BaseDanmaku>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private IDanmakuView.OnDanmakuClickListener clickListener;
    private DanmakuContext context;
    private boolean prepared;
    private boolean paused = true;
    private boolean finished;
    private long base;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(IDanmakuView.OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        parser.setConfig(config).setTimer(timer).setDisplayDensity(getResources().getDisplayMetrics().density);
        IDanmakus parsed = parser.getDanmakus();
        danmakus.clear();
        shown.clear();
        if (parsed instanceof Danmakus) {
            for (BaseDanmaku d : new ArrayList<BaseDanmaku>(((Danmakus) parsed).items)) {
                danmakus.addItem(d);
            }
        }
        prepared = true;
        // Playback starts here at 0; in the library prepare() only leads to prepared(), and the
        // app must call start().
        start(0);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * This does nothing here; the library draws the frame rate when show is true.
     */
    public void showFPS(boolean show) {
    }

    /**
     * This is ignored here; the library switches its drawing cache with this flag.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void start(long position) {
        timer.currMillisecond = position;
        base = SystemClock.uptimeMillis() - position;
        paused = false;
        finished = false;
        invalidate();
    }

    public void pause() {
        timer.update(getCurrentTime());
        paused = true;
    }

    public void resume() {
        if (prepared && paused) {
            start(timer.currMillisecond);
        }
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * This only pauses here; the library's stop() also shuts down its drawing handler.
     */
    public void stop() {
        pause();
    }

    /**
     * The flag is ignored and all items go; in the library, false keeps those already on screen.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        invalidate();
    }

    public void release() {
        stop();
        prepared = false;
        danmakus.clear();
    }

    public long getCurrentTime() {
        return paused ? timer.currMillisecond : SystemClock.uptimeMillis() - base;
    }

    public void addDanmaku(BaseDanmaku item) {
        danmakus.addItem(item);
        postInvalidate();
    }

    /**
     * remeasure is ignored and the view just redraws; the library measures the item again when
     * remeasure is true.
     */
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || context == null) {
            return;
        }
        long now = getCurrentTime();
        if (callback != null) {
            callback.updateTimer(timer);
        }
        List<BaseDanmaku> items;
        synchronized (danmakus) {
            items = new ArrayList<BaseDanmaku>(danmakus.items);
        }
        float duration = DURATION / context.scrollSpeedFactor * 3f;
        float lineTop = 0;
        long last = 0;
        for (BaseDanmaku d : items) {
            last = Math.max(last, d.time);
            long dt = now - d.time;
            if (dt < 0 || dt > duration) {
                continue;
            }
            if (context.cacheStufferProxy != null && shown.add(d)) {
                context.cacheStufferProxy.prepareDrawing(d, false);
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
            context.cacheStuffer.measure(d, paint, false);
            float left = getWidth() - dt / duration * (getWidth() + d.paintWidth);
            context.cacheStuffer.drawDanmaku(d, canvas, left, lineTop, paint);
            lineTop += d.paintHeight;
            if (lineTop + d.paintHeight > getHeight()) {
                lineTop = 0;
            }
        }
        if (!finished && now > last + duration && callback != null) {
            finished = true;
            callback.drawingFinished();
        }
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
