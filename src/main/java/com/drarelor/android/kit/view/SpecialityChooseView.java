/*
 * Turns a list of ProposerSpecialtInfo into one TextView tag each and keeps the choice in the
 * items' isCheck fields, 1 for chosen and 0 for not. build recreates every tag from the items,
 * adding a synthetic first entry when show-all is on. toggle, clearChoice and setSelectSpeciality
 * change isCheck, and refresh then repaints each tag from it. The synthetic entry is never chosen
 * itself: it shows as selected exactly when no real item is.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialities (or other options) as tappable tags. With multi choice off one tag is chosen at a
 * time; with it on, up to the choose count (0: no limit). With show-all, a first tag "全部" stands
 * for no choice. getSpecialityId gives the chosen ids joined by commas ("" for none).
 */
public class SpecialityChooseView extends FlowLayout {
    /**
     * Id of the synthetic show-all entry. That entry is not in items, so chosen never includes it.
     */
    static final String ALL_ID = "-1";
    private final List<ProposerSpecialtInfo> items = new ArrayList<>();
    private final List<TextView> tags = new ArrayList<>();
    /**
     * By default multi choice is on and chooseCount is 0, so without the setters any number of
     * tags can be chosen.
     */
    private boolean multiChoice = true;
    private int chooseCount;
    private boolean showAll;
    private int padLeft, padTop, padRight, padBottom;
    private int selectTextColor = 0xFF2EB5A8;
    private static final int NORMAL_TEXT_COLOR = 0xFF666666;

    public SpecialityChooseView(Context context) {
        this(context, null);
    }

    public SpecialityChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        for (TextView tv : tags) tv.setPadding(left, top, right, bottom);
    }

    public void setSelectTextColor(int colorRes) {
        // Takes a color resource id, not a color value, and repaints the existing tags.
        selectTextColor = getResources().getColor(colorRes);
        refresh();
    }

    public void setMultiChoice(boolean multi) {
        multiChoice = multi;
    }

    public void setMultiChoose(boolean multi) {
        setMultiChoice(multi);
    }

    /** At most this many tags chosen; 1 is a single choice, 0 no limit. */
    public void setChooseCount(int count) {
        // Read only at tap time. A choice already larger than a new limit is kept.
        chooseCount = count;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        build();
    }

    public void setInitChooseData(List<ProposerSpecialtInfo> data) {
        items.clear();
        // The list holds the caller's info objects, so choices are written into their isCheck
        // fields.
        if (data != null) items.addAll(data);
        build();
    }

    private boolean single() {
        return !multiChoice || chooseCount == 1;
    }

    private void build() {
        // Tags are recreated from scratch, but earlier isCheck values survive because the choice
        // lives in the items.
        removeAllViews();
        tags.clear();
        List<ProposerSpecialtInfo> shown = new ArrayList<>();
        if (showAll) {
            ProposerSpecialtInfo all = new ProposerSpecialtInfo();
            all.specialtId = ALL_ID;
            all.specialtName = "全部";
            shown.add(all);
        }
        shown.addAll(items);
        for (final ProposerSpecialtInfo info : shown) {
            final TextView tv = new TextView(getContext());
            tv.setText(info.specialtName);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padLeft, padTop, padRight, padBottom);
            tv.setTag(info);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            lp.setMargins(8, 8, 8, 8);
            addView(tv, lp);
            tags.add(tv);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(info);
                }
            });
        }
        refresh();
    }

    void toggle(ProposerSpecialtInfo info) {
        // Tapping the all tag, or any tag in single mode, first clears every choice. In single
        // mode, tapping the chosen tag therefore leaves nothing chosen, and tapping another tag
        // moves the choice to it. In multi mode with chooseCount 3 and three tags chosen, a tap
        // that would choose a fourth is ignored, but unchecking still works.
        boolean choose = info.isCheck != 1;
        if (ALL_ID.equals(info.specialtId) || single()) {
            clearChoice();
        } else if (choose && chooseCount > 0 && chosen().size() >= chooseCount) {
            return;
        }
        if (!ALL_ID.equals(info.specialtId)) info.isCheck = choose ? 1 : 0;
        refresh();
    }

    private void clearChoice() {
        for (ProposerSpecialtInfo item : items) item.isCheck = 0;
    }

    private List<ProposerSpecialtInfo> chosen() {
        List<ProposerSpecialtInfo> list = new ArrayList<>();
        for (ProposerSpecialtInfo item : items) if (item.isCheck == 1) list.add(item);
        return list;
    }

    private void refresh() {
        boolean none = chosen().isEmpty();
        for (TextView tv : tags) {
            ProposerSpecialtInfo info = (ProposerSpecialtInfo) tv.getTag();
            boolean on = ALL_ID.equals(info.specialtId) ? none : info.isCheck == 1;
            tv.setSelected(on);
            tv.setTextColor(on ? selectTextColor : NORMAL_TEXT_COLOR);
        }
    }

    /** Chooses the tags whose ids are in the comma-separated list, replacing the choice. */
    public void setSelectSpeciality(String ids) {
        clearChoice();
        if (!TextUtils.isEmpty(ids)) {
            // Ids are trimmed and compared with the stored ids as they are. Unknown ids are
            // skipped, and chooseCount is not applied. In single mode the loop stops after the
            // first id that matched, e.g. "4, 7" chooses only 4 when 4 exists.
            for (String id : ids.split(",")) {
                for (ProposerSpecialtInfo item : items) {
                    if (item.specialtId != null && item.specialtId.equals(id.trim())) item.isCheck = 1;
                }
                if (single() && !chosen().isEmpty()) break;
            }
        }
        refresh();
    }

    public String getSpecialityId() {
        // Ids come out in item order, not the order they were set, e.g. items 7 then 4 both chosen
        // give "7,4".
        StringBuilder sb = new StringBuilder();
        for (ProposerSpecialtInfo item : chosen()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(item.specialtId);
        }
        return sb.toString();
    }
}
