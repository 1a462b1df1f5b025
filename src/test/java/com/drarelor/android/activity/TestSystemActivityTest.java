/*
 * Tests the web-page host activity. It is opened with a "url" extra, and the test checks its
 * WebView through Robolectric's shadow: the last loaded URL, WebViewClient callbacks fired by
 * hand, and the JSInterface registered as "QWebview", whose methods are called directly as a page
 * would call them. The shadow WebView runs no page, so every page action is simulated this way.
 * @Before sets user id "s1", which the kick-out cases replace with "s2" to act as a new log-in;
 * @After clears both.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.net.JSInterface;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.StoreSession;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The H5 host: the page it loads, its title-bar action, the JS bridge (and a weekly smile report's items) and the
 *  re-login reload. */
@RunWith(AppTestRunner.class)
public class TestSystemActivityTest {

    @Before
    public void logIn() {
        UiUtils.setNickname("1001");
        // The kick-out cases expect session_id drarelor.s1 to become drarelor.s2 once the id
        // changes to s2.
        UiUtils.setUserId("s1");
    }

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    /**
     * setup() takes the activity through create, start and resume, so its WebView has already been
     * told to load the url.
     */
    private static TestSystemActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSystemActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(TestSystemActivity.class, intent).setup().get();
    }

    private static WebView web(TestSystemActivity activity) {
        return (WebView) activity.findViewById(R.id.wb_test);
    }

    @Test
    public void myTestsLoadFromTheServerAndTheTitleButtonOpensTheScanner() {
        // buildWebUrl prefixes the path with the server base from the drarelor.server property;
        // the assertion message shows the URL on failure.
        String url = Navigator.buildWebUrl("/qt/testing/ts_list.action?");
        assertTrue(url, url.startsWith(System.getProperty("drarelor.server")));
        TestSystemActivity activity = open(url);
        WebView web = web(activity);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow loads nothing, so the page-start callback is fired by hand; it is what sets
        // the title-bar action checked next.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        TextView right = (TextView) activity.findViewById(R.id.tv_righttext);
        assertEquals("扫描二维码", right.getText().toString());
        Tap.on(right);
        // The scanner is started from the application context, so it is looked up there rather
        // than on the activity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pageCallsOpenTheNextPageAndGuardAStartedTest() {
        TestSystemActivity activity = open(Navigator.buildWebUrl("/qt/testing/tt_index.action?"));
        JSInterface bridge = (JSInterface) shadowOf(web(activity)).getJavascriptInterface("QWebview");
        // A relative path from the page is opened in a new host with the server base put in front.
        bridge.startWebviewActivity("/qt/testing/ts_initTesting.action?testId=3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(System.getProperty("drarelor.server") + "/qt/testing/ts_initTesting.action?testId=3", next.getStringExtra("url"));

        TestSystemActivity test = open(next.getStringExtra("url"));
        bridge = (JSInterface) shadowOf(web(test)).getJavascriptInterface("QWebview");
        // Marking a test as started makes Back ask for confirmation instead of closing the page.
        bridge.setInTesting();
        test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("为了保证测试结果的准确度，建议你一次性做完该测试。确定要继续退出吗？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // While the dialog is up, the activity stays open.
        assertTrue(!test.isFinishing());
    }

    @Test
    public void anOrderThePageAsksForAndTheServerRefusesLeavesNoLoadingOverThePage() throws Exception {
        // The page's order call needs a session held by the server's store for user 1001.
        StoreSession.logIn("1001");
        TestSystemActivity activity = open(Navigator.buildWebUrl("/qt/testing/tt_index.action?"));
        JSInterface bridge = (JSInterface) shadowOf(web(activity)).getJavascriptInterface("QWebview");
        bridge.toPay("1", "1", "1001"); // a reading by 小林, who is no counselor
        // The loading dialog shown when the call starts must be dismissed once the server refuses,
        // which the wait below proves.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Wait.until(() -> !loading.isShowing());
    }

    @Test
    public void kickedOutPageReloadsWithTheNewSessionAfterLogIn() {
        assertEquals(System.getProperty("drarelor.server") + "/qt/testing/ts_viewReport.action?session_id=drarelor.s2",
                reloadedAfterKickOut("/qt/testing/ts_viewReport.action?session_id=drarelor.s1"));
    }

    @Test
    public void kickedOutPageKeepsItsParametersAfterTheSession() {
        // Parameters after session_id keep their place; only the session value is replaced.
        assertEquals(System.getProperty("drarelor.server") + "/qt/testing/ts_viewReport.action?session_id=drarelor.s2&testId=3",
                reloadedAfterKickOut("/qt/testing/ts_viewReport.action?session_id=drarelor.s1&testId=3"));
    }

    /** Opens the page at path with session s1, has it report a time-out, logs in as s2: the page loaded then. */
    private static String reloadedAfterKickOut(String path) {
        String url = System.getProperty("drarelor.server") + path;
        TestSystemActivity activity = open(url);
        WebView web = web(activity);
        // The URL with the &drarelor_timeout marker is intercepted (true is returned) rather than
        // loaded.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "&drarelor_timeout"));
        UiUtils.setUserId("s2");
        // TextToggle(true) on EventBus is the log-in signal; the URL is read straight after the
        // post, so the reload has to happen within it.
        EventBus.getDefault().post(new TextToggle(true));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aTestLinkInShownContentOpensWithItsQueryAndTheSession() {
        TestSystemActivity activity = open(Navigator.buildWebUrl("/qt/testing/tt_index.action?"));
        // A separate WebView with WebViewUtil's link handling, created in the activity's context
        // so the activity it starts is recorded on this activity.
        WebView content = new WebView(activity);
        WebViewUtil.setupLinkHandling(content);
        content.loadData("<a href=\"x\">测试</a>", "text/html; charset=utf-8", "utf-8");
        String link = System.getProperty("drarelor.server") + "/qt/testing/ts_initTesting.action?testId=3";
        assertTrue(shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, link));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSystemActivity.class.getName(), next.getComponent().getClassName());
        // Here session_id is the bare token, with no "drarelor." prefix as the scanner adds.
        assertEquals(link + "&session_id=" + UiUtils.getToken(), next.getStringExtra("url"));
    }

    @Test
    public void aWeeklyReportItemOpensItsDetail() {
        // The query is passed as written, platfrom spelling included.
        TestSystemActivity weekly = open(ApiEndpoints2.serverHost + ApiEndpoints2.shareWeekly + "id=1&platfrom=1");
        JSInterface bridge = (JSInterface) shadowOf(web(weekly)).getJavascriptInterface("QWebview");
        // jumpToDetail with id "7" must open ArticleDetailActivity carrying that id.
        bridge.jumpToDetail("7", "1");
        Intent next = shadowOf(weekly).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("id"));
    }
}
