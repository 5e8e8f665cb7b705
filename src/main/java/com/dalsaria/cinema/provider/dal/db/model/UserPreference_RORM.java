/*
 * Maps UserPreference key/value pairs to the UserPreference SQLite table through RapidORM. The
 * text column key is the primary key and value is the only other column. parseAllConfigs registers
 * both, the bind methods fill placeholders in that order, parseFromCursor reads them back by name,
 * and createTable builds the matching table.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public class UserPreference_RORM extends TableConfig<UserPreference>{

    public static final String KEY = "key";
    public static final String VALUE = "value";

    public UserPreference_RORM() {
        super(UserPreference.class);
    }

    @Override
    protected void parseAllConfigs() {
        tableName = "UserPreference";
        ColumnConfig tmpColumnConfig;

        // The eighth argument is true only for key, the one column added to pkColumnConfigs.
        tmpColumnConfig = buildColumnConfig("key", false, false, "", false , false , false , true , "TEXT");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("key", tmpColumnConfig);
        pkColumnConfigs.add(tmpColumnConfig);

        tmpColumnConfig = buildColumnConfig("value", false, false, "", false , false , false , false , "TEXT");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("value", tmpColumnConfig);
        noPkColumnConfigs.add(tmpColumnConfig);

    }

    @Override
    public int bindInsertArgs(UserPreference what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        // With startIndex 0, key goes to slot 1 and value to slot 2, and 2 is returned; null
        // fields are bound as SQL NULL.
        int index = startIndex;
        if (null == what.key) statement.bindNull(++index );
        else statement.bindString(++index, what.key);

        if (null == what.value) statement.bindNull(++index );
        else statement.bindString(++index, what.value);

        return index;
    }

    @Override
    public int bindUpdateArgs(UserPreference what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        // Only value is bound, so one slot is used; the key is bound separately by bindPkArgs.
        int index = startIndex;
        if (null == what.value) statement.bindNull(++index );
        else statement.bindString(++index, what.value);

        return index;
    }

    @Override
    public int bindPkArgs(UserPreference what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        int index = startIndex;
        // Because the key is a String, a null key is bound as SQL NULL here.
        if (null == what.key) statement.bindNull(++index );
        else statement.bindString(++index, what.key);

        return index;
    }

    @Override
    public UserPreference parseFromCursor(Cursor cursor) {
        UserPreference result = new UserPreference();
        int index = -1;

        // A column absent from the cursor gives index -1 and leaves that field unset.
        index = cursor.getColumnIndex("key");
        if(-1 != index) result.key = cursor.isNull(index) ? null : cursor.getString(index);
        index = cursor.getColumnIndex("value");
        if(-1 != index) result.value = cursor.isNull(index) ? null : cursor.getString(index);
        return result;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) throws Exception {
        // The column names and TEXT types here must match the configs registered in
        // parseAllConfigs.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "`UserPreference` ( \n"
                +"`key` TEXT PRIMARY KEY ,\n"
                +"`value` TEXT);";
        database.execSQL(sql);
    }
}
