/*
 * Robolectric tests of the main screen and its tabs. startFromLauncher goes through SplashActivity
 * and builds MainActivity from the intent the splash started. tap presses a tab button and returns
 * the one visible child of fl_main_blank, which each test compares with the container of the page
 * PageFactory returns for an index. The remaining tests cover the identity prompt created while
 * paused, and the toMsgHome extra together with the double back press. The @After method clears
 * the user id and nickname, so each test starts from the empty values.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.drarelor.android.R;
import com.drarelor.android.kit.pool.PageFactory;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.msg.NewMsgHomeActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.dialog.ConfirmDialogs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    /**
     * The splash must finish itself and name MainActivity in its next started intent. That same
     * intent, with whatever the splash put in it, then builds MainActivity. The main looper is
     * idled so work posted during setup has run before the caller asserts.
     */
    private MainActivity startFromLauncher() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The one page of fl_main_blank that shows, after a tap on a tab. */
    private View tap(MainActivity main, int radioId) {
        // The looper is idled after the tap so the tab switch has taken effect before the visible
        // children are counted.
        Tap.on(main.findViewById(radioId));
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = (FrameLayout) main.findViewById(R.id.fl_main_blank);
        View shown = null;
        // A second visible child fails the assertion below. If no child is visible, null is
        // returned and the caller's assertSame fails.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals("one page at a time", null, shown);
                shown = frame.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void launcherOpensMainAndEachTabShowsItsPage() {
        MainActivity main = startFromLauncher();
        assertEquals(0, main.getCurrentTab());
        // Tabs don't map to page indexes in order: consult shows 1, faq shows 2, consultation
        // shows 5, test shows 4 while logged out, and home returns to 0.
        assertSame(PageFactory.getPage(1, main).getContainer(), tap(main, R.id.rb_mainactivity_consult));
        assertSame(PageFactory.getPage(2, main).getContainer(), tap(main, R.id.rb_mainactivity_faq));
        assertSame(PageFactory.getPage(5, main).getContainer(), tap(main, R.id.rb_mainactivity_consultation));
        assertSame(PageFactory.getPage(4, main).getContainer(), tap(main, R.id.rb_mainactivity_test));
        assertSame(PageFactory.getPage(0, main).getContainer(), tap(main, R.id.rb_mainactivity_home));
    }

    @Test
    public void meTabShowsTheUserPageOnlyWithSessionAndToken() {
        MainActivity main = startFromLauncher();
        UiUtils.setNickname("7");          // uid, but no session token: logged out while online
        assertSame(PageFactory.getPage(4, main).getContainer(), tap(main, R.id.rb_mainactivity_test));
        // Switching away first makes the next tap on the test tab a change from another tab.
        tap(main, R.id.rb_mainactivity_home);
        UiUtils.setUserId("session-7");
        // Once setUserId is set as well, the same button shows page 3, and getCurrentTab reports
        // 3.
        assertSame(PageFactory.getPage(3, main).getContainer(), tap(main, R.id.rb_mainactivity_test));
        assertEquals(3, main.getCurrentTab());
    }

    @Test
    public void theIdentityPromptAskedForWhileNoScreenIsResumedIsTheOneShown() {
        // The activity is set up and then paused, so no screen is resumed when the prompt is
        // created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        Dialog prompt = ConfirmDialogs.createDialog(main);
        // 300 ms of looper time are run so that any show of the dialog posted with a delay has
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertSame(ShadowDialog.getLatestDialog(), prompt); // else main can't dismiss it when destroyed
        // The test dismisses the prompt itself, because main is never destroyed here.
        prompt.dismiss();
    }

    @Test
    public void messageCentreExtraOpensItLaterAndBackMustBePressedTwice() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("toMsgHome", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The message centre is started only after a delay, so 2100 ms of looper time pass before
        // the started intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next;
        // Other activities may be started first, so intents are drained until the
        // NewMsgHomeActivity one. If none matches, next ends as null and the test fails.
        while ((next = shadowOf(main).getNextStartedActivity()) != null
                && !NewMsgHomeActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        assertEquals(NewMsgHomeActivity.class.getName(), next.getComponent().getClassName());

        // The first back press only shows the press-again toast and leaves main running. The
        // second press finishes it.
        main.onBackPressed();
        Wait.forToast("再按一次返回键回到桌面");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
