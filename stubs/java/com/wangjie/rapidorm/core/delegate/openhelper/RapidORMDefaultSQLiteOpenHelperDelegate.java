/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Open-helper delegate over an android SQLiteOpenHelper (opening runs its onCreate/onUpgrade).
 */
package com.wangjie.rapidorm.core.delegate.openhelper;

import android.database.sqlite.SQLiteOpenHelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public class RapidORMDefaultSQLiteOpenHelperDelegate extends RapidORMDatabaseOpenHelperDelegate {
    private final SQLiteOpenHelper helper;
    private RapidORMSQLiteDatabaseDelegate database;

    public RapidORMDefaultSQLiteOpenHelperDelegate(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized RapidORMSQLiteDatabaseDelegate getDatabase() {
        if (database == null) {
            database = new RapidORMDefaultSQLiteDatabaseDelegate(helper.getWritableDatabase());
        }
        return database;
    }
}
