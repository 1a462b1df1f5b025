/*
 * Inflates a loading panel whose layout, views and drawables are looked up by name through
 * MResource, then switches it between a progress state and a result state. showLoading shows the
 * progress bar and an optional title. showLoadingNext sets the result text and icon and advances
 * the ViewSwitcher. hideLoading schedules a LoadingHideTask for 800 ms later.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.MResource;

/***
 * 加载时显示的view
 */
public class LoadingView extends RelativeLayout {

    protected ProgressBar mPdloading;

    protected TextView mLoadingResult;

    protected TextView mTvLoadingText;

    protected ImageView mIvDialogIcon;

    protected ViewSwitcher mSwitcher;

    public int mResAlertSuccessImg;
    public int mResAlertFailImg;

    /**
     * Inflates nothing, so every view field stays null and the show methods would throw
     * NullPointerException. Only the attribute constructor builds the layout.
     */
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // RelativeLayout, which the findViewById calls below then search.
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "superid_wiget_loading"), this, true);
        mPdloading = (ProgressBar) findViewById(MResource.getIdByName(context, "id", "progress"));
        mLoadingResult = (TextView) findViewById(MResource.getIdByName(context, "id", "loadingresult"));
        mTvLoadingText = (TextView) findViewById(MResource.getIdByName(context, "id", "loadingtitle"));
        mIvDialogIcon = (ImageView) findViewById(MResource.getIdByName(context, "id", "dialog_icon"));
        mSwitcher = (ViewSwitcher) findViewById(MResource.getIdByName(context, "id", "logindialog_view_switcher"));
        // Drawable ids exposed so callers can pass them as alertImg to showLoadingNext.
        mResAlertSuccessImg = MResource.getIdByName(context, "drawable", "superid_common_alert_success_img");
        mResAlertFailImg = MResource.getIdByName(context, "drawable", "superid_common_alert_fail_img");
    }

    public void hideLoading(Activity activity, boolean isSuccess) {
        Handler loadingViewHandler = new Handler();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The task runs 800 ms later.
        loadingViewHandler.postDelayed(new LoadingHideTask(this, activity, isSuccess), 800L);
    }

    public void showLoading(String msg) {
        // An empty message hides the title instead of showing blank text. A null message throws
        // NullPointerException at equals.
        if (msg.equals("")) {
            mTvLoadingText.setVisibility(View.GONE);
        } else {
            mTvLoadingText.setVisibility(View.VISIBLE);
            mTvLoadingText.setText(msg);
        }
        mPdloading.setVisibility(View.VISIBLE);
        mSwitcher.setVisibility(View.VISIBLE);
    }

    public void showLoadingNext(String msg, int alertImg) {
        if (msg.equals("")) {
            mLoadingResult.setVisibility(View.GONE);
        } else {
            mLoadingResult.setText(msg);
            mLoadingResult.setVisibility(View.VISIBLE);
        }
        mIvDialogIcon.setImageDrawable(getResources().getDrawable(alertImg));
        // showNext moves to the switcher's next child and wraps at the end. With two children, a
        // second call returns to the first.
        mSwitcher.showNext();
    }
}
