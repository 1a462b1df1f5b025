package com.drarelor.android.part.msg;

import static org.junit.Assert.assertEquals;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The message centre's lists: new fans and system messages, as the server has them. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class MessageJobsTest {

    @Test
    public void newFansAndSystemMessagesAreListed() throws Exception {
        StubServer.get().store.insert("users", StubServer.obj("uid", "1610", "account", "13900001610", "password", "pw1610",
                "nickName", "小周", "showRole", 0, "level", 1));
        StubServer.get().store.insert("follows", StubServer.obj("fromUid", "1610", "uid", "1612"));
        for (String fan : new String[]{"1611", "1612"}) {
            StubServer.get().store.insert("users", StubServer.obj("uid", fan, "nickName", "粉丝" + fan, "showRole", 0));
            StubServer.get().store.insert("follows", StubServer.obj("fromUid", fan, "uid", "1610"));
        }
        for (String text : new String[]{"欢迎来到暖岛", "资料审核已通过"}) {
            StubServer.get().store.insert("notices", StubServer.obj("toUid", "1610", "type", 0, "subtype", 0, "uid", "0",
                    "content", text, "hasRead", 0, "create_time", "2017-03-01 09:00"));
        }
        UserAccountManager.getInstance().login("13900001610", "pw1610", null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn() && "1610".equals(UiUtils.getSessionKey()));

        final MsgOfFansActivity fans = Robolectric.buildActivity(MsgOfFansActivity.class).setup().get();
        Wait.until(() -> fans.fans.size() == 2);
        assertEquals("1612", fans.fans.get(0).uid);
        assertEquals(1, fans.fans.get(0).isFollow);
        assertEquals("1611", fans.fans.get(1).uid);
        assertEquals(0, fans.fans.get(1).isFollow);

        final MsgSysActivity sys = Robolectric.buildActivity(MsgSysActivity.class).setup().get();
        Wait.until(() -> sys.messages.size() == 2);
        assertEquals("资料审核已通过", sys.messages.get(0).content);
        assertEquals("欢迎来到暖岛", sys.messages.get(1).content);
    }
}
