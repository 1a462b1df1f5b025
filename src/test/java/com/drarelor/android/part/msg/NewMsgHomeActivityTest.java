package com.drarelor.android.part.msg;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.cache2.ChatDbManager;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.chat.ChatSession;
import com.drarelor.chat.widget.KJChatKeyboard;
import com.drarelor.chat2.ChatActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre shows its rows and the sessions, the one a sent message opens among them. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class NewMsgHomeActivityTest {

    /** The row of the session with 1002, among those that earlier tests' messages may have left. */
    private static ChatSession session(ListAdapter rows) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof ChatSession && "1002".equals(((ChatSession) rows.getItem(i)).title)) return (ChatSession) rows.getItem(i);
        }
        return null;
    }

    @Test
    public void sentMessageOpensASessionListedInTheMessageCentre() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        String db = RuntimeEnvironment.getApplication().getDatabasePath("chat-db").getPath();
        Wait.until(() -> UserAccountManager.isLoggedIn() && ChatDbManager.getDaoSession() != null
                && db.equals(ChatDbManager.getDaoSession().getDatabase().getPath()));
        // As in a fresh process, the store is made once the chat database is open.
        Field store = PrivateMsgStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("uid", "1002");
        intent.putExtra("name", "王老师");
        intent.putExtra("avatar", "");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        KJChatKeyboard keyboard = (KJChatKeyboard) chat.findViewById(R.id.chat_msg_input_box);
        keyboard.getEditTextBox().setText("想预约咨询");
        keyboard.getSendButton().performClick();
        Wait.until(() -> !PrivateMsgStore.getInstance().queryPage(1, "1002", -1L).isEmpty());

        NewMsgHomeActivity home = Robolectric.buildActivity(NewMsgHomeActivity.class).setup().get();
        final MySlideDeleteListView list = (MySlideDeleteListView) home.findViewById(R.id.lv_content);
        Wait.until(() -> list.listView.isShown() && session(list.listView.getAdapter()) != null);
        assertEquals("新粉丝", ((TextView) home.findViewById(R.id.itemview_fans).findViewById(R.id.tv_itemclick_left)).getText().toString());
        ChatSession session = session(list.listView.getAdapter());
        assertEquals("王老师", session.draft);
        assertEquals("想预约咨询", session.lastMessage);
    }
}
