/*
 * Exercises PrivateMsgStore against a real chat database under the app's runner. The per-test
 * setup waits for the chat-db opened at start-up, then resets the store singleton so each test
 * gets a fresh instance. Helpers build incoming server messages and index conversations by title,
 * which holds the other user's uid. Tests cover saving batches, the unread count kept in a
 * conversation's status, clearing it, and paging history by id.
 */
package com.drarelor.android.kit.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.chat.ChatMsg;
import com.drarelor.chat.ChatSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules of the chat message store: stored messages, unread counts per conversation, paging. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class PrivateMsgStoreTest {

    private PrivateMsgStore store;

    @Before
    public void freshStore() throws Exception {
        BaseApplication.setUid("100");
        // The app's start-up opens this test's chat-db on a pool thread (the session left by an earlier
        // test points elsewhere); opening it here at the same time would create its tables twice.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("chat-db").getPath();
        // Polls until a session exists and points at this test's file; comparing paths rejects a
        // session left over from an earlier test.
        Wait.until(() -> ChatDbManager.getDaoSession() != null
                && path.equals(ChatDbManager.getDaoSession().getDatabase().getPath()));
        ChatDbManager.init();
        // The singleton is cleared by reflection so getInstance below builds a new store rather
        // than returning one kept from an earlier test.
        Field instance = PrivateMsgStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        store = PrivateMsgStore.getInstance();
    }

    /**
     * Builds an incoming message from the given sender with nickname "user"+uid, which the
     * conversation later carries in its draft field; time and type are fixed so only sender and
     * content vary.
     */
    private static NetPrivateMsgInfo fromUser(int uid, String content) {
        NetPrivateMsgInfo info = new NetPrivateMsgInfo();
        info.fromUser = new NetPrivateMsgInfo.FromUserEntity();
        info.fromUser.id = uid;
        info.fromUser.nickname = "user" + uid;
        info.content = content;
        info.createTime = 1000L;
        info.type = 1;
        return info;
    }

    /**
     * Indexes conversations by title; in these tests the title is the other user's uid as a
     * string, so "8" finds the chat with sender 8. A duplicate title would keep only the last
     * session.
     */
    private Map<String, ChatSession> conversations() {
        Map<String, ChatSession> byUid = new HashMap<String, ChatSession>();
        for (ChatSession session : store.loadConversations()) {
            byUid.put(session.title, session);
        }
        return byUid;
    }

    @Test
    public void receivedMessagesAreStoredWithAConversationAndUnreadCountPerSender() {
        List<NetPrivateMsgInfo> received = new ArrayList<NetPrivateMsgInfo>();
        received.add(fromUser(8, "a"));
        received.add(fromUser(8, "b"));
        received.add(fromUser(9, "c"));
        store.saveNetMessages(received, false, "");

        assertEquals(3, store.count());
        assertEquals(Long.valueOf(3), store.maxId());
        Map<String, ChatSession> byUid = conversations();
        assertEquals(2, byUid.size());
        assertEquals(Integer.valueOf(2), byUid.get("8").status);
        assertEquals("b", byUid.get("8").lastMessage);
        assertEquals("user8", byUid.get("8").draft);
        assertEquals(Integer.valueOf(1), byUid.get("9").status);

        // A second batch updates the same conversation row instead of adding one.
        List<NetPrivateMsgInfo> more = new ArrayList<NetPrivateMsgInfo>();
        // One more message from 8 raises its status from 2 to 3 and maxId to 4, while the
        // conversation count stays 2.
        more.add(fromUser(8, "d"));
        store.saveNetMessages(more, false, "");
        byUid = conversations();
        assertEquals(2, byUid.size());
        assertEquals(Integer.valueOf(3), byUid.get("8").status);
        assertEquals(Long.valueOf(4), store.maxId());
    }

    @Test
    public void messagesFromTheOpenChatArriveRead() {
        List<NetPrivateMsgInfo> received = new ArrayList<NetPrivateMsgInfo>();
        received.add(fromUser(8, "seen"));
        store.saveNetMessages(received, true, "8");
        assertEquals(Integer.valueOf(0), conversations().get("8").status);
    }

    @Test
    public void messagesFromTheOpenChatArriveReadAfterAnotherSendersMessage() {
        List<NetPrivateMsgInfo> received = new ArrayList<NetPrivateMsgInfo>();
        received.add(fromUser(9, "other"));
        received.add(fromUser(8, "seen"));
        store.saveNetMessages(received, true, "8");
        assertEquals(Integer.valueOf(1), conversations().get("9").status);
        assertEquals(Integer.valueOf(0), conversations().get("8").status);
    }

    @Test
    public void readingAConversationClearsItsUnreadCount() {
        List<NetPrivateMsgInfo> received = new ArrayList<NetPrivateMsgInfo>();
        received.add(fromUser(8, "a"));
        received.add(fromUser(8, "b"));
        store.saveNetMessages(received, false, "");

        store.removeConversation("8");
        assertEquals(Integer.valueOf(0), conversations().get("8").status);
        store.updateUnreadCount("8");
        assertEquals(Integer.valueOf(0), conversations().get("8").status);

        ChatSession session = conversations().get("8");
        store.markConversationRead(session.chatId, "8");
        assertNull(conversations().get("8"));
    }

    @Test
    public void historyIsPagedNewestFirstFromTheOldestShownId() {
        for (int i = 1; i <= 25; i++) {
            // Ids 1 to 25 are set explicitly so the paging assertions can name exact ids.
            store.save(new ChatMsg((long) i, "100", true, true, "8", "1", null, "user8", "m" + i, "" + i, 1, 1, 0, 0));
        }
        store.save(new ChatMsg(26L, "100", true, true, "9", "1", null, "user9", "other", "26", 1, 1, 0, 0));

        List<ChatMsg> first = store.queryPage(1, "8", -1L);
        assertEquals(20, first.size());
        assertEquals(Long.valueOf(25), first.get(0).id);
        assertEquals(Long.valueOf(6), first.get(19).id);

        List<ChatMsg> older = store.queryPage(2, "8", 6L);
        assertEquals(5, older.size());
        assertEquals(Long.valueOf(5), older.get(0).id);
        assertTrue(store.queryPage(3, "8", 1L).isEmpty());
    }
}
