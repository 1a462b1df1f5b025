/*
 * Maps ChatSession objects to rows of the PMSG_LIST table through greenDAO, one row per
 * conversation. Lookups go by the peer's uid kept in TITLE; findByUserId is the base that
 * findIdByUserId and setUnreadMsg build on. As in ChatMsgDao, the Properties ordinals, the
 * createTable column order and the cursor and bind positions must stay in step.
 */
package com.drarelor.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarelor.chat.ChatSession;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table PMSG_LIST: one row per conversation; the peer's uid is held in title and the
 * unread count in status.
 */
public class PmsgListBeanDao extends AbstractDao<ChatSession, Long> {

    public static final String TABLENAME = "PMSG_LIST";

    public static class Properties {
        /**
         * chatId is the primary key stored as _id; the other ordinals are the column positions
         * that readEntity and bindValues rely on.
         */
        public final static Property chatId = new Property(0, Long.class, "chatId", true, "_id");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property unreadCount = new Property(3, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property lastMessage = new Property(5, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property lastTime = new Property(6, String.class, "lastTime", false, "LAST_TIME");
        public final static Property draft = new Property(7, String.class, "draft", false, "DRAFT");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property extraData = new Property(9, String.class, "extraData", false, "EXTRA_DATA");
    }

    public PmsgListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, so an insert with a null chatId gets a new row id from
        // SQLite.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PMSG_LIST\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"TITLE\" TEXT,\"AVATAR\" TEXT,\"UNREAD_COUNT\" INTEGER,"
                + "\"STATUS\" INTEGER,\"LAST_MESSAGE\" TEXT,\"LAST_TIME\" TEXT,\"DRAFT\" TEXT,\"EXTRA\" TEXT,\"EXTRA_DATA\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PMSG_LIST\"");
    }

    /** The conversation with the user uid, or null. */
    public ChatSession findByUserId(String uid) {
        // Matches TITLE exactly. Nothing keeps titles unique and no order is set, so with
        // duplicates any one of the matching rows may come back.
        List<ChatSession> found = queryBuilder().where(Properties.title.eq(uid)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The id of the conversation with the user uid, or -1. */
    public long findIdByUserId(String uid) {
        ChatSession session = findByUserId(uid);
        // -1 covers both a missing conversation and one whose key is null.
        return session == null || session.chatId == null ? -1 : session.chatId;
    }

    /** Sets the unread count of the conversation with the user uid. */
    public void setUnreadMsg(String uid, int count) {
        ChatSession session = findByUserId(uid);
        // An unknown uid does nothing; no row is created.
        if (session != null) {
            // The count goes into status, and the UNREAD_COUNT column is left as it was.
            session.status = count;
            // update finds the row by chatId, which findByUserId filled in from the table.
            update(session);
        }
    }

    @Override
    protected ChatSession readEntity(Cursor cursor, int offset) {
        ChatSession entity = new ChatSession();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, ChatSession entity, int offset) {
        // Reads each column at offset plus its ordinal; NULL columns leave the field null.
        entity.chatId = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.avatar = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.unreadCount = cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
        entity.status = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.lastMessage = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.lastTime = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.draft = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.extra = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.extraData = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatSession entity) {
        // Clears earlier bindings of the reused statement so that null fields bind as NULL.
        stmt.clearBindings();
        // Bind slots are 1-based: each column binds at its ordinal plus one.
        if (entity.chatId != null) stmt.bindLong(1, entity.chatId);
        if (entity.title != null) stmt.bindString(2, entity.title);
        if (entity.avatar != null) stmt.bindString(3, entity.avatar);
        if (entity.unreadCount != null) stmt.bindLong(4, entity.unreadCount);
        if (entity.status != null) stmt.bindLong(5, entity.status);
        if (entity.lastMessage != null) stmt.bindString(6, entity.lastMessage);
        if (entity.lastTime != null) stmt.bindString(7, entity.lastTime);
        if (entity.draft != null) stmt.bindString(8, entity.draft);
        if (entity.extra != null) stmt.bindString(9, entity.extra);
        if (entity.extraData != null) stmt.bindString(10, entity.extraData);
    }

    @Override
    protected Long updateKeyAfterInsert(ChatSession entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later update calls find its row.
        entity.chatId = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(ChatSession entity) {
        return entity == null ? null : entity.chatId;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
