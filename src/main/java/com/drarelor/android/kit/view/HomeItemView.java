/*
 * Builds one home-screen section with a title, an optional "more" text, a tag icon, a divider view
 * and a RecyclerView of items. initChildViews inflates the layout and ButterKnife binds the
 * fields. After that, callers choose the layout manager, adapter and animator through the setters.
 * onMeasure rewrites an unspecified height spec before measuring.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.util.UiUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeItemView extends BaseCustomView {

    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_type_more)
    TextView tvTypeMore;
    @Bind(R.id.rv_content)
    RecyclerView lvContent;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.rl_more)
    AutoRelativeLayout rlMore;
    @Bind(R.id.iv_tag)
    ImageView ivTag;

    public HomeItemView(Context context) {
        super(context);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * In a scrolling parent the height left on screen comes down as the size of an UNSPECIFIED spec, and a
     * RecyclerView given a size there lays out only the rows that fit in it (API 23+): measured without one, the
     * section lays out all its rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Only UNSPECIFIED height specs are rewritten; EXACTLY and AT_MOST heights reach super
            // unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attributeSet) {


    }

    public void setTypeMoreVisibility(boolean visibility) {
        // Hiding uses GONE, so the text also gives up its space in the row.
        tvTypeMore.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setOnMoreClickListener(OnClickListener onClickListener) {
        // The listener goes on the text view only, not on rlMore.
        tvTypeMore.setOnClickListener(onClickListener);
    }

    @Override
    protected void initChildViews() {
        // Every bound field stays null until this runs, because ButterKnife binds against the
        // freshly inflated container.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_home_horizontal, null);
        ButterKnife.bind(this, container);
    }

    public void setRlMoreParams(ViewGroup.LayoutParams layoutParams) {
        rlMore.setLayoutParams(layoutParams);
    }

    public void setIvTagRes(int resId) {
        // Setting a resource always makes the tag icon visible, and none of these setters hides it
        // again.
        ivTag.setVisibility(VISIBLE);
        ivTag.setImageResource(resId);
    }

    public void setAdapter(HeaderFooterAdapter homeItemPlayOneAdapter) {
        lvContent.setAdapter(homeItemPlayOneAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // The manager is installed as given, without the fixed-size and nested-scrolling settings
        // that the Activity overloads apply.
        lvContent.setLayoutManager(layoutManager);
    }

    public void setRecyclerViewParams(ViewGroup.LayoutParams layoutParams) {
        lvContent.setLayoutParams(layoutParams);
    }

    public void setLayoutManager(Activity activity) {
        // Auto-measure lets the vertical list size itself to its content. Fixed size tells the
        // RecyclerView that adapter changes do not alter its own size. Turning nested scrolling
        // off leaves scrolling to the outer parent.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        lvContent.setLayoutManager(mLayoutManager);
        lvContent.setHasFixedSize(true);
        lvContent.setNestedScrollingEnabled(false);
    }

    public void setGridLayoutManager(Activity activity, int spanCount) {
        // This uses the support class rather than this package's GridLayoutManager, so a layout
        // IndexOutOfBoundsException is not caught here. With spanCount 3, seven items fill three
        // rows.
        android.support.v7.widget.GridLayoutManager mLayoutManager = new android.support.v7.widget.GridLayoutManager(activity, spanCount, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        lvContent.setLayoutManager(mLayoutManager);
        lvContent.setHasFixedSize(true);
        lvContent.setNestedScrollingEnabled(false);
    }

    public void setTypeName(String name) {
        tvTypeName.setText(name);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        lvContent.setItemAnimator(itemAnimator);
    }

    public RecyclerView.Adapter getAdapter() {
        // Returns null when no adapter has been set yet.
        return lvContent.getAdapter();
    }

    public void setViewLineVisibility(boolean visibility) {
        view.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setRyFocusable(boolean focusable) {
        lvContent.setFocusable(focusable);
    }
}
