// Stand-in for the HighLight tutorial library (zhy.com.highlight, not served), under the short
// names MainActivity.showGuide uses: a(view, tipLayout, position callback, shape) adds a tip,
// a(click callback) sets the click action, b() shows the tips over the window, c() removes them.
package zhy.com.highlight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** Tip margins, filled by the position callback: a = top, b = left, c = right, d = bottom. */
    public static class b_3 {
        public float a, b, c, d;
    }

    /** Position callback: right and bottom space of the view, its bounds, the margins to fill. */
    public interface d_2 {
        void a(float rightMargin, float bottomMargin, RectF bounds, b_3 margins);
    }

    /** Click callback of the shown tips. */
    public interface c_2 {
        void a();
    }

    private final Activity activity;
    private final List<Object[]> tips = new ArrayList<>();
    private c_2 clickCallback;
    private FrameLayout overlay;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public b_2 a(View view, int tipLayoutId, d_2 position, zhy.com.highlight.b.b_2 shape) {
        tips.add(new Object[]{view, tipLayoutId, position});
        return this;
    }

    public b_2 a(c_2 callback) {
        clickCallback = callback;
        return this;
    }

    public void b() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.parseColor("#99000000"));
        for (Object[] tip : tips) {
            View view = (View) tip[0];
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            RectF bounds = new RectF(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
            b_3 margins = new b_3();
            ((d_2) tip[2]).a(decor.getWidth() - bounds.right, decor.getHeight() - bounds.bottom, bounds, margins);
            View tipView = LayoutInflater.from(activity).inflate((Integer) tip[1], overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the left and top margins are applied; the library also uses right and bottom,
            // aligning the tip to that edge when they are set.
            lp.leftMargin = (int) margins.b;
            lp.topMargin = (int) margins.a;
            overlay.addView(tipView, lp);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.a();
                } else {
                    c();
                }
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void c() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
