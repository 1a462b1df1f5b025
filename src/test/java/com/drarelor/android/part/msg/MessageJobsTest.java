/*
 * Drives the message centre screens against the stub server's tables. One test seeds a user, two
 * fans and two notices, logs in, then checks the unread marks on the centre's rows and the
 * contents and order of the fans and system-message lists. The other saves a received chat message
 * on the phone and checks that the centre lists it while there is no network. In both, login must
 * finish before any screen is built.
 */
package com.drarelor.android.part.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.chat2.ChatActivityTest;
import com.drarelor.stubs.server.StubServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre: its rows' unread marks and its lists of new fans and system messages, as the server has them. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    @Test
    public void newFansAndSystemMessagesAreListed() throws Exception {
        // The user under test; the account and password here are the ones passed to login below.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1620", "account", "13900001620", "password", "pw1620",
                "nickName", "小周", "showRole", 0, "level", 1));
        // 1620 follows 1622 back, so of the two fans only 1622 is mutual, which the isFollow
        // checks depend on.
        StubServer.get().store.insert("follows", StubServer.obj("fromUid", "1620", "uid", "1622"));
        for (String fan : new String[]{"1621", "1622"}) {
            StubServer.get().store.insert("users", StubServer.obj("uid", fan, "nickName", "粉丝" + fan, "showRole", 0));
            // Each follows row from a fan to 1620 makes that fan one of 1620's fans.
            StubServer.get().store.insert("follows", StubServer.obj("fromUid", fan, "uid", "1620"));
        }
        for (String text : new String[]{"欢迎来到本应用", "资料审核已通过"}) {
            // Both notices go to 1620 and are unread (hasRead 0), which is what should mark the
            // system-message row.
            StubServer.get().store.insert("notices", StubServer.obj("toUid", "1620", "type", 0, "subtype", 0, "uid", "0",
                    "content", text, "hasRead", 0, "create_time", "2017-03-01 09:00"));
        }
        UserAccountManager.getInstance().login("13900001620", "pw1620", null, false, null);
        // Login completes asynchronously; waiting for the session key to equal this uid makes sure
        // later requests are made as 1620.
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1620".equals(UiUtils.getSessionKey()));
        // the chat socket hands over what waited for the user (each screen's socket would be handed it again till then)
        Wait.until(() -> StubServer.get().store.where("notices", "toUid", "1620").stream().allMatch(n -> n.has("acked")));

        // the message centre marks the rows with unread messages (system, new fans), not the others
        NewMsgHomeActivity home = Robolectric.buildActivity(NewMsgHomeActivity.class).setup().get();
        // Lets the requests the screen sent while starting get their replies before its marks are
        // read.
        Wait.forAnswers();
        View sysMark = home.findViewById(R.id.itemview_sys_msg).findViewById(R.id.tv_righttext);
        // isShown alone is not enough here: the width check also requires that the mark was laid
        // out with a size above zero.
        assertTrue(sysMark.isShown() && sysMark.getWidth() > 0);
        assertTrue(home.findViewById(R.id.itemview_fans).findViewById(R.id.tv_righttext).isShown());
        // No comments were seeded, so the comments row must stay unmarked.
        assertFalse(home.findViewById(R.id.itemview_comments).findViewById(R.id.tv_righttext).isShown());

        final MsgOfFansActivity fans = Robolectric.buildActivity(MsgOfFansActivity.class).setup().get();
        Wait.until(() -> fans.fans.size() == 2);
        // The expected order is the reverse of insertion: 1622 was inserted after 1621 but is
        // listed first.
        assertEquals("1622", fans.fans.get(0).uid);
        assertEquals(1, fans.fans.get(0).isFollow);
        assertEquals("1621", fans.fans.get(1).uid);
        assertEquals(0, fans.fans.get(1).isFollow);

        final MsgSysActivity sys = Robolectric.buildActivity(MsgSysActivity.class).setup().get();
        Wait.until(() -> sys.messages.size() == 2);
        // The same holds for the notices: the one inserted second is expected first.
        assertEquals("资料审核已通过", sys.messages.get(0).content);
        assertEquals("欢迎来到本应用", sys.messages.get(1).content);
    }

    @Test
    public void storedConversationsShowWithoutNetwork() throws Exception {
        // The chat database has to be open before the store below can save into it.
        ChatActivityTest.logInWithTheChatDatabaseOpen();
        NetPrivateMsgInfo received = new NetPrivateMsgInfo();
        received.fromUser = new NetPrivateMsgInfo.FromUserEntity();
        received.fromUser.id = 1002;
        received.fromUser.nickname = "王老师";
        received.content = "明天见";
        received.createTime = 1000L;
        received.type = 1;
        // One message from another user, saved on the phone as if fetched, so listing it later
        // needs no request.
        PrivateMsgStore.getInstance().saveNetMessages(Collections.singletonList(received), false, "");

        // offline, the message centre lists the conversations stored on the phone
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connectivity, so the screen can only
        // show what was stored.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewMsgHomeActivity home = Robolectric.buildActivity(NewMsgHomeActivity.class).setup().get();
        // Runs the tasks the screen posted to the main thread while starting, so the list is
        // filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MySlideDeleteListView sessions = (MySlideDeleteListView) home.findViewById(R.id.lv_content);
        assertTrue(sessions.listView.isShown());
        assertEquals(2, sessions.listView.getCount()); // the header and the conversation
    }
}
