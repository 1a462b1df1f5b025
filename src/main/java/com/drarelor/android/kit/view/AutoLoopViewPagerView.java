/*
 * Builds an endless image carousel with indicator bars and timed auto-advance from a list of slide
 * items, either NewSlideInfo or ConsultantsPicture. The Activity constructor inflates the slider
 * and turns each item into a SimpleDraweeView tagged with that item. It hands the views to an
 * adapter that reports Integer.MAX_VALUE pages and maps each page to an image by modulo. A
 * Handler-based task moves one page every autoScrollInterval ms. Touching an image pauses it, and
 * lifting the finger resumes it and may open the item's target screen. The two AttributeSet
 * constructors never call initView, so only the Activity constructor builds a working carousel.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ConsultantsPicture;
import com.drarelor.android.kit.domain.NewSlideInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自动展示viewpager的View
 */
public class AutoLoopViewPagerView extends RelativeLayout {

    /**
     * Values of NewSlideInfo.data.type that handleItemClick compares to choose which detail screen
     * to open.
     */
    private static final String TYPE_NEWS = "news";
    private static final String TYPE_OUT = "OUT";
    private static final String TYPE_VOICE = "voice";
    private static final String TYPE_QUESTION = "question";
    /**
     * 自动轮播的时间间隔-单位毫秒
     */
    private int autoScrollInterval = 2000;
    /**
     * Inflated layout holding the pager and the indicator container, handed out through
     * getSliderView; this class never adds it to itself as a child.
     */
    RelativeLayout sliderView;
    /**
     * 当前展示的Activity的上下文
     */
    private Activity activity;
    /**
     * 轮播的数据
     */
    List datas;//数据
    /**
     * One view per data item, in data order: index i shows item i and carries it as its tag. Page
     * positions and indicator indexes are both reduced modulo this list's size.
     */
    List<SimpleDraweeView> imageViews;
    private ViewPager viewPager;
    /**
     * 切换页面的指示容器,点容器
     */
    LinearLayout indicatorContainer;
    /**
     * viewpager的适配器
     */
    LoopPagerAdapter pagerAdapter;
    /**
     * 自动轮播任务
     */
    AutoScrollTask autoScrollTask;
    /**
     * 外部的下拉刷新控件
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * 页面的itemclick和touch事件监听
     */
    PageTouchListener pageTouchListener;

    /**
     * Order matters. datas and refreshLayout must be set before initView, which reads datas (a
     * null list throws there) and creates viewPager. setListeners must come after initView because
     * it registers on viewPager.
     */
    public AutoLoopViewPagerView(Activity context, List datas, SwipeRefreshLayout refreshLayout) {
        super(context);
        this.activity = context;
        this.refreshLayout = refreshLayout;
        pageTouchListener = new PageTouchListener();
        this.datas = datas;
        initView();//初始化页面
        setListeners();
    }

    /**
     * Only calls the superclass, so viewPager, datas and imageViews stay null and no carousel is
     * built.
     */
    public AutoLoopViewPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLoopViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout getSliderView() {
        return sliderView;
    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        // While the pager is being dragged, the outer pull-to-refresh is switched off so a
        // horizontal swipe is not taken as a pull. It is switched back on on ACTION_UP or ACTION_CANCEL.
        // Returning false lets the pager still handle the event.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(true);
                        }
                        break;
                }

                return false;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter reports Integer.MAX_VALUE pages, so the raw position is turned into
                // an image index. For example, with 3 images page 1073741823 maps to indicator 0.
                int newPosition = position % imageViews.size();
                updateIndicator(newPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * 更新指示器的状态
     *
     * @param position 当前位置
     */
    private void updateIndicator(int position) {
        // Relies on the container having one child per image in the same order, as built in
        // getImageViewsFromDatas. The bar at the current index gets the 0trans background and
        // every other bar gets 50trans.
        for (int i = 0; i < imageViews.size(); i++) {
            View view = indicatorContainer.getChildAt(i);
            if (i == position) {
                view.setBackgroundResource(R.drawable.bg_lunbotu_0trans);
            } else {
                view.setBackgroundResource(R.drawable.bg_lunbotu_50trans);
            }
        }
    }

    /**
     * 通过反射替换ViewPager的scroller,固定切换时长
     */
    private void replaceViewPagerScroller() {
        //首先得到特定的scroller字段
        Field field;
        try {
            // Replaces a private ViewPager field, looked up by the name given here, with a
            // FixedSpeedScroller, so every page change lasts scrollDuration ms. If the lookup or
            // assignment throws, the exception is swallowed and the pager keeps its default
            // scroller.
            field = ViewPager.class.getDeclaredField("x");
            field.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller
                    = new FixedSpeedScroller(viewPager.getContext());
            field.set(viewPager, fixedSpeedScroller);
        } catch (NoSuchFieldException | IllegalArgumentException
                | IllegalAccessException e) {
        }
    }

    private void initView() {
        // Inflated with the application context and no parent, so the slider stays a detached tree
        // until a caller attaches it.
        sliderView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.item_vp_lunbotu, null);
        viewPager = (ViewPager) sliderView.findViewById(R.id.vp_lunbotu);
        // Callers show the slider, not this view, so the slider's window attach restarts the
        // auto-scroll and its detach stops it.
        sliderView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (autoScrollTask != null) {
                    autoScrollTask.startAutoScroll();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (autoScrollTask != null) {
                    autoScrollTask.stopAutoScroll();
                }
            }
        });
        // An empty list hides the slider and skips building the images, indicators, adapter and
        // task. autoScrollTask then stays null, and both attach callbacks do nothing.
        if (datas.size() == 0) {
            sliderView.setVisibility(GONE);// 隐藏滑动图片
        } else {
            replaceViewPagerScroller();
            indicatorContainer = (LinearLayout) sliderView.findViewById(R.id.ll_container);
            getImageViewsFromDatas();
        }
    }

    /**
     * 从数据中生成展现的图片
     */
    private void getImageViewsFromDatas() {
        // Created on first use and kept for later calls.
        if (imageViews == null) {
            imageViews = new ArrayList<>();// 缓存起来的数据
        }
        // The element type is taken from the first item only. If it is a NewSlideInfo every item
        // is cast to NewSlideInfo, otherwise every item is cast to ConsultantsPicture, so a list
        // must not mix the two kinds.
        if (datas != null && datas.size() > 0 && datas.get(0) instanceof NewSlideInfo) {
            for (int i = 0; i < datas.size(); i++) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(UiUtils.getAppContext());
                simpleDraweeView.setImageURI(WebUtils.parseUri(((NewSlideInfo) datas.get(i)).imgUrl));
                // Each image is full width and 187 dp tall.
                simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(187)));//设置宽高
                // The item is stored as the tag so handleItemClick can read it straight from the
                // touched view without tracking positions.
                simpleDraweeView.setTag(datas.get(i));
                // Only this branch stretches images with FIT_XY. ConsultantsPicture images keep
                // the hierarchy's default scale type.
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                imageViews.add(simpleDraweeView);
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(UiUtils.getAppContext());
                simpleDraweeView.setImageURI(WebUtils.parseUri(((ConsultantsPicture) datas.get(i)).picPath.path));
                simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(187)));//设置宽高
                simpleDraweeView.setTag(datas.get(i));
                imageViews.add(simpleDraweeView);
            }
        }
        // 生成展示的点
        for (int i = 0; i < imageViews.size(); i++) {
            View view = new View(UiUtils.getAppContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (UiUtils.dp2px(14),
                            UiUtils.dp2px(2));
            // Each bar is 14 dp by 2 dp. The first starts highlighted to match the start page, and
            // only the later bars get a 4 dp left margin, so gaps appear between bars and not
            // before the first one.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.bg_lunbotu_0trans);
            } else {
                view.setBackgroundResource(R.drawable.bg_lunbotu_50trans);

                layoutParams.leftMargin = UiUtils.dp2px(4);

            }
            view.setLayoutParams(layoutParams);
            indicatorContainer.addView(view);
        }
        // The adapter is made once; a later call only notifies it of the change.
        if (pagerAdapter == null) {
            pagerAdapter = new LoopPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // 从中间位置开始,并对齐到第一张图片,使一开始就能左右滑动
        int startItem = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % imageViews.size();
        // Worked example with 4 images: Integer.MAX_VALUE / 2 is 1073741823, and 1073741823 % 4 is
        // 3, so the start is 1073741820. That page maps to image 0 and leaves about a billion
        // pages on each side.
        viewPager.setCurrentItem(startItem);
        //自动切换的task
        if (autoScrollTask == null) {//第一次加载
            // Only the first load creates the task. Its first start is posted on the task's own
            // handler 3000 ms later, and startAutoScroll then waits autoScrollInterval more, so
            // the first automatic change comes at about 5000 ms. Any stopAutoScroll before that
            // also cancels this pending start.
            autoScrollTask = new AutoScrollTask();
            autoScrollTask.postDelayed(new Runnable() {
                public void run() {
                    autoScrollTask.startAutoScroll();
                }
            }, 3000);
        }
    }

    //======================内部类区域============================================

    /**
     * viewpager的适配器
     */
    private class LoopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Any nonzero image count gives Integer.MAX_VALUE pages, which lets the pager scroll
            // without reaching an end. No images gives 0 pages.
            return imageViews == null || imageViews.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is keyed by its image view, the object instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 模运算之后的位置
            int newPosition = position % imageViews.size();
            // Many virtual pages share one view per image. For example, with 3 images, pages 5, 8
            // and 11 all use the view at index 2.
            ImageView imageView = imageViews.get(newPosition);
            // 如果View已经在之前添加到了一个父组件，则必须先remove掉
            ViewGroup parent = (ViewGroup) imageView.getParent();
            // A view may still be attached from an earlier virtual page. It has to be detached
            // before being added again, or addView throws. Only that view is removed from its
            // parent.
            if (parent != null) {
                parent.removeView(imageView);
            }
            // 设置点击-
            imageView.setOnTouchListener(pageTouchListener);

            //  viewpager需要prarent,就加入其中
            container.addView(imageView);
            return imageView;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the pager but stays in imageViews, and is added again when one of
            // its pages is instantiated later.
            container.removeView((View) object);
        }
    }

    /**
     * 自动轮播的切换任务
     */
    private class AutoScrollTask extends Handler implements Runnable {

        /**
         * 开始自动轮播任务
         */
        public void startAutoScroll() {
            // 先清除其他的任务
            stopAutoScroll();
            // Clearing first keeps at most one advance pending. Repeated starts from attach, touch
            // release and the initial delay therefore never stack into faster scrolling.
            postDelayed(this, autoScrollInterval);
        }

        /**
         * 停止轮播任务
         */
        public void stopAutoScroll() {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed first start.
            this.removeCallbacksAndMessages(null);
        }

        /**
         * Moves one page with animation and posts itself again, so it repeats until
         * stopAutoScroll. The modulo by getCount wraps to page 0 only from the last page, far from
         * the centred start. The no-argument Handler runs this on the looper of the thread that
         * created the task.
         */
        @Override
        public void run() {
            // 设置viewpager-轮播的task的位置
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) %
                    viewPager.getAdapter().getCount(), true);
            postDelayed(this, autoScrollInterval);
        }
    }

    /**
     * 固定速率的滚动
     */
    private class FixedSpeedScroller extends Scroller {
        /**
         * Both startScroll overloads pass this value, so every scroll run through this scroller
         * lasts 1000 ms, whatever duration the pager asks for.
         */
        private int scrollDuration = 1000;//滚动-切换的时间

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // 使用固定的duration
            super.startScroll(startX, startY, dx, dy, this.scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // 使用固定的时间
            super.startScroll(startX, startY, dx, dy, this.scrollDuration);
        }
    }

    /**
     * viewpager的点击事件和touch事件
     */
    private class PageTouchListener implements OnTouchListener {
        /**
         * Position and time of the last ACTION_DOWN on an image, read on ACTION_UP to tell a tap
         * from a swipe.
         */
        private float downX;
        private float downY;
        private long downTime;
        private boolean resumePending = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Called for every event, so the pager's parent is asked not to intercept while a
            // finger is on an image.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                //按下暂停轮播
                case MotionEvent.ACTION_DOWN:
                    // 在down的时候暂停,记录按下的时间
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.downTime = System.currentTimeMillis();
                    // A held finger keeps the current slide. The task restarts on ACTION_UP or
                    // ACTION_CANCEL.
                    autoScrollTask.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    // 松开的时候恢复自动轮播,如果是点击则处理点击
                    float upX = event.getX();
                    float upY = event.getY();
                    // A tap means the finger came up within 300 ms and both upX - downX and upY -
                    // downY are below 200 px. For example, down at (100, 50) and up at (130, 60)
                    // after 120 ms counts as a tap.
                    if (upX - downX < 200 && upY - downY < 200 &&
                            System.currentTimeMillis() - downTime < 300) {
                        handleItemClick(v, "被单击了。。。。。");
                    }
                    resumeAutoScroll(v);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    float xDistance = moveX - downX;
                    float yDistance = moveY - downY;
                    if (Math.abs(xDistance) > Math.abs(yDistance)) {
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // 移到外面
                    resumeAutoScroll(v);
                    break;
                default:
                    break;
            }
            // Returning true consumes every event, so the image view's own click handling never
            // runs; taps are detected above instead.
            return true;
        }

        private void resumeAutoScroll(View v) {
            if (resumePending) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoScrollTask.startAutoScroll();
                        resumePending = false;
                    }
                }, autoScrollInterval);
            } else {
                autoScrollTask.startAutoScroll();
            }
        }

        private void handleItemClick(View v, Object data) {
            // The item type is chosen from datas.get(0), the same test that built the images; the
            // clicked item itself comes from the view's tag.
            if (datas.get(0) instanceof NewSlideInfo) {
                NewSlideInfo newSlideInfo = (NewSlideInfo) v.getTag();
                if (newSlideInfo == null)
                    return;
                int type = newSlideInfo.type;
                // Type 2 opens newSlideInfo.url with an ACTION_VIEW intent. Type 1 opens an in-app
                // screen chosen by data.type. Any other type does nothing.
                if (type == 2) {//外部链接
                    Uri uri = Uri.parse(newSlideInfo.url);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    activity.startActivity(intent);
                } else if (type == 1) {//内部详情
                    String id;
                    String dataType = newSlideInfo.data.type;
                    if (TYPE_NEWS.equals(dataType)) {//文章
                        Intent intent = new Intent(activity, ArticleDetailActivity.class);
                        // The numeric id is passed as a String extra under the key id.
                        id = newSlideInfo.data.id + "";
                        intent.putExtra("id", id);
                        activity.startActivity(intent);
                    } else if (TYPE_QUESTION.equals(dataType)) {//问答
                        Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                        id = newSlideInfo.data.id + "";
                        intent.putExtra("id", id);
                        activity.startActivity(intent);
                    } else if (TYPE_VOICE.equals(dataType)) {//音频
                        Navigator.openAudioDetails(activity, newSlideInfo.data.id);
                    }

                }
            } else {
                ConsultantsPicture info = (ConsultantsPicture) v.getTag();
                if (info == null)
                    return;
                // Types 1 and 2 both pass artid under the id extra. Type 3 is skipped when url is
                // empty. Any other value does nothing.
                switch (info.type) {
                    case 1://文章
                        Intent articleIntent = new Intent(activity, ArticleDetailActivity.class);
                        articleIntent.putExtra("id", info.artid);
                        activity.startActivity(articleIntent);
                        break;
                    case 2://问答
                        Intent questionIntent = new Intent(activity, NewQuestionDetailActivity.class);
                        questionIntent.putExtra("id", info.artid);
                        activity.startActivity(questionIntent);
                        break;
                    case 3://链接
                        if (!TextUtils.isEmpty(info.url)) {
                            Uri uri = Uri.parse(info.url);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Updates the images in place only when the current list holds NewSlideInfo and the new list
     * has the same size. Each view gets the new URL and the new item as its tag, so clicks follow
     * the new data. A different size shows a toast and keeps the old slides. The current list must
     * not be empty, because get(0) is read first.
     */
    public void updateSlides(List<NewSlideInfo> data) {//更新NewSlideInfo类型的轮播图
        if (datas.get(0) instanceof NewSlideInfo) {
            if (datas.size() == data.size()) {
                datas = data;
                for (int i = 0; i < datas.size(); i++) {
                    imageViews.get(i).setImageURI(WebUtils.parseUri(data.get(i).imgUrl));
                    imageViews.get(i).setTag(datas.get(i));
                }
            } else {
                ToastUtils.showToast("服务器增删了图片");
            }
        }
    }
}
