/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Database wrapper: execSQL(sql) executes a statement.
 */
package com.wangjie.rapidorm.core.delegate.database;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

public abstract class RapidORMSQLiteDatabaseDelegate {
    public abstract void execSQL(String sql) throws Exception;

    public abstract Cursor query(String sql, String[] args);

    public abstract RapidORMSQLiteStatementDelegate compile(String sql);

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
