package com.drarelor.android.kit.lib.libLoadingPageManager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelor.android.base.BaseApplication;

/**
 * Wraps a content view in a frame that shows one of: loading, content, empty or error (retry).
 * The layouts are set once by BaseApplication (errorLayoutId, loadingLayoutId, emptyLayoutId).
 */
public class LoadingPageManager {

    public static int errorLayoutId, loadingLayoutId, emptyLayoutId;

    private final FrameLayout frame;
    private final View contentView;
    private final View loadingView;
    private final View retryView;
    private final View emptyView;

    public LoadingPageManager(View content, LoadingPageListener listener) {
        Context context = content.getContext();
        frame = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(frame, index, lp);
        }
        contentView = content;
        frame.addView(content, new FrameLayout.LayoutParams(-1, -1));
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflater.inflate(pick(listener.getLoadingLayoutId(), loadingLayoutId), frame, false);
        retryView = inflater.inflate(pick(listener.getRetryLayoutId(), errorLayoutId), frame, false);
        View custom = listener.createEmptyView();
        if (custom == null) custom = listener.generateEmptyLayout();
        emptyView = custom != null ? custom : inflater.inflate(pick(listener.getEmptyLayoutId(), emptyLayoutId), frame, false);
        frame.addView(loadingView);
        frame.addView(retryView);
        frame.addView(emptyView);
        listener.retryViewCreated(retryView);
        showContent();
    }

    private static int pick(int own, int shared) {
        return own != 0 ? own : shared;
    }

    public static LoadingPageManager generate(View content, LoadingPageListener listener) {
        return new LoadingPageManager(content, listener);
    }

    public static LoadingPageManager generate(Activity activity, LoadingPageListener listener) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        return new LoadingPageManager(root.getChildAt(0), listener);
    }

    /** target: an Activity, a View, or a fragment whose view is made. */
    public static LoadingPageManager create(Object target, LoadingPageListener listener) {
        if (target instanceof Activity) return generate((Activity) target, listener);
        if (target instanceof android.support.v4.app.Fragment) return generate(((android.support.v4.app.Fragment) target).getView(), listener);
        return generate((View) target, listener);
    }

    public static LoadingPageManager attach(Object target, LoadingPageListener listener) {
        return create(target, listener);
    }

    public static LoadingPageManager attachToActivity(Activity activity, LoadingPageListener listener) {
        return generate(activity, listener);
    }

    public static LoadingPageManager forActivity(Activity activity, LoadingPageListener listener) {
        return generate(activity, listener);
    }

    public static LoadingPageManager attachToView(View view, LoadingPageListener listener) {
        return generate(view, listener);
    }

    public static LoadingPageManager forView(View view, LoadingPageListener listener) {
        return generate(view, listener);
    }

    public static LoadingPageManager wrap(View view, LoadingPageListener listener) {
        return generate(view, listener);
    }

    /** An empty-state view holding the given text. */
    public static View createEmptyView(String text) {
        View view = LayoutInflater.from(BaseApplication.getAppContext()).inflate(emptyLayoutId, null);
        TextView tv = findText(view);
        if (tv != null) tv.setText(text);
        return view;
    }

    public static View buildEmptyView(String text) {
        return createEmptyView(text);
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView tv = findText(((ViewGroup) view).getChildAt(i));
                if (tv != null) return tv;
            }
        }
        return null;
    }

    public void setEmptyText(String text) {
        TextView tv = findText(emptyView);
        if (tv != null) tv.setText(text);
    }

    private void show(View visible) {
        contentView.setVisibility(visible == contentView ? View.VISIBLE : View.INVISIBLE);
        loadingView.setVisibility(visible == loadingView ? View.VISIBLE : View.GONE);
        retryView.setVisibility(visible == retryView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(visible == emptyView ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showLoadingPage() {
        showLoading();
    }

    public void showContent() {
        show(contentView);
    }

    public void hideLoading() {
        showContent();
    }

    public void hideLoadingPage() {
        showContent();
    }

    public void hide() {
        showContent();
    }

    public void show() {
        showLoading();
    }

    public void showRetry() {
        show(retryView);
    }

    public void showError() {
        showRetry();
    }

    public void showErrorPage() {
        showRetry();
    }

    public void showNetworkError() {
        showRetry();
    }

    public void showEmpty() {
        show(emptyView);
    }
}
