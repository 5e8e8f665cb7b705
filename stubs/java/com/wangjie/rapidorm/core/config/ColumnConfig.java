/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Column config of a table.
 */
package com.wangjie.rapidorm.core.config;

public class ColumnConfig {
    public final String columnName;
    public final boolean autoincrement;
    public final boolean primaryKey;
    public final String dbType;

    public ColumnConfig(String columnName, boolean autoincrement, boolean primaryKey, String dbType) {
        this.columnName = columnName;
        this.autoincrement = autoincrement;
        this.primaryKey = primaryKey;
        this.dbType = dbType;
    }
}
