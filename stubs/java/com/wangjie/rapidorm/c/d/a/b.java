/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.d.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** An open database. */
public abstract class b {
    /** Runs one SQL statement. */
    public abstract void a(String sql);

    public abstract void execute(String sql, Object[] args);

    public abstract Cursor query(String sql, String[] args);

    public abstract SQLiteStatement compile(String sql);

    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();
}
