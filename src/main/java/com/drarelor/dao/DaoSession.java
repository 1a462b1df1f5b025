/*
 * Holds one ChatMsgDao and one PmsgListBeanDao for a single greenDAO session over the chat
 * database. Each DAO gets a cloned config with its own identity scope of the requested type. The
 * entity classes are registered so that session-level calls on ChatMsg and ChatSession reach the
 * right DAO.
 */
package com.drarelor.dao;

import android.database.sqlite.SQLiteDatabase;

import com.drarelor.chat.ChatMsg;
import com.drarelor.chat.ChatSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final ChatMsgDao chatMsgDao;
    private final PmsgListBeanDao pmsgListBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so identity caches are not shared between sessions. This throws if
        // DaoMaster did not register ChatMsgDao, because get then returns null.
        DaoConfig chatConfig = daoConfigMap.get(ChatMsgDao.class).clone();
        chatConfig.initIdentityScope(type);
        DaoConfig listConfig = daoConfigMap.get(PmsgListBeanDao.class).clone();
        listConfig.initIdentityScope(type);
        chatMsgDao = new ChatMsgDao(chatConfig, this);
        pmsgListBeanDao = new PmsgListBeanDao(listConfig, this);
        // Maps each entity class to its DAO for the session's generic insert, update and load
        // calls.
        registerDao(ChatMsg.class, chatMsgDao);
        registerDao(ChatSession.class, pmsgListBeanDao);
    }

    public ChatMsgDao getChatMsgDao() {
        return chatMsgDao;
    }

    public PmsgListBeanDao getPmsgListBeanDao() {
        return pmsgListBeanDao;
    }
}
