/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.a;

/** Column config. */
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
