/*
 * Builds one centered, padded TextView per string into a FlowLayout, replacing any earlier
 * children. setChooseCount must be called before setTextViews, because the count is only read
 * while the views are built.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/** Texts as tags, wrapped into lines. A choose count below 0 makes them read-only labels. */
public class MultipleTextViewGroup extends FlowLayout {
    private int chooseCount;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChooseCount(int count) {
        chooseCount = count;
    }

    public void setTextViews(List<String> texts) {
        removeAllViews();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(2 * pad, pad, 2 * pad, pad);
            tv.setTextColor(0xFF2EB5A8);
            // Clickability is fixed per view when it is built. chooseCount defaults to 0, so tags
            // are clickable unless a negative count was set first.
            tv.setClickable(chooseCount >= 0);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            addView(tv, lp);
        }
    }
}
