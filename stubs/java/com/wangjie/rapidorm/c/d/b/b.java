/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Open-helper delegate over an android SQLiteOpenHelper (opening runs its onCreate/onUpgrade).
 */
package com.wangjie.rapidorm.c.d.b;

import android.database.sqlite.SQLiteOpenHelper;

public class b extends a_2 {
    private final SQLiteOpenHelper helper;
    private com.wangjie.rapidorm.c.d.a.b database;

    public b(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public synchronized com.wangjie.rapidorm.c.d.a.b getDatabase() {
        if (database == null) {
            database = new com.wangjie.rapidorm.c.d.a.a_2(helper.getWritableDatabase());
        }
        return database;
    }
}
