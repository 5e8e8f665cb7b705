/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Table config of one entity: columns, binding of insert/update/key values, parsing of rows, CREATE TABLE. */
public abstract class b<T> {
    protected String tableName;
    protected final List<a_2> allColumnConfigs = new ArrayList<>();
    protected final Map<String, a_2> allFieldColumnConfigMapper = new HashMap<>();
    protected final List<a_2> pkColumnConfigs = new ArrayList<>();
    protected final List<a_2> noPkColumnConfigs = new ArrayList<>();

    public b(Class<T> clazz) {
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    public abstract int bindInsertArgs(T t, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract int bindUpdateArgs(T t, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract int bindPkArgs(T t, com.wangjie.rapidorm.c.d.c.b statement, int indexStart);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(com.wangjie.rapidorm.c.d.a.b db, boolean ifNotExists) throws Exception;

    protected a_2 buildColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                                    boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new a_2(columnName, autoincrement, primaryKey, dbType);
    }

    public String getTableName() {
        return tableName;
    }

    /** Columns that an INSERT names: all but an autoincrement key, in declaration order. */
    public List<a_2> insertColumns() {
        List<a_2> columns = new ArrayList<>();
        for (a_2 column : allColumnConfigs) {
            if (!column.autoincrement) columns.add(column);
        }
        return columns;
    }

    public List<a_2> getPkColumnConfigs() {
        return pkColumnConfigs;
    }

    public List<a_2> getNoPkColumnConfigs() {
        return noPkColumnConfigs;
    }
}
