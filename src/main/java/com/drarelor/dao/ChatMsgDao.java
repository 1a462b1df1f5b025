/*
 * Maps ChatMsg objects to rows of the CHAT_MSG SQLite table through greenDAO and adds the chat
 * queries on top. Column order is fixed in three places that must agree: the Properties ordinals,
 * the createTable column list, and the cursor indexes and 1-based bind slots in readEntity and
 * bindValues. Queries filter by the peer's uid and order by the auto-assigned id, so a higher id
 * means a later insert. Instances come from DaoSession, which gives each one its own config and
 * identity scope.
 */
package com.drarelor.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarelor.chat.ChatMsg;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table CHAT_MSG: the chat messages of the signed-in user with each peer (yourUid).
 */
public class ChatMsgDao extends AbstractDao<ChatMsg, Long> {

    public static final String TABLENAME = "CHAT_MSG";
    /** Rows per page of loadRecentMessages. */
    public static final int PAGE_SIZE = 20;

    /**
     * Column descriptors used to build queries. Each ordinal is the column's position in the table
     * and in the cursor block read by readEntity, and id is the primary key stored as _id.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property myUid = new Property(1, String.class, "myUid", false, "MY_UID");
        public final static Property isISend = new Property(2, Boolean.class, "isISend", false, "IS_ISEND");
        public final static Property hasRead = new Property(3, Boolean.class, "hasRead", false, "HAS_READ");
        public final static Property yourUid = new Property(4, String.class, "yourUid", false, "YOUR_UID");
        public final static Property yourShowRole = new Property(5, String.class, "yourShowRole", false, "YOUR_SHOW_ROLE");
        public final static Property yourAvatar = new Property(6, String.class, "yourAvatar", false, "YOUR_AVATAR");
        public final static Property yourName = new Property(7, String.class, "yourName", false, "YOUR_NAME");
        public final static Property content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property date = new Property(9, String.class, "date", false, "DATE");
        public final static Property sendState = new Property(10, Integer.class, "sendState", false, "SEND_STATE");
        public final static Property type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property netId = new Property(12, Integer.class, "netId", false, "NET_ID");
        public final static Property dbId = new Property(13, Integer.class, "dbId", false, "DB_ID");
    }

    public ChatMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, so SQLite assigns it on insert when it is left unbound. The
        // boolean fields are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CHAT_MSG\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"MY_UID\" TEXT,\"IS_ISEND\" INTEGER,\"HAS_READ\" INTEGER,"
                + "\"YOUR_UID\" TEXT,\"YOUR_SHOW_ROLE\" TEXT,\"YOUR_AVATAR\" TEXT,\"YOUR_NAME\" TEXT,"
                + "\"CONTENT\" TEXT,\"DATE\" TEXT,\"SEND_STATE\" INTEGER,\"TYPE\" INTEGER,\"NET_ID\" INTEGER,\"DB_ID\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MSG\"");
    }

    /** Largest message id, 0 when there is none. */
    public long getLastMessageId() {
        // Fetches at most one row, the one with the highest id.
        List<ChatMsg> last = queryBuilder().orderDesc(Properties.id).limit(1).list();
        // An empty table and a row with a null id both give 0.
        return last.isEmpty() || last.get(0).id == null ? 0 : last.get(0).id;
    }

    /**
     * One page of the messages with yourUid, newest first. With minId > 0 the page is the
     * PAGE_SIZE messages older than minId; otherwise it is page number {@code page} (from 1).
     */
    public List<ChatMsg> loadRecentMessages(int page, String yourUid, long minId) {
        QueryBuilder<ChatMsg> qb = queryBuilder().where(Properties.yourUid.eq(yourUid));
        // minId wins over page. Once the caller holds the oldest loaded id, the next page is taken
        // from below it and page is ignored.
        if (minId > 0) {
            qb.where(Properties.id.lt(minId));
        } else if (page > 1) {
            // Page 1 starts at offset 0. Page 3 skips (3 - 1) * 20 = 40 rows and returns rows 41
            // to 60 in newest-first order.
            qb.offset((page - 1) * PAGE_SIZE);
        }
        // At most PAGE_SIZE rows come back, newest first; a shorter list means the start of the
        // history with this peer was reached.
        return qb.orderDesc(Properties.id).limit(PAGE_SIZE).list();
    }

    /** Flags every unread message with yourUid as read. */
    public void markRead(String yourUid) {
        // Loads only rows whose HAS_READ is 0. Rows with HAS_READ NULL do not match eq(false) in
        // SQL and are left untouched.
        List<ChatMsg> unread = queryBuilder()
                .where(Properties.yourUid.eq(yourUid), Properties.hasRead.eq(false)).list();
        for (ChatMsg msg : unread) {
            msg.hasRead = true;
        }
        // All changed rows are written in one transaction, so the read flags are stored together
        // or not at all.
        updateInTx(unread);
    }

    /** Number of unread messages with yourUid. */
    public int countUnread(String yourUid) {
        // Uses the same filter as markRead, so right after markRead it returns 0. The long count
        // is narrowed to int.
        return (int) queryBuilder()
                .where(Properties.yourUid.eq(yourUid), Properties.hasRead.eq(false)).count();
    }

    @Override
    protected ChatMsg readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the overload below, starting at the cursor
        // column offset.
        ChatMsg entity = new ChatMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, the _id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, ChatMsg entity, int offset) {
        // Each column is read at offset plus its ordinal. A NULL column leaves the field null
        // rather than 0 or false.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.myUid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // Booleans are rebuilt from their 0/1 INTEGER storage: any non-zero value reads as true.
        entity.isISend = cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0;
        entity.hasRead = cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0;
        entity.yourUid = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.yourShowRole = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.yourAvatar = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.yourName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.content = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.date = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.sendState = cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10);
        entity.type = cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11);
        entity.netId = cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12);
        entity.dbId = cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMsg entity) {
        // The statement is reused, so bindings are cleared first. A null field then binds as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Slots are 1-based, so each column binds at its ordinal plus one. A null id stays unbound
        // and SQLite assigns the row id.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        if (entity.myUid != null) stmt.bindString(2, entity.myUid);
        if (entity.isISend != null) stmt.bindLong(3, entity.isISend ? 1L : 0L);
        if (entity.hasRead != null) stmt.bindLong(4, entity.hasRead ? 1L : 0L);
        if (entity.yourUid != null) stmt.bindString(5, entity.yourUid);
        if (entity.yourShowRole != null) stmt.bindString(6, entity.yourShowRole);
        if (entity.yourAvatar != null) stmt.bindString(7, entity.yourAvatar);
        if (entity.yourName != null) stmt.bindString(8, entity.yourName);
        if (entity.content != null) stmt.bindString(9, entity.content);
        if (entity.date != null) stmt.bindString(10, entity.date);
        if (entity.sendState != null) stmt.bindLong(11, entity.sendState);
        if (entity.type != null) stmt.bindLong(12, entity.type);
        if (entity.netId != null) stmt.bindLong(13, entity.netId);
        if (entity.dbId != null) stmt.bindLong(14, entity.dbId);
    }

    @Override
    protected Long updateKeyAfterInsert(ChatMsg entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so it carries its key after
        // insert.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(ChatMsg entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
