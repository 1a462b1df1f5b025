/*
 * Builds a title bar by inflating a layout with a left image, a title, right text and a right
 * image into an inner RelativeLayout, then sets up those children from XML attributes read by
 * plain name. When it is created from an Activity, the left image hides the keyboard and finishes
 * that Activity. Both right views report taps through one OnRightClickListener, passing true for
 * the image and false for the text. The flags rightTextShown and rightImageShown record which
 * right view is meant to be active, and setRightOnClickListener reads them to choose which view
 * gets a replacement listener.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.ClipboardUtil;

/**
 *         右边是textview的显示控件
 *         可以设置title，左边图标，右边文字
 */
public class RightTextTitlebarView extends RelativeLayout {
    private static final String RES_AUTO_NAMESPACE = "http://schemas.android.com/apk/res/res-auto";
    //    应用属性
    String titleText;
    String rightText;
    Drawable leftDrawable;

    // 用于控制自己隐藏
    boolean rightTextShown = true;
    boolean rightImageShown = false;

    Drawable rightDrawable;
    Drawable rightTextLeftDrawable;
    // 用于模拟两个click的不同action
    boolean rightImageClicked;
    String tvRightText;
    //    以下为组件
    private ImageView leftImageView;
    public TextView titleView;
    private TextView rightTextView;
    //    右边图片
    public ImageView rightImageView;
    /**
     * Called by the default right-side listeners from setupClickListeners; while it is null, taps
     * on the right views do nothing.
     */
    public OnRightClickListener rightClickListener;
    private RelativeLayout container;
    int extraInt;

    /**
     * isBtn is true when the right image was tapped and false when the right text was tapped.
     */
    public interface OnRightClickListener {
        //     暴露接口，TextView和Button一起点击
        void onRightClick(boolean isBtn);
    }


    public void hideLeftImage() {
        leftImageView.setVisibility(View.GONE);
    }

    /**
     * Only visibility changes here; rightTextShown keeps its value, so setRightOnClickListener may
     * still target the text.
     */
    public void hideRightText() {
        rightTextView.setVisibility(View.GONE);
    }

    /**
     * Makes the text the active right view for setRightOnClickListener, but leaves the image
     * view's visibility as it is.
     */
    public void showRightText() {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextShown = true;
        rightImageShown = false;
    }


    /**
     * Setting the image flag also gives the image priority in setRightOnClickListener, which
     * checks that flag first.
     */
    public void setRightImage(int resourceId) {
        rightImageView.setImageResource(resourceId);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageShown = true;
    }

    public void showRightImage() {
        rightImageView.setVisibility(View.VISIBLE);
        rightImageShown = true;
    }

    public void hideRightImage() {
        rightImageView.setVisibility(View.GONE);
    }

    public boolean isRightImageVisible() {
        return rightImageView.getVisibility() == View.VISIBLE;
    }

    public boolean isRightTextVisible() {
        return rightTextView.getVisibility() == View.VISIBLE;
    }

    public void setTextRight(String text) {
        rightTextView.setText(text);
    }

    /**
     * Unlike the default from setupClickListeners, this listener does not hide the keyboard, and
     * leftClickListener is not updated.
     */
    public void setLeftVisiable(final Activity context) {
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
    }

    /**
     * INVISIBLE keeps both views' space in the layout, unlike the GONE used elsewhere. Only the
     * image flag is cleared, so a later setRightOnClickListener falls back to the text if it has
     * text.
     */
    public void hideRightViews() {
        rightImageView.setVisibility(View.INVISIBLE);
        rightTextView.setVisibility(View.INVISIBLE);
        rightImageShown = false;
    }

    private OnClickListener leftClickListener;


    public void setLeftOnClickListener(OnClickListener onClickListener) {
        leftImageView.setOnClickListener(onClickListener);
        leftClickListener = onClickListener;
    }

    /**
     * Replaces the default listener of one right view, so rightClickListener no longer hears taps
     * on it. The image gets l when rightImageShown is set; otherwise the text gets it only when
     * rightTextShown is set and its text is non-empty; in any other case nothing changes.
     */
    public void setRightOnClickListener(OnClickListener l) {
        if (rightImageShown)
            rightImageView.setOnClickListener(l);
        else if (rightTextShown) {
            if (!TextUtils.isEmpty(rightTextView.getText().toString()))
                rightTextView.setOnClickListener(l);
        }
    }

    public void setTvRightText(String rightText){
        this.tvRightText = rightText;
    }

    /**
     * 右边文字按钮的click事件
     */
    public void setOnRightTvOrIvChangeListener(OnRightClickListener onRightChangeListener) {
        this.rightClickListener = onRightChangeListener;
    }

    /**
     * 根据判断设置右边的文字展示
     * @param show
     */
    public void setRightTextShow(boolean show) {
        rightTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     *
     * 用来设置右边的文字可不可点击
     * @param boo
     */
    public void setTvRigthIsClick(boolean boo){
        // Passing false is what turns taps off, because a later setOnClickListener on the text, as
        // in setRightOnClickListener, makes it clickable again.
        rightTextView.setClickable(boo);
    }

    /**
     * 通过的设置右边的文字内容
     * @param text
     */
    public void setRightText(String text){
        rightTextView.setText(text);
    }

    public RightTextTitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView must run first, because applyAttributes writes into the child views it assigns;
        // listeners come last and only for an Activity context, since the left action finishes
        // that Activity.
        initView();
        applyAttributes(context, attrs);
        if (context instanceof Activity)
            setupClickListeners((Activity) context);
    }

    public RightTextTitlebarView(Context context) {
        this(context, null);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    private void initView() {
        container = (RelativeLayout) inflate(getContext(), R.layout.view_titlebar_righttext, null);
        leftImageView = (ImageView) container.findViewById(R.id.iv_view_titlebar_left);
        titleView = (TextView) container.findViewById(R.id.tv_view_titlebar_title);
        rightTextView = (TextView) container.findViewById(R.id.tv_view_titlebar_right);
        rightImageView = (ImageView) container.findViewById(R.id.iv_right);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取自定义属性，集中设置到各个控件上
     * @param context
     * @param attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        // Attributes are matched by local name only, whatever their namespace, and applied in the
        // order they appear.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attr = attrs.getAttributeName(i);
            if ("titleText".equals(attr)) {
                titleText = attrs.getAttributeValue(i);
                titleView.setText(titleText);
            }else if ("rightText".equals(attr)) {
                rightText = attrs.getAttributeValue(i);
                rightTextView.setText(rightText);
            }  else if ("leftDrawable".equals(attr)) {
                // A value that is not a resource reference gives id 0, which getDrawable cannot
                // resolve, so these attributes must point at drawables.
                int id = attrs.getAttributeResourceValue(i, 0);
                leftDrawable = getResources().getDrawable(id);
                leftImageView.setImageDrawable(leftDrawable);
            }  else if ("rightTextLeftDrawable".equals(attr)) {
                int id = attrs.getAttributeResourceValue(i, 0);
                rightTextLeftDrawable = getResources().getDrawable(id);
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size; without them it would draw at zero size.
                rightTextLeftDrawable.setBounds(0, 0, rightTextLeftDrawable.getMinimumWidth(), rightTextLeftDrawable.getMinimumHeight());
                rightTextView.setCompoundDrawables(rightTextLeftDrawable, null, null, null);
                rightTextView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dis_10px));
            }  else if ("isRightImageShow".equals(attr)) {
                // The text flag is set to the opposite, but a later isRightTextShow overrides it:
                // isRightImageShow=true followed by isRightTextShow=true leaves both flags true,
                // and the image still wins in setRightOnClickListener. The text view's visibility
                // is not changed here.
                rightImageShown = attrs.getAttributeBooleanValue(i, false);
                rightTextShown = !rightImageShown;
                rightImageView.setVisibility(rightImageShown ? View.VISIBLE : View.GONE);
            }  else if ("isRightTextShow".equals(attr)) {
                rightTextShown = attrs.getAttributeBooleanValue(i, true);
                rightTextView.setVisibility(rightTextShown ? View.VISIBLE : View.GONE);
            } else if ("rightDrawable".equals(attr)) {
                int id = attrs.getAttributeResourceValue(i, 0);
                rightDrawable = getResources().getDrawable(id);
                rightImageView.setImageDrawable(rightDrawable);
            }
        }
    }

    private void setupClickListeners(final Activity context) {
        leftClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.hideKeyboard(v);
                context.finish();
            }
        };
        leftImageView.setOnClickListener(leftClickListener);
        rightImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightImageClicked = true;
                if (rightClickListener != null)
                    rightClickListener.onRightClick(rightImageClicked);
            }
        });
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rightImageClicked = false;
                if (rightClickListener != null)
                    rightClickListener.onRightClick(rightImageClicked);
            }
        });
    }

    public void setBgColor(int color){
        // color is a colour resource id that is resolved here, not an ARGB value, and it is
        // applied to the inner container.
        container.setBackgroundColor(getContext().getResources().getColor(color));
    }
}
