/*
 * Adds a pull-down zoom header and scroll-driven colour effects to a ScrollView. After inflation,
 * the first child of the first child becomes the zoom view, and the view registers itself as its
 * own touch listener. Dragging down while at the top enlarges that view with its aspect ratio
 * kept, and releasing animates it back. onOverScrolled reports top and bottom edges, fades a bound
 * view's background and the status bar tint by scroll depth relative to baseView, and passes every
 * scroll position to a ScrollListener. setupByWhichView must be called first, because
 * onOverScrolled reads baseView on every call.
 */
package com.drarelor.android.kit.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;

/**
 * 下拉放大的ScrollView
 *         <p/>
 *         放大的是第一个子布局中的第一个View
 */
public class DropZoomScrollView extends ScrollView implements View.OnTouchListener {

    /**
     * 放大的VIEW
     */
    private View zoomView;
    /**
     * 放大VIEW的初始宽度
     */
    private int zoomBaseWidth;
    /**
     * 放大VIEW的初始高度
     */
    private int zoomBaseHeight;
    //开始放大时的手指位置
    private float touchStartY = 0;
    //是否正在放大
    private Boolean isTouching = false;

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindZoomView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void bindZoomView() {
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        if (this.getChildAt(0) != null) {
            ViewGroup vg = (ViewGroup) this.getChildAt(0);
            if (vg.getChildAt(0) != null) {
                zoomView = vg.getChildAt(0);
                // The touch listener is only installed when a zoom view exists, so onTouch can use
                // zoomView without a null check.
                this.setOnTouchListener(this);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //初始化宽度和高度
        if (zoomBaseWidth <= 0 || zoomBaseHeight <= 0) {
            // The base size is captured on the first touch, once layout has measured the view, and
            // is then kept. setZoom does nothing until this has happened.
            zoomBaseWidth = zoomView.getMeasuredWidth();
            zoomBaseHeight = zoomView.getMeasuredHeight();
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                //手指离开时还原图片
                isTouching = false;
                resetZoom();
                break;
            case MotionEvent.ACTION_MOVE:
                // A zoom gesture can only start when the scroll is exactly at the top. The Y
                // position of that first MOVE becomes the origin for measuring the pull.
                if (!isTouching) {
                    if (this.getScrollY() == 0) {
                        touchStartY = motionEvent.getY(); // 记录开始放大时的手指位置
                    } else {
                        break;
                    }
                }
                com.j.prettylogger.Logger.log(touchStartY + "mFirstPosition");
                // Finger travel is damped to 60%; a 100px pull gives deltaY 60 and calls
                // setZoom(61).
                int deltaY = (int) ((motionEvent.getY() - touchStartY) * 0.6);
                if (deltaY >= 0) {
                    isTouching = true;
                    setZoom(deltaY + 1);
                } else {
                    break;
                }
                // Downward pulls are consumed so the ScrollView does not also scroll. Upward
                // movement breaks out and returns false, leaving normal scrolling to run.
                return true;
            default:
                return false;
        }
        return false;
    }

    /**
     * 还原放大的图片
     */
    public void resetZoom() {
        // The amount to undo is the current extra width, and it also sets the duration: 100px of
        // extra width animates back in 70 ms.
        float scale = zoomView.getMeasuredWidth() - zoomBaseWidth;
        ValueAnimator animator = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration((long) (scale * 0.7));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float currentPro = (float) ((Float) valueAnimator.getAnimatedValue());
                // f steps from the full extra width down to 0 as the animated fraction goes from 0
                // to 1.
                setZoom(scale - scale * currentPro);
            }
        });
        animator.start();
    }

    /**
     * 设置图片放大
     *
     * @param f 增加的宽度
     */
    public void setZoom(float f) {
        if (zoomBaseHeight > 0 && zoomBaseWidth > 0) {
            ViewGroup.LayoutParams params = zoomView.getLayoutParams();
            params.width = (int) (zoomBaseWidth + f);
            //图片按原宽高比放大
            params.height = (int) (zoomBaseHeight * ((zoomBaseWidth + f) / zoomBaseWidth));
            zoomView.setLayoutParams(params);
        }
    }

    public void setScrollViewListener(ScrollListener listener){
        this.scrollViewListener = listener;
    }
    public void setScrollViewListener(EdgeListener listener){
        this.edgeListener = listener;
    }
    public void setScrollViewListener(AlphaChangeListener listener){
        this.alphaListener = listener;
    }
    public void setBindaAnimationView(View view){
        bindAnimationView = view;
    }
    public void setBindaAnimationChange(boolean change){
        bindAnimationChange = change;
    }

    public void setupByWhichView(View view){
        this.baseView = view;
    }
    public void setShouldSlowlyChange(boolean change){
        shouldSlowlyChange = change;
    }
    public void setShouldStatusBarChange(boolean change){
        shouldStatusBarChange = change;
    }
    public void setSystemBarTintManager(com.readystatesoftware.systembartint.SystemBarTintManager managerView){
        this.systemBarTintManager = managerView;
    }
    public interface ScrollListener {
        void onScrollChanged(DropZoomScrollView scrollView,int x, int y);
    }
    public interface EdgeListener {
        void onEdgeReached(DropZoomScrollView scrollView,int edge);
    }
    public interface AlphaChangeListener {
        void onAlphaChanged(boolean inited,int alpha);
    }

    private ScrollListener scrollViewListener;
    private EdgeListener edgeListener;
    private AlphaChangeListener alphaListener;
    private com.readystatesoftware.systembartint.SystemBarTintManager systemBarTintManager;
    private boolean bindAnimationChange;
    private View bindAnimationView;
    private View baseView;
    private boolean shouldSlowlyChange;
    private boolean shouldStatusBarChange;
    private final static int EDGE_TOP = 1;
    private final static int EDGE_BOTTOM = 2;
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // clampedY with scrollY 0 means the top edge was hit, and any other clamped position means
        // the bottom. At the bottom, the status bar tint is also reset to the base colour.
        if (scrollY == 0) {
            if (clampedY) {
                com.j.prettylogger.Logger.log("top");
                if (edgeListener != null)
                    edgeListener.onEdgeReached(this, EDGE_TOP);
            }
        } else {
            if (clampedY) {
                com.j.prettylogger.Logger.log("buttom");
                if(systemBarTintManager!=null)
                systemBarTintManager.setStatusBarTintResource(R.color.base);
                if (edgeListener != null)
                    edgeListener.onEdgeReached(this, EDGE_BOTTOM);
            }
        }

        // The threshold is the bottom edge of baseView inside the scroll content.
        if(scrollY>=baseView.getTop()+baseView.getMeasuredHeight()){
            if(!shouldSlowlyChange){
                if(bindAnimationChange)
                    bindAnimationView.setBackgroundColor(UiUtils.getColor(R.color.base));
            }
            if (alphaListener != null)
                alphaListener.onAlphaChanged(true,0);
        }else if(scrollY>=0){
            int alpha = 0;
            int color =0;
            if(!shouldSlowlyChange){
                if(bindAnimationChange)
                    bindAnimationView.setBackgroundColor(0);
            }else{
                //根据滑动高度改变颜色的透明度
                alpha = (int)((scrollY*1f/(baseView.getTop()+baseView.getMeasuredHeight()))*255);
                color = Color.argb(alpha, 31, 157, 131);
                // The listener is passed a white ARGB colour carrying that alpha, not the bare
                // alpha value. When shouldSlowlyChange is off, it receives 0.
                alpha = Color.argb(alpha, 255, 255, 255);
                if(bindAnimationChange)
                    bindAnimationView.setBackgroundColor(color);
                if(shouldStatusBarChange){
                    if(systemBarTintManager!=null)
                        systemBarTintManager.setStatusBarTintColor(color);
                }
            }
            if (alphaListener != null)
                alphaListener.onAlphaChanged(false,alpha);
        }


        if (scrollViewListener != null)
            scrollViewListener.onScrollChanged(this,scrollX, scrollY);
    }
}
