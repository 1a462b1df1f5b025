/*
 * Sets up the chat database for greenDAO. It creates or drops both tables, registers both DAO
 * classes under one schema version, and opens sessions over an open SQLiteDatabase. The expected
 * order is: open the database through an OpenHelper subclass, wrap it in a DaoMaster, then take
 * DAOs from a DaoSession.
 */
package com.drarelor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Entry point of the chat database (greenDAO): tables of ChatMsgDao and PmsgListBeanDao.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. Raising it makes Android call onUpgrade on an existing database,
     * which OpenHelper leaves to its subclasses.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ChatMsgDao.createTable(db, ifNotExists);
        PmsgListBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ChatMsgDao.dropTable(db, ifExists);
        PmsgListBeanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created, so the tables are created without
            // IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession later clones. DaoSession needs
        // both entries to be present.
        registerDaoClass(ChatMsgDao.class);
        registerDaoClass(PmsgListBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public DaoSession createSession() {
        return newSession();
    }
}
