/*
 * Maps Family onto family_info for RapidORM. parseAllConfigs registers family_id as the only key
 * plus three other columns, the bind methods copy entity fields into statement parameters in that
 * order, and parseFromCursor rebuilds a Family from a row. family_id and vip_end_time are boxed
 * Longs, so they bind NULL when unset and read back as null. vip_type is a primitive int, so it
 * binds directly and reads NULL as 0. Update binds only the non-key columns, and bindPkArgs binds
 * the key.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public  class Family_RORM extends TableConfig<com.dalsaria.cinema.provider.dal.db.model.Family> {

    /**
     * Column names of family_info, matching the names given to buildColumnConfig below.
     */
    public static final String FAMILY_ID= "family_id";

    public static final String IS_AUTO_RENEW= "is_auto_renew";

    public static final String VIP_END_TIME= "vip_end_time";

    public static final String VIP_TYPE= "vip_type";

    public Family_RORM() {
        super(com.dalsaria.cinema.provider.dal.db.model.Family.class);
    }

    @Override
    protected void parseAllConfigs() {
        tableName = "family_info";

        // The eighth flag is true only for family_id, the sole entry in pkColumnConfigs; the
        // mapper keys are the entity's field names, which equal the column names.
        ColumnConfig _family_id_config = buildColumnConfig("family_id", false, false, "", false, false, false, true, "LONG");
        allColumnConfigs.add(_family_id_config);
        allFieldColumnConfigMapper.put("family_id", _family_id_config);
        pkColumnConfigs.add(_family_id_config);

        ColumnConfig _vip_end_time_config = buildColumnConfig("vip_end_time", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(_vip_end_time_config);
        allFieldColumnConfigMapper.put("vip_end_time", _vip_end_time_config);
        noPkColumnConfigs.add(_vip_end_time_config);

        ColumnConfig _vip_type_config = buildColumnConfig("vip_type", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(_vip_type_config);
        allFieldColumnConfigMapper.put("vip_type", _vip_type_config);
        noPkColumnConfigs.add(_vip_type_config);

        ColumnConfig _is_auto_renew_config = buildColumnConfig("is_auto_renew", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(_is_auto_renew_config);
        allFieldColumnConfigMapper.put("is_auto_renew", _is_auto_renew_config);
        noPkColumnConfigs.add(_is_auto_renew_config);

    }

    @Override
    public int bindInsertArgs(com.dalsaria.cinema.provider.dal.db.model.Family _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {

        if (_entity.family_id == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindLong(++_index, _entity.family_id.longValue());
        }

        // A null vip_end_time is stored as NULL, which Family.getVipEndTime later reports as -1,
        // meaning not VIP.
        if (_entity.vip_end_time == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindLong(++_index, _entity.vip_end_time.longValue());
        }

        _stmt.bindLong(++_index, _entity.vip_type);

        if (_entity.is_auto_renew == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.is_auto_renew);
        }
        return _index;
    }

    @Override
    public int bindUpdateArgs(com.dalsaria.cinema.provider.dal.db.model.Family _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {

        if (_entity.vip_end_time == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindLong(++_index, _entity.vip_end_time.longValue());
        }

        _stmt.bindLong(++_index, _entity.vip_type);

        if (_entity.is_auto_renew == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.is_auto_renew);
        }
        return _index;
    }

    @Override
    public int bindPkArgs(com.dalsaria.cinema.provider.dal.db.model.Family _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {

        if (_entity.family_id == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindLong(++_index, _entity.family_id.longValue());
        }
        return _index;
    }

    @Override
    public com.dalsaria.cinema.provider.dal.db.model.Family parseFromCursor(Cursor cursor) {
        com.dalsaria.cinema.provider.dal.db.model.Family _entity = new com.dalsaria.cinema.provider.dal.db.model.Family();

        // getColumnIndex returns -1 for a column the cursor does not have, and that field is then
        // left untouched.
        int _family_id_index = cursor.getColumnIndex("family_id");
        if (-1 != _family_id_index) {
            _entity.family_id = cursor.isNull(_family_id_index) ? null : cursor.getLong(_family_id_index);
        }

        int _vip_end_time_index = cursor.getColumnIndex("vip_end_time");
        if (-1 != _vip_end_time_index) {
            _entity.vip_end_time = cursor.isNull(_vip_end_time_index) ? null : cursor.getLong(_vip_end_time_index);
        }

        int _vip_type_index = cursor.getColumnIndex("vip_type");
        if (-1 != _vip_type_index) {
            // vip_type is a primitive, so SQL NULL reads as 0 rather than null.
            _entity.vip_type = cursor.isNull(_vip_type_index) ? 0 : cursor.getInt(_vip_type_index);
        }

        int _is_auto_renew_index = cursor.getColumnIndex("is_auto_renew");
        if (-1 != _is_auto_renew_index) {
            _entity.is_auto_renew = cursor.isNull(_is_auto_renew_index) ? null : cursor.getString(_is_auto_renew_index);
        }

        return _entity;
    }


    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate _db, boolean ifNotExists) throws Exception {
        //create table
        _db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "`family_info` ( \n`family_id` LONG PRIMARY KEY ,\n`vip_end_time` LONG,\n`vip_type` INTEGER,\n`is_auto_renew` TEXT);");
    }

}
