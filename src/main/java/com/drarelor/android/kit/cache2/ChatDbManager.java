/*
 * Holds one process-wide greenDAO DaoSession over the "chat-db" database. init() must run before
 * getDaoSession(), which returns null until then; calling init again replaces the stored session.
 */
package com.drarelor.android.kit.cache2;

import android.database.sqlite.SQLiteDatabase;

import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.dao.DaoMaster;
import com.drarelor.dao.DaoSession;

public class ChatDbManager {
    private static final String DB_NAME = "chat-db";
    private static DaoSession daoSession;

    public ChatDbManager() {

    }

    public static void init() {
        ChatDbOpenHelper helper = new ChatDbOpenHelper(UiUtils.getAppContext(), DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.createSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
