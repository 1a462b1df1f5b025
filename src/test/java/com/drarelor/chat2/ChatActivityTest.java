/*
 * Robolectric tests of private chat against StubServer. A helper logs in, waits for this test's
 * chat database, then clears PrivateMsgStore's static instance. Each test drives ChatActivity and
 * checks the message list, the stored rows and the server's request log, and one also checks the
 * message centre. One test points the socket at a port with no listener, so the message comes by
 * polling.
 */
package com.drarelor.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.cache2.ChatDbManager;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.part.msg.NewMsgHomeActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.chat.ChatMsg;
import com.drarelor.chat.ChatSession;
import com.drarelor.chat.widget.KJChatKeyboard;
import com.drarelor.stubs.server.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A message typed in a private chat is sent to the server, stored and listed, and opens its session in the message centre. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class ChatActivityTest {

    /** Logs in as 13800000001 and waits until the chat database is open; the message store is then made afresh. */
    public static void logInWithTheChatDatabaseOpen() throws Exception {
        logInWithTheChatDatabaseOpen("13800000001", "secret1");
    }

    static void logInWithTheChatDatabaseOpen(String phone, String password) throws Exception {
        UserAccountManager.getInstance().login(phone, password, null, false, null);
        // Not a session left by an earlier test: the one start-up opened in this test's data dir.
        String db = RuntimeEnvironment.getApplication().getDatabasePath("chat-db").getPath();
        // Robolectric gives each test its own data directory, so this path differs from that of
        // any database an earlier test left open.
        Wait.until(() -> UserAccountManager.isLoggedIn() && ChatDbManager.getDaoSession() != null
                && db.equals(ChatDbManager.getDaoSession().getDatabase().getPath()));
        // As in a fresh process, the store is made once the chat database is open.
        Field store = PrivateMsgStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        // Clearing the static field means a PrivateMsgStore kept from an earlier test, built on
        // that test's database, is not reused.
        store.set(null, null);
    }

    @Test
    public void sentMessageIsStoredAndListed() throws Exception {
        logInWithTheChatDatabaseOpen();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("uid", "1002");
        intent.putExtra("name", "小周");
        intent.putExtra("avatar", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();

        KJChatKeyboard keyboard = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        keyboard.getEditTextBox().setText("你好");
        Tap.on(keyboard.getSendButton());

        final ListView list = (ListView) chat.findViewById(R.id.chat_listview);
        // This is checked right after the tap, with no looper run or server answer in between, so
        // the message must be listed at once.
        assertEquals(1, list.getAdapter().getCount());
        // The stored row is polled for rather than read once, since it need not exist yet when the
        // list already shows the message.
        Wait.until(() -> !PrivateMsgStore.getInstance().queryPage(1, "1002", -1L).isEmpty());
        List<ChatMsg> stored = PrivateMsgStore.getInstance().queryPage(1, "1002", -1L);
        assertEquals("你好", stored.get(0).content);
        assertEquals(Integer.valueOf(1), stored.get(0).sendState);
        // requests is StubServer's log of request paths, so the send must have reached the addMsg
        // endpoint.
        assertTrue(StubServer.get().requests.contains("/api/chat/addMsg/v1.json"));
        assertEquals("你好", ((ChatMsg) list.getAdapter().getItem(0)).content);

        // Opened again, the conversation lists the stored message.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView history = (ListView) again.findViewById(R.id.chat_listview);
        // The last adapter row is read, so any rows placed before the message don't matter.
        assertEquals("你好", ((ChatMsg) history.getAdapter().getItem(history.getAdapter().getCount() - 1)).content);

        // The message centre lists its rows and the session the sent message opened.
        NewMsgHomeActivity home = Robolectric.buildActivity(NewMsgHomeActivity.class).setup().get();
        final MySlideDeleteListView sessions = (MySlideDeleteListView) home.findViewById(R.id.lv_content);
        // Both conditions are polled: session returns null until the row for 1002 is there, and
        // the list must also be shown.
        Wait.until(() -> sessions.listView.isShown() && session(sessions.listView.getAdapter()) != null);
        assertEquals("新粉丝", ((TextView) home.findViewById(R.id.itemview_fans).findViewById(R.id.tv_itemclick_left)).getText().toString());
        ChatSession session = session(sessions.listView.getAdapter());
        // draft is asserted to hold the name extra the chat was opened with, and lastMessage the
        // sent text.
        assertEquals("小周", session.draft);
        assertEquals("你好", session.lastMessage);
    }

    /** Two messages sent before the first is answered are both kept in the conversation's history. */
    @Test
    public void twoMessagesSentAtOnceAreBothStored() throws Exception {
        logInWithTheChatDatabaseOpen();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith1002()).setup().get();
        KJChatKeyboard keyboard = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        keyboard.getEditTextBox().setText("一");
        Tap.on(keyboard.getSendButton());
        // The second send is tapped with no wait, while the first may still be unanswered;
        // forAnswers then waits for both requests and any answers padded on the looper.
        keyboard.getEditTextBox().setText("二");
        Tap.on(keyboard.getSendButton());
        Wait.forAnswers();
        assertEquals(2, PrivateMsgStore.getInstance().queryPage(1, "1002", -1L).size());
    }

    /** Opened while the chat socket can't connect, the chat fetches the peer's message by polling. */
    @Test
    public void peerMessageArrivesByPollingWithoutTheSocket() throws Exception {
        // The static socketUrl is saved and restored in finally, because otherwise it would stay
        // changed for later tests in the same JVM.
        String socketUrl = ApiEndpoints.socketUrl;
        ApiEndpoints.socketUrl = "ws://127.0.0.1:1/websocket"; // nothing listens there
        try {
            // User 1660 is inserted so that this test logs in with an account of its own.
            StubServer.get().store.insert("users", StubServer.obj("uid", "1660", "account", "13900001660", "password", "pw1660",
                    "nickName", "小吴", "showRole", 0, "level", 1));
            logInWithTheChatDatabaseOpen("13900001660", "pw1660");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith1002()).setup().get();
            // The message is stored, with delivered false, only after the chat has opened, so with
            // the socket unreachable it can reach the list only through a later fetch.
            StubServer.get().store.insert("chats", StubServer.obj("fromUid", "1002", "toUid", "1660", "content", "在吗",
                    "type", 1, "createTime", System.currentTimeMillis(), "delivered", false));
            final ListView list = (ListView) chat.findViewById(R.id.chat_listview);
            // Wait.until keeps running the looper for up to 30 s, which gives the polling fetch
            // time to happen.
            Wait.until(() -> list.getAdapter().getCount() == 1);
            assertEquals("在吗", ((ChatMsg) list.getAdapter().getItem(0)).content);
        } finally {
            ApiEndpoints.socketUrl = socketUrl;
        }
    }

    private static Intent chatWith1002() {
        // Uses the same uid, name and avatar extras as the first test's intent.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", "1002").putExtra("name", "小周").putExtra("avatar", "");
    }

    /** The row of the session with 1002, among those that earlier tests' messages may have left. */
    private static ChatSession session(ListAdapter rows) {
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows that aren't ChatSession are skipped; the first session titled 1002 wins, and
            // null tells Wait.until to keep polling.
            if (rows.getItem(i) instanceof ChatSession && "1002".equals(((ChatSession) rows.getItem(i)).title)) return (ChatSession) rows.getItem(i);
        }
        return null;
    }
}
