/*
 * Makes the status bar translucent through setup. Per tab, applyTab then sizes a spacer view to
 * the bar's height so page content sits below the bar, and colours the spacer. On Lollipop and
 * later it also colours the bar itself. Each page supplies its own TabItem, and applyTab works on
 * the one at the given index.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

/** Status bar colour per main tab: a translucent bar with a spacer view of the bar's height in each page. */
public class StatusBarUtil {

    /**
     * Colour resource ids for the bar and the spacer, plus the spacer view of one tab.
     */
    public static class TabItem {
        public final int statusColor;
        public final boolean translucent;
        public final boolean darkText;
        public final int spacerColor;
        public final View spacer;

        public TabItem(int statusColor, boolean translucent, boolean darkText, int spacerColor, View spacer) {
            this.statusColor = statusColor;
            this.translucent = translucent;
            this.darkText = darkText;
            this.spacerColor = spacerColor;
            this.spacer = spacer;
        }
    }

    public static void setup(Activity activity) {
        UiUtils.setTranslucentStatusBar(activity);
    }

    private static int statusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name, and uses 25dp when it is
        // missing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : UiUtils.dp2px(25);
    }

    /** Colours the bar for the tab and sizes its spacer. */
    public static void applyTab(Activity activity, List<TabItem> items, int index) {
        // index must be within items, or get throws IndexOutOfBoundsException.
        TabItem item = items.get(index);
        if (item.spacer != null) {
            ViewGroup.LayoutParams lp = item.spacer.getLayoutParams();
            if (lp != null) {
                // Before KitKat the bar is not made translucent, so the spacer collapses to zero
                // height. A spacer without layout params keeps its height.
                lp.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? statusBarHeight(activity) : 0;
                item.spacer.setLayoutParams(lp);
            }
            // spacerColor is a resource id, resolved through UiUtils.getColor.
            item.spacer.setBackgroundColor(UiUtils.getColor(item.spacerColor));
        }
        setColor(activity, item.statusColor);
    }

    public static void setColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
            // Below Lollipop nothing happens.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(UiUtils.getColor(colorRes));
        }
    }
}
