/*
 * Turns a JSON array into one TextView per tag, laid out by FlowLayout. tags and views are
 * parallel lists filled together by setTagData, so index i in one matches index i in the other.
 * Both getters walk views to find the selected ones and read the matching tag. Selection lives
 * only in each TextView's selected state.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.kit.domain.AssessTagInfo;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of an assessment (a JSON array of AssessTagInfo). When editable, taps choose tags;
 * getTvTagId gives the chosen ids joined by commas ("," when none is chosen, the form its callers read),
 * getTagNameList their names.
 */
public class AudioDetailAssessTagView extends FlowLayout {
    private final List<AssessTagInfo> tags = new ArrayList<>();
    /**
     * Kept at the same length and order as tags; both getters rely on that pairing.
     */
    private final List<TextView> views = new ArrayList<>();

    public AudioDetailAssessTagView(Context context) {
        this(context, null);
    }

    public AudioDetailAssessTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagData(String json, boolean editable) {
        // Clearing both lists and the children first means a second call replaces the tags rather
        // than adding to them, and it drops any earlier selection.
        tags.clear();
        views.clear();
        removeAllViews();
        // Null or empty json leaves no tags and an empty layout.
        if (!TextUtils.isEmpty(json)) tags.addAll(JSON.parseArray(json, AssessTagInfo.class));
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (AssessTagInfo tag : tags) {
            final TextView tv = new TextView(getContext());
            tv.setText(tag.assessName);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(2 * pad, pad, 2 * pad, pad);
            tv.setTextColor(0xFF666666);
            if (editable) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles the selection and swaps the text color to match.
                        // Read-only tags have no listener and stay unselected.
                        tv.setSelected(!tv.isSelected());
                        tv.setTextColor(tv.isSelected() ? 0xFF2EB5A8 : 0xFF666666);
                    }
                });
            }
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            addView(tv, lp);
            views.add(tv);
        }
    }

    public String getTvTagId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < views.size(); i++) {
            if (!views.get(i).isSelected()) continue;
            if (sb.length() > 0) sb.append(',');
            // E.g. with tags 3 and 7 selected the result is "3,7"; with none selected, the lone
            // comma is returned.
            sb.append(tags.get(i).assessId);
        }
        return sb.length() > 0 ? sb.toString() : ",";
    }

    public List<String> getTagNameList() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < views.size(); i++)
            if (views.get(i).isSelected()) names.add(tags.get(i).assessName);
        return names;
    }
}
