/*
 * Test helpers shared by the screen tests. They wait for app start-up and make sure a fixed
 * account's session is active. They read text from list rows, including header rows that may exist
 * only in the list's adapter. They also find a shown view across every window root the window
 * manager tracks, so dialogs and popups are searched as well as the activity. Tests that need a
 * user call login before using the screen helpers.
 */
package com.drarelor.android.part;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.Wait;

import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** Support for the tests that drive the screens: wait for the app, log in through it, find a view in any window (popups too). */
public final class ArticlesUi {
    private ArticlesUi() {
    }

    /** Logs in as the server's first user (小林, 13800000001); the session is static, so another test's user may be left in. */
    public static void login() throws Exception {
        Wait.forStartUp();
        // The login is skipped when a session with the expected key is already active, so repeated
        // calls across tests cost nothing. A session with any other key is replaced.
        if (!UserAccountManager.isLoggedIn() || !"1001".equals(UiUtils.getSessionKey())) {
            UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
            // The login call can return before the session is in place, so this waits until both
            // checks hold.
            Wait.until(() -> UserAccountManager.isLoggedIn() && "1001".equals(UiUtils.getSessionKey()));
        }
    }

    /** The text of a view in a list or in its header rows ("" while it is not there). */
    public static String text(ListView list, int id) {
        View v = list.findViewById(id);
        // findViewById only searches children that are attached. Header rows may not be attached
        // yet, so each header is built through the adapter's getView and searched in turn until
        // the id is found.
        if (v == null && list.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
            for (int i = 0; v == null && i < rows.getHeadersCount(); i++) {
                v = rows.getView(i, null, list).findViewById(id);
            }
        }
        // The cast assumes the view found is a TextView; a view of another type throws
        // ClassCastException.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        // The window manager's private list of root views is read by reflection, so windows other
        // than the activity's, such as dialogs and popups, are searched too.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // The search runs from the last root backward, so the most recently added window wins when
        // two windows hold the same id. Matches that are not shown are skipped, and null is
        // returned when none is shown.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        return null;
    }
}
