/*
 * Maps the AppUpdate entity onto the SQLite table app_update for the RapidORM TableConfig base
 * class. parseAllConfigs registers three columns, with package_name as the only key. The bind
 * methods fill statement parameters from an entity in that same column order, and parseFromCursor
 * turns a result row back into a new AppUpdate. bindUpdateArgs covers the non-key columns and
 * bindPkArgs the key, so between them they bind each column once.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public  class AppUpdate_RORM extends TableConfig<com.dalsaria.cinema.provider.dal.db.model.AppUpdate> {

   
   /**
    * Column names as stored in app_update, for building queries by name; each equals the first
    * argument of a buildColumnConfig call below.
    */
   public static final String APP_NAME= "app_name";
   
   public static final String IS_SYSTEM_APP= "is_system_app";
   
   public static final String PACKAGE_NAME= "package_name";

   
   public AppUpdate_RORM() {
       super(com.dalsaria.cinema.provider.dal.db.model.AppUpdate.class);
   }

   @Override
   protected void parseAllConfigs() {
      tableName = "app_update";

      // The eighth flag is true only for package_name, which is also the only entry in
      // pkColumnConfigs; the mapper keys are the Java field names, such as packageName, not the
      // column names.
      ColumnConfig _package_name_config = buildColumnConfig("package_name", false, false, "", false, false, false, true, "TEXT");
      allColumnConfigs.add(_package_name_config);
      allFieldColumnConfigMapper.put("packageName", _package_name_config);
      pkColumnConfigs.add(_package_name_config);

      ColumnConfig _app_name_config = buildColumnConfig("app_name", false, false, "", false, false, false, false, "TEXT");
      allColumnConfigs.add(_app_name_config);
      allFieldColumnConfigMapper.put("appName", _app_name_config);
      noPkColumnConfigs.add(_app_name_config);

      ColumnConfig _is_system_app_config = buildColumnConfig("is_system_app", false, false, "", false, false, false, false, "INTEGER");
      allColumnConfigs.add(_is_system_app_config);
      allFieldColumnConfigMapper.put("isSystemApp", _is_system_app_config);
      noPkColumnConfigs.add(_is_system_app_config);

   }

   @Override
    public int bindInsertArgs(com.dalsaria.cinema.provider.dal.db.model.AppUpdate _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        if (_entity.packageName == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.packageName);
        }
        
        if (_entity.appName == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.appName);
        }
        
        // The boolean is stored as INTEGER 1 or 0, and parseFromCursor reads it back by comparing
        // with 1.
        _stmt.bindLong(++_index, _entity.isSystemApp ? 1L : 0L);
        return _index;
   }

    @Override
    public int bindUpdateArgs(com.dalsaria.cinema.provider.dal.db.model.AppUpdate _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        if (_entity.appName == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.appName);
        }
        
        _stmt.bindLong(++_index, _entity.isSystemApp ? 1L : 0L);
        return _index;
   }

    @Override
    public int bindPkArgs(com.dalsaria.cinema.provider.dal.db.model.AppUpdate _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        if (_entity.packageName == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.packageName);
        }
        return _index;
   }

   @Override
    public com.dalsaria.cinema.provider.dal.db.model.AppUpdate parseFromCursor(Cursor cursor) {
      com.dalsaria.cinema.provider.dal.db.model.AppUpdate _entity = new com.dalsaria.cinema.provider.dal.db.model.AppUpdate();
      
          // getColumnIndex gives -1 when the cursor lacks a column, so a query that selects only
          // some columns leaves the other fields at their defaults.
          int _package_name_index = cursor.getColumnIndex("package_name");
          if (-1 != _package_name_index) {
            _entity.packageName = cursor.isNull(_package_name_index) ? null : cursor.getString(_package_name_index);
          }
        
          int _app_name_index = cursor.getColumnIndex("app_name");
          if (-1 != _app_name_index) {
            _entity.appName = cursor.isNull(_app_name_index) ? null : cursor.getString(_app_name_index);
          }
        
          int _is_system_app_index = cursor.getColumnIndex("is_system_app");
          if (-1 != _is_system_app_index) {
            _entity.isSystemApp = cursor.isNull(_is_system_app_index)? null : (cursor.getInt(_is_system_app_index) == 1);
          }
        
        return _entity;
   }


    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate _db, boolean ifNotExists) throws Exception {
        //create table
        _db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "`app_update` ( \n`package_name` TEXT PRIMARY KEY ,\n`app_name` TEXT,\n`is_system_app` INTEGER);");
    }

}
