/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Column config of a table.
 */
package com.wangjie.rapidorm.c.a;

public class a_2 {
    public final String columnName;
    public final boolean autoincrement;
    public final boolean primaryKey;
    public final String dbType;

    public a_2(String columnName, boolean autoincrement, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.autoincrement = autoincrement;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }
}
