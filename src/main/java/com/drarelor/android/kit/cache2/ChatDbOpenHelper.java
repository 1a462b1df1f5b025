/*
 * Opens the greenDAO chat database; onUpgrade is overridden with an empty body and does not call
 * super, so a schema version change runs no migration here.
 */
package com.drarelor.android.kit.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarelor.dao.DaoMaster;

/**
 * 数据库升级辅助类
 */
public class ChatDbOpenHelper extends DaoMaster.OpenHelper {

    public ChatDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
