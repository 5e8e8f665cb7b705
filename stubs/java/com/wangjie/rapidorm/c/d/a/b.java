/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Database wrapper: a(sql) executes a statement.
 */
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;

public abstract class b {
    public abstract void a(String sql) throws Exception;

    public abstract Cursor query(String sql, String[] args);

    public abstract com.wangjie.rapidorm.c.d.c.b compile(String sql);

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
