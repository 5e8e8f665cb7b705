/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Table config: the generated *_RORM / *TableConfig classes fill the column lists and bind rows;
 * this class builds the parameterised SQL from those lists.
 */
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    protected String tableName;
    protected final List<ColumnConfig> allColumnConfigs = new ArrayList<>();
    protected final List<ColumnConfig> pkColumnConfigs = new ArrayList<>();
    protected final List<ColumnConfig> noPkColumnConfigs = new ArrayList<>();
    protected final Map<String, ColumnConfig> allFieldColumnConfigMapper = new HashMap<>();
    private boolean parsed;

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
    }

    protected ColumnConfig buildColumnConfig(String column, boolean autoincrement, boolean notNull, String defaultValue,
                                   boolean index, boolean unique, boolean uniqueCombo, boolean primaryKey, String dbType) {
        return new ColumnConfig(column, autoincrement, primaryKey, dbType);
    }

    protected abstract void parseAllConfigs();

    public abstract int bindInsertArgs(T entity, RapidORMSQLiteStatementDelegate statement, int startIndex);

    public abstract int bindUpdateArgs(T entity, RapidORMSQLiteStatementDelegate statement, int startIndex);

    public abstract int bindPkArgs(T entity, RapidORMSQLiteStatementDelegate statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public abstract void createTable(RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) throws Exception;

    public synchronized void ensureParsed() {
        if (!parsed) {
            parseAllConfigs();
            parsed = true;
        }
    }

    public String getTableName() {
        ensureParsed();
        return tableName;
    }

    /** Autoincrement columns are left to SQLite, so bindInsertArgs binds every other column. */
    public String insertSql() {
        ensureParsed();
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        for (ColumnConfig c : allColumnConfigs) {
            if (c.autoincrement) continue;
            if (cols.length() > 0) { cols.append(','); marks.append(','); }
            cols.append('`').append(c.columnName).append('`');
            marks.append('?');
        }
        return "INSERT INTO `" + tableName + "` (" + cols + ") VALUES (" + marks + ")";
    }

    /** Non-key columns from bindUpdateArgs, then the key from bindPkArgs. */
    public String updateSql() {
        ensureParsed();
        StringBuilder set = new StringBuilder();
        for (ColumnConfig c : noPkColumnConfigs) {
            if (set.length() > 0) set.append(',');
            set.append('`').append(c.columnName).append("`=?");
        }
        return "UPDATE `" + tableName + "` SET " + set + pkWhere();
    }

    public String deleteSql() {
        ensureParsed();
        return "DELETE FROM `" + tableName + "`" + pkWhere();
    }

    private String pkWhere() {
        StringBuilder w = new StringBuilder();
        for (ColumnConfig c : pkColumnConfigs) {
            w.append(w.length() == 0 ? " WHERE " : " AND ").append('`').append(c.columnName).append("`=?");
        }
        return w.toString();
    }
}
