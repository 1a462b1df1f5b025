package com.drarelor.android.part;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.testing.Wait;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** Support for the articles part's tests: log in through the app, find a view in any window (popups too). */
public final class ArticlesUi {
    private ArticlesUi() {
    }

    /** Logs in as the server's first user (小林, 13800000001). */
    public static void login() throws Exception {
        if (!UserAccountManager.isLoggedIn()) {
            UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
            Wait.until(UserAccountManager::isLoggedIn);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }
}
