/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.d.b;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the database through an SQLiteOpenHelper (which creates and upgrades the tables). */
public class b extends a_2 {
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase opened;
    private com.wangjie.rapidorm.c.d.a.b wrapper;

    public b(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized com.wangjie.rapidorm.c.d.a.b getWritableDatabase() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != opened) {
            opened = db;
            wrapper = new com.wangjie.rapidorm.c.d.a.a_2(db);
        }
        return wrapper;
    }
}
