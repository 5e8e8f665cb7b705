/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Statement: binds values by 1-based index (a(i) binds null).
 */
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

public class b {
    private final SQLiteStatement statement;

    public b(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** Binds a value by its type: null, whole number, decimal, bytes or text. */
    public void bind(int index, Object value) {
        if (value == null) statement.bindNull(index);
        else if (value instanceof Boolean) statement.bindLong(index, (Boolean) value ? 1 : 0);
        else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
            statement.bindLong(index, ((Number) value).longValue());
        else if (value instanceof Number) statement.bindDouble(index, ((Number) value).doubleValue());
        else if (value instanceof byte[]) statement.bindBlob(index, (byte[]) value);
        else statement.bindString(index, value.toString());
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
