package com.drarelor.android.kit.lib.libLoadingPageManager;

import android.view.View;

/** A LoadingPageListener whose hook is named onErrorViewCreated. */
public abstract class ErrorViewCallback extends LoadingPageListener {

    public abstract void onErrorViewCreated(View errorView);

    @Override
    void retryViewCreated(View v) {
        onErrorViewCreated(v);
    }
}
