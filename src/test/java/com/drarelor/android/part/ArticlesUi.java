package com.drarelor.android.part;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.drawee.backends.pipeline.Fresco;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.netpack.RequestManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.util.ReflectionHelpers;

/** Support for the articles part's tests: wait for the app, log in through it, find a view in any window (popups too). */
public final class ArticlesUi {
    private ArticlesUi() {
    }

    /** The app finishes starting (Fresco, the loading pages) on a pool thread: screens wait for it. */
    public static void ready() throws Exception {
        Wait.until(() -> Fresco.hasBeenInitialized() && LoadingPageManager.loadingLayoutId != 0);
    }

    /** Logs in as the server's first user (小林, 13800000001); the session is static, so another test's user may be left in. */
    public static void login() throws Exception {
        ready();
        if (!UserAccountManager.isLoggedIn() || !"1001".equals(UiUtils.getSessionKey())) {
            UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
            Wait.until(() -> UserAccountManager.isLoggedIn() && "1001".equals(UiUtils.getSessionKey()));
        }
    }

    /**
     * After each test, lets the requests it started be answered. Robolectric drops what is left on the main looper
     * when a test ends; a Volley answer dropped there never finishes its request, and the app's one queue (static in
     * RequestManager, kept for the later tests in the JVM) then holds back every later request to that address as a
     * duplicate of one in flight: e.g. a question's answers never load again.
     */
    public static TestRule settleRequests() {
        return new ExternalResource() {
            private Set<String> before;

            @Override
            protected void before() {
                before = inFlight();
            }

            @Override
            protected void after() {
                try {
                    Wait.until(() -> before.containsAll(inFlight()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    /** The addresses (Volley cache keys) of the app's requests not yet finished. */
    private static Set<String> inFlight() {
        Set<String> keys = new HashSet<String>();
        Object queue = ReflectionHelpers.getStaticField(RequestManager.class, "queue");
        if (queue != null) {
            Set<Request<?>> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
            synchronized (current) {
                for (Request<?> r : current) {
                    keys.add(r.getCacheKey());
                }
            }
        }
        return keys;
    }

    /** The text of a view in a list or in its header rows ("" while it is not there). */
    public static String text(ListView list, int id) {
        View v = list.findViewById(id);
        if (v == null && list.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
            for (int i = 0; v == null && i < rows.getHeadersCount(); i++) {
                v = rows.getView(i, null, list).findViewById(id);
            }
        }
        return v == null ? "" : ((TextView) v).getText().toString();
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
