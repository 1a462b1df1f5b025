package com.drarelor.android.kit.lib.libLoadingPageManager;

import android.view.View;

/**
 * Callbacks of a LoadingPageManager. Callers override the one hook they need under one of the
 * names below; each is handed the retry (error) view once it is made.
 */
public abstract class LoadingPageListener {

    public void setRetryEvent(View retryView) {
    }

    public void onRetryViewCreated(View retryView) {
    }

    public void bindRetryView(View retryView) {
    }

    public void initNetworkFailedView(View retryView) {
    }

    public void bindRetry(View retryView) {
    }

    public void onViewCreated(View retryView) {
    }

    public void attachRetry(View retryView) {
    }

    public void onViewReady(View retryView) {
    }

    public void onRetryViewReady(View retryView) {
    }

    public void onRetry(View retryView) {
    }

    public void onInitErrorView(View retryView) {
    }

    public void onRetryClick(View retryView) {
    }

    public void onInitRetryView(View retryView) {
    }

    public void onAttachView(View retryView) {
    }

    /** 0: the manager's default layout. */
    public int getEmptyLayoutId() {
        return 0;
    }

    public int getLoadingLayoutId() {
        return 0;
    }

    public int getRetryLayoutId() {
        return 0;
    }

    /** null: inflate the empty layout. */
    public View createEmptyView() {
        return null;
    }

    public View generateEmptyLayout() {
        return null;
    }

    void retryViewCreated(View v) {
        setRetryEvent(v);
        onRetryViewCreated(v);
        bindRetryView(v);
        initNetworkFailedView(v);
        bindRetry(v);
        onViewCreated(v);
        attachRetry(v);
        onViewReady(v);
        onRetryViewReady(v);
        onRetry(v);
        onInitErrorView(v);
        onRetryClick(v);
        onInitRetryView(v);
        onAttachView(v);
    }
}
