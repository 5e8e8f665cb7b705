/*
 * Maps GuestInfo objects to and from the guest_info SQLite table through RapidORM's TableConfig
 * base class. parseAllConfigs registers four column configs: user_mac_id is the only primary key,
 * and the three text columns are non-key columns. The bind methods fill statement placeholders in
 * that same column order, and parseFromCursor reads the columns back by name. createTable issues
 * the matching CREATE TABLE, so column names, order and types must stay in step across every
 * method here.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public class GuestInfo_RORM extends TableConfig<GuestInfo>{

    /**
     * These constants repeat the literal column names used below, so a rename has to change both
     * places.
     */
    public static final String USER_MAC_ID = "user_mac_id";
    public static final String MAC = "mac";
    public static final String NICKNAME = "nickname";
    public static final String MESSAGE = "message";

    public GuestInfo_RORM() {
        super(GuestInfo.class);
    }

    @Override
    protected void parseAllConfigs() {
        tableName = "guest_info";
        ColumnConfig tmpColumnConfig;

        // The eighth argument is true only for this column, and it is the only column added to
        // pkColumnConfigs; the other three pass false and go to noPkColumnConfigs.
        tmpColumnConfig = buildColumnConfig("user_mac_id", false, false, "", false , false , false , true , "LONG");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("user_mac_id", tmpColumnConfig);
        pkColumnConfigs.add(tmpColumnConfig);

        tmpColumnConfig = buildColumnConfig("mac", false, false, "", false , false , false , false , "TEXT");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("mac", tmpColumnConfig);
        noPkColumnConfigs.add(tmpColumnConfig);

        tmpColumnConfig = buildColumnConfig("nickname", false, false, "", false , false , false , false , "TEXT");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("nickname", tmpColumnConfig);
        noPkColumnConfigs.add(tmpColumnConfig);

        tmpColumnConfig = buildColumnConfig("message", false, false, "", false , false , false , false , "TEXT");
        allColumnConfigs.add(tmpColumnConfig);
        allFieldColumnConfigMapper.put("message", tmpColumnConfig);
        noPkColumnConfigs.add(tmpColumnConfig);

    }

    @Override
    public int bindInsertArgs(GuestInfo what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        // Placeholders are 1-based and pre-incremented, so with startIndex 0 the four values land
        // in slots 1 to 4 and 4 is returned, which lets a caller keep binding after them.
        int index = startIndex;
        statement.bindLong(++index, what.user_mac_id);
        // A null field is bound as SQL NULL rather than passed to bindString.
        if (null == what.mac) statement.bindNull(++index );
        else statement.bindString(++index, what.mac);

        if (null == what.nickname) statement.bindNull(++index );
        else statement.bindString(++index, what.nickname);

        if (null == what.message) statement.bindNull(++index );
        else statement.bindString(++index, what.message);

        return index;
    }

    @Override
    public int bindUpdateArgs(GuestInfo what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        // Only the three non-key columns are bound here, so startIndex 0 returns 3; the key is
        // bound separately by bindPkArgs.
        int index = startIndex;
        if (null == what.mac) statement.bindNull(++index );
        else statement.bindString(++index, what.mac);

        if (null == what.nickname) statement.bindNull(++index );
        else statement.bindString(++index, what.nickname);

        if (null == what.message) statement.bindNull(++index );
        else statement.bindString(++index, what.message);

        return index;
    }

    @Override
    public int bindPkArgs(GuestInfo what, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int startIndex) {
        int index = startIndex;
        // This binds one slot, so startIndex 3 writes slot 4 and returns 4.
        statement.bindLong(++index, what.user_mac_id);
        return index;
    }

    @Override
    public GuestInfo parseFromCursor(Cursor cursor) {
        GuestInfo result = new GuestInfo();
        int index = -1;

        // getColumnIndex returns -1 for a column missing from the cursor, so a partial projection
        // leaves that field unset, while SQL NULL becomes Java null.
        index = cursor.getColumnIndex("user_mac_id");
        if(-1 != index) result.user_mac_id = cursor.isNull(index) ? null : cursor.getLong(index);
        index = cursor.getColumnIndex("mac");
        if(-1 != index) result.mac = cursor.isNull(index) ? null : cursor.getString(index);
        index = cursor.getColumnIndex("nickname");
        if(-1 != index) result.nickname = cursor.isNull(index) ? null : cursor.getString(index);
        index = cursor.getColumnIndex("message");
        if(-1 != index) result.message = cursor.isNull(index) ? null : cursor.getString(index);
        return result;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) throws Exception {
        // With ifNotExists the IF NOT EXISTS clause keeps a repeated create from failing; the LONG
        // and TEXT types match those passed to buildColumnConfig.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "")
                + "`guest_info` ( \n"
                +"`user_mac_id` LONG PRIMARY KEY ,\n"
                +"`mac` TEXT,\n"
                +"`nickname` TEXT,\n"
                +"`message` TEXT);";
        database.execSQL(sql);
    }
}
