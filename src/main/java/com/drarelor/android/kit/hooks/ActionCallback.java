/*
 * Callback pair that reports when an action starts and when it finishes.
 */
package com.drarelor.android.kit.hooks;

public interface ActionCallback {
    void onStart();
    void onFinish();
}
