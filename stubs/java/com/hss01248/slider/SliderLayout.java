// Stand-in for the hss01248 slider library's SliderLayout, which is not served: a pager of
// image slides (loaded with Picasso) that turns by itself every `duration` ms while cycling and
// reports clicks to the listener. Transformer, indicator and animation are accepted and kept.
package com.hss01248.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hss01248.slider.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    public enum b_2 { Default, Accordion, Background2Foreground, CubeIn, DepthPage, Fade, FlipHorizontal, RotateDown, Stack, Tablet, ZoomIn, ZoomOut }

    public enum a_2 { Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top }

    private final ViewPagerEx pager;
    private final List<com.hss01248.slider.d.b_2> slides = new ArrayList<>();
    private com.hss01248.slider.b.a_2.b_2 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling;
    public b_2 transformer;
    public a_2 indicator;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!cycling || slides.isEmpty()) return;
            pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPagerEx(context);
        addView(pager, new LayoutParams(-1, -1));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final com.hss01248.slider.d.b_2 slide = slides.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setContentDescription(slide.a);
                if (slide.b != null && slide.b.length() > 0) {
                    Picasso.with(getContext()).load(slide.b).into(image);
                }
                final com.hss01248.slider.b.a_2 view = new com.hss01248.slider.b.a_2(image, slide.c);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.a(view);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * In this stub the transformer is only stored and never applied to the pager; the library's
     * SliderLayout sets the matching page transformer on its ViewPager.
     */
    public void setPresetTransformer(b_2 t) { transformer = t; }
    /**
     * In this stub the indicator is only stored and never shown, whereas the library places its
     * page indicator at that preset.
     */
    public void setPresetIndicator(a_2 i) { indicator = i; }
    /**
     * The animation is ignored by this stub; the library applies it to each slide's description.
     */
    public void setCustomAnimation(com.hss01248.slider.a.b_2 animation) { }
    public void setDuration(long ms) { duration = ms; }

    /** size of the slides */
    public void a(int width, int height) {
        pager.setLayoutParams(new LayoutParams(width, height));
    }

    /** replaces the slides */
    public void a(List<com.hss01248.slider.d.b_2> data, com.hss01248.slider.b.a_2.b_2 clickListener) {
        slides.clear();
        if (data != null) slides.addAll(data);
        listener = clickListener;
        pager.getAdapter().notifyDataSetChanged();
    }

    /** starts turning */
    public void a() {
        if (cycling) return;
        cycling = true;
        handler.postDelayed(next, duration);
    }

    /** stops turning */
    public void b() {
        cycling = false;
        handler.removeCallbacks(next);
    }
}
