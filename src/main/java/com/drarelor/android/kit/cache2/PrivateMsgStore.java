/*
 * Stores chat messages and per-contact conversation summaries through the greenDAO session from
 * ChatDbManager, which must be initialised before the first getInstance call; otherwise both DAOs
 * stay null and the null-guarded methods do nothing or return null, 0 or false. Incoming batches
 * flow from saveNetMessages, which turns server messages into ChatMsg rows with consecutive ids,
 * into saveAndUpdateConversations, which saves each message and recomputes one ChatSession per
 * contact. The read-marking methods touch both the messages and the conversation rows of the
 * current session user.
 */
package com.drarelor.android.kit.cache2;

import android.text.TextUtils;

import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.kit.domain.chat.PmsgListItemInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.chat.ChatMsg;
import com.drarelor.chat.ChatSession;
import com.drarelor.dao.ChatMsgDao;
import com.drarelor.dao.PmsgListBeanDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chat messages data store.
 */
public class PrivateMsgStore implements Repository<ChatMsg> {
    /**
     * Static DAO references shared by every instance, set in the private constructor.
     */
    private static ChatMsgDao chatMsgDao;
    private static PmsgListBeanDao pmsgListDao;
    private static PrivateMsgStore instance;

    @Override
    public ChatMsg loadById(Long id) {
        return findByRowId(id);
    }

    /**
     * Any failure, including the null session before ChatDbManager.init, is printed and swallowed,
     * leaving the DAOs null.
     */
    private PrivateMsgStore() {
        try {
            chatMsgDao = ChatDbManager.getDaoSession().getChatMsgDao();
            pmsgListDao = ChatDbManager.getDaoSession().getPmsgListBeanDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PrivateMsgStore getInstance() {
        if (instance == null) {
            instance = new PrivateMsgStore();
        }
        return instance;
    }

    @Override
    public void save(ChatMsg chatMsg) {
        if (chatMsgDao != null && chatMsg != null) {
            // insertOrReplace overwrites an existing row with the same key instead of failing.
            chatMsgDao.insertOrReplace(chatMsg);
        }
    }

    @Override
    public void delete(Long id) {
        if (chatMsgDao != null) {
            chatMsgDao.deleteByKey(id);
        }
    }

    /**
     * Deletes the conversation row with the given key, then flags each unread message between the
     * session user and yourUid as read and writes them back in one transaction.
     */
    public void markConversationRead(Long conversationId, String yourUid) {
        if (pmsgListDao == null) return;
        pmsgListDao.deleteByKey(conversationId);
        List<ChatMsg> chats = chatMsgDao.queryBuilder()
                .where(ChatMsgDao.Properties.yourUid.eq(yourUid),
                        ChatMsgDao.Properties.myUid.eq(UiUtils.getSessionKey()),
                        ChatMsgDao.Properties.hasRead.eq(false))
                .list();

        for (ChatMsg chat : chats) {
            chat.hasRead = true;
        }
        chatMsgDao.updateInTx(chats);
    }


    public ChatMsg findByRowId(Long id) {
        if (chatMsgDao != null) {
            return chatMsgDao.loadByRowId(id);
        }
        return null;
    }

    @Override
    public List loadAll() {
        if (chatMsgDao != null) {
            return chatMsgDao.loadAll();
        }
        return null;
    }

    @Override
    public boolean exists(Long id) {
        if (chatMsgDao != null) {
            QueryBuilder<ChatMsg> qb = chatMsgDao.queryBuilder();
            qb.where(ChatMsgDao.Properties.id.eq(id));
            // Counts rows whose id equals the argument; true when at least one exists.
            return qb.buildCount().count() > 0 ? true : false;
        }
        return false;
    }

    @Override
    public long count() {
        return chatMsgDao == null ? 0 : chatMsgDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        if (chatMsgDao != null) {
            chatMsgDao.deleteAll();
        }
    }

    /**
     * 获取最大的聊天记录的id
     */

    public Long maxId() {
        // With no DAO this returns 0, so ids assigned by saveNetMessages then start at 1.
        if (chatMsgDao != null) {
            return chatMsgDao.getLastMessageId();
        }
        return Long.valueOf(0);
    }

    /**
     * Messages are saved in list order; those with an empty yourUid are saved but open no
     * conversation. For each distinct yourUid the first message creates a ChatSession and later
     * ones overwrite only lastMessage and extra. Example: messages to 5, 7, 5 give receivers [5,
     * 7], and session 5 carries the third message's content and date.
     */
    public void saveAndUpdateConversations(List<ChatMsg> chatMsg) {
        List<Integer> recevicers = new ArrayList<Integer>();
        HashMap<Integer, ChatSession> temPmsgListItemBeans = new HashMap<Integer, ChatSession>();
        for (ChatMsg msg : chatMsg) {
            if (!TextUtils.isEmpty(msg.getYourUid())) {
                // A non-numeric yourUid throws NumberFormatException here and ends the batch, with
                // earlier messages already saved.
                int receiverUid = Integer.parseInt(msg.getYourUid());
                if (!recevicers.contains(receiverUid)) {
                    recevicers.add(receiverUid);
                    ChatSession bean = new ChatSession();
                    bean.title = receiverUid + "";
                    bean.lastTime = msg.yourAvatar;
                    bean.draft = msg.yourName;
                    bean.extraData = msg.yourShowRole;
                    bean.avatar = UiUtils.getSessionKey();
                    bean.lastMessage = msg.content;
                    bean.extra = msg.date;
                    temPmsgListItemBeans.put(receiverUid, bean);
                } else {
                    ChatSession bean = temPmsgListItemBeans
                            .get(receiverUid);
                    bean.lastMessage = msg.content;
                    bean.extra = msg.date;
                }
            }
            save(msg);
        }
        // The counts run after every message of the batch is saved, so they include it.
        if (recevicers.size() != 0) {
            for (Integer recevicerId : recevicers) {
                // status receives the number of unread messages with this contact for the session
                // user, and unreadCount the total number of messages with them.
                int status = (int) chatMsgDao
                        .queryBuilder()
                        .where(ChatMsgDao.Properties.yourUid
                                        .eq(recevicerId),
                                ChatMsgDao.Properties.myUid.eq(UiUtils
                                        .getSessionKey()),
                                ChatMsgDao.Properties.hasRead.eq(false))
                        .count();
                int pmsgCount = (int) chatMsgDao
                        .queryBuilder()
                        .where(ChatMsgDao.Properties.yourUid
                                        .eq(recevicerId),
                                ChatMsgDao.Properties.myUid.eq(UiUtils
                                        .getSessionKey())).count();
                ChatSession temPmsgListItemBean = temPmsgListItemBeans
                        .get(recevicerId);
                temPmsgListItemBean.status = status;
                temPmsgListItemBean.unreadCount = pmsgCount;
                long conversationID = pmsgListDao.findIdByUserId(recevicerId+"");
                // A negative id from findIdByUserId means no conversation row exists yet, so one
                // is inserted; otherwise the row's chatId is copied in so update targets it.
                if (conversationID < 0) {
                    pmsgListDao.insert(temPmsgListItemBean);
                } else {
                    temPmsgListItemBean.chatId = conversationID;
                    pmsgListDao.update(temPmsgListItemBean);
                }
            }
        }
    }

    public List<ChatSession> loadConversations() {
        return pmsgListDao == null ? null : pmsgListDao.loadAll();
    }

    public List<ChatMsg> queryPage(int page, String hisid,
                                   long minId) {
        return chatMsgDao == null ? null
                : chatMsgDao.loadRecentMessages(page, hisid, minId);
    }

    public List<PmsgListItemInfo> loadPmsgItems() {
        return null;
    }

    public void removeConversation(String yourid) {
        // Sets the contact's unread value to 0 and marks their messages read; unlike
        // markConversationRead it keeps the conversation row.
        pmsgListDao.setUnreadMsg(yourid, 0);
        chatMsgDao.markRead(yourid);// 设置消息已读
    }

    public void updateUnreadCount(String yourid) {
        ChatSession session = pmsgListDao.findByUserId(yourid);
        if (session != null) {
            int count = chatMsgDao.countUnread(yourid);
            session.status = count;
            pmsgListDao.update(session);
        }

    }

    public void clear() {
    }

    public void saveNetMessages(List list, boolean isFrom, final String contactId) {
        List<ChatMsg> pmsgListItemBeans = new ArrayList<ChatMsg>();
        // Ids run upward from maxId()+1, one per item: with maxId 40, three items become ids 41,
        // 42 and 43.
        long msgId = getInstance().maxId() + 1;
        for (Object object : list) {
            // Every element of list must be a NetPrivateMsgInfo; any other type throws
            // ClassCastException.
            NetPrivateMsgInfo info = (NetPrivateMsgInfo) object;
            // Each message is from the contact only when its sender matches contactId.
            boolean msgFrom = isFrom
                    && ("" + info.fromUser.id).equals(contactId);
            ChatMsg msg = new ChatMsg(msgId, UiUtils.getSessionKey(),
                    false, msgFrom, info.fromUser.id + "",
                    info.fromUser.showRole + "",
                    info.fromUser.avatar, info.fromUser.nickname,
                    info.content, info.createTime + "", 0, info.type, 0, 0);
            pmsgListItemBeans.add(msg);
            msgId++;
        }
        getInstance().saveAndUpdateConversations(pmsgListItemBeans);
    }

    public void updateMessage(ChatMsg pmsgListMsgReplyBean) {
        chatMsgDao.update(pmsgListMsgReplyBean);
    }
}
