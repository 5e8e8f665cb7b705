/*
 * Maps FamilyMember onto the family_member table for RapidORM. parseAllConfigs registers six
 * columns with user_id as the only key, keyed in allFieldColumnConfigMapper by the entity's field
 * names, which here match the column names. The bind methods fill statement parameters from an
 * entity in that registration order: insert takes all six columns, update the five non-key ones,
 * and bindPkArgs the key. parseFromCursor builds a fresh FamilyMember from a row. Both id fields
 * are primitives, so they are bound without null checks, and a NULL read back becomes 0.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

public  class FamilyMember_RORM extends TableConfig<com.dalsaria.cinema.provider.dal.db.model.FamilyMember> {

   
   /**
    * Column names as stored in family_member, each equal to the name passed to buildColumnConfig
    * below.
    */
   public static final String FAMILY_ID= "family_id";
   
   public static final String HEADIMGURL= "headimgurl";
   
   public static final String MOBILE= "mobile";
   
   public static final String NICKNAME= "nickname";
   
   public static final String USER_ID= "user_id";
   
   public static final String WECHAT_UNIONID= "wechat_unionid";

   
   public FamilyMember_RORM() {
       super(com.dalsaria.cinema.provider.dal.db.model.FamilyMember.class);
   }

   @Override
   protected void parseAllConfigs() {
      tableName = "family_member";

      // The eighth flag is true only for user_id, which alone goes into pkColumnConfigs; every
      // other column goes into noPkColumnConfigs in the order the bind methods follow.
      ColumnConfig _user_id_config = buildColumnConfig("user_id", false, false, "", false, false, false, true, "LONG");
      allColumnConfigs.add(_user_id_config);
      allFieldColumnConfigMapper.put("user_id", _user_id_config);
      pkColumnConfigs.add(_user_id_config);

      ColumnConfig _family_id_config = buildColumnConfig("family_id", false, false, "", false, false, false, false, "LONG");
      allColumnConfigs.add(_family_id_config);
      allFieldColumnConfigMapper.put("family_id", _family_id_config);
      noPkColumnConfigs.add(_family_id_config);

      ColumnConfig _mobile_config = buildColumnConfig("mobile", false, false, "", false, false, false, false, "TEXT");
      allColumnConfigs.add(_mobile_config);
      allFieldColumnConfigMapper.put("mobile", _mobile_config);
      noPkColumnConfigs.add(_mobile_config);

      ColumnConfig _headimgurl_config = buildColumnConfig("headimgurl", false, false, "", false, false, false, false, "TEXT");
      allColumnConfigs.add(_headimgurl_config);
      allFieldColumnConfigMapper.put("headimgurl", _headimgurl_config);
      noPkColumnConfigs.add(_headimgurl_config);

      ColumnConfig _wechat_unionid_config = buildColumnConfig("wechat_unionid", false, false, "", false, false, false, false, "TEXT");
      allColumnConfigs.add(_wechat_unionid_config);
      allFieldColumnConfigMapper.put("wechat_unionid", _wechat_unionid_config);
      noPkColumnConfigs.add(_wechat_unionid_config);

      ColumnConfig _nickname_config = buildColumnConfig("nickname", false, false, "", false, false, false, false, "TEXT");
      allColumnConfigs.add(_nickname_config);
      allFieldColumnConfigMapper.put("nickname", _nickname_config);
      noPkColumnConfigs.add(_nickname_config);

   }

   @Override
    public int bindInsertArgs(com.dalsaria.cinema.provider.dal.db.model.FamilyMember _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        // Primitive longs cannot be null, so both ids are always bound as numbers, and an unset id
        // goes in as 0.
        _stmt.bindLong(++_index, _entity.user_id);
        
        _stmt.bindLong(++_index, _entity.family_id);
        
        if (_entity.mobile == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.mobile);
        }
        
        if (_entity.headimgurl == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.headimgurl);
        }
        
        if (_entity.wechat_unionid == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.wechat_unionid);
        }
        
        if (_entity.nickname == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.nickname);
        }
        return _index;
   }

    @Override
    public int bindUpdateArgs(com.dalsaria.cinema.provider.dal.db.model.FamilyMember _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        _stmt.bindLong(++_index, _entity.family_id);
        
        if (_entity.mobile == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.mobile);
        }
        
        if (_entity.headimgurl == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.headimgurl);
        }
        
        if (_entity.wechat_unionid == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.wechat_unionid);
        }
        
        if (_entity.nickname == null) {
            _stmt.bindNull(++_index);
        } else {
            _stmt.bindString(++_index, _entity.nickname);
        }
        return _index;
   }

    @Override
    public int bindPkArgs(com.dalsaria.cinema.provider.dal.db.model.FamilyMember _entity, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate _stmt, int _index) {
        
        _stmt.bindLong(++_index, _entity.user_id);
        return _index;
   }

   @Override
    public com.dalsaria.cinema.provider.dal.db.model.FamilyMember parseFromCursor(Cursor cursor) {
      com.dalsaria.cinema.provider.dal.db.model.FamilyMember _entity = new com.dalsaria.cinema.provider.dal.db.model.FamilyMember();
      
          // A column missing from the cursor gives -1 from getColumnIndex and leaves the field at
          // its default.
          int _user_id_index = cursor.getColumnIndex("user_id");
          if (-1 != _user_id_index) {
            // SQL NULL becomes 0L, so a NULL id and a stored 0 read back the same.
            _entity.user_id = cursor.isNull(_user_id_index) ? 0L : cursor.getLong(_user_id_index);
          }
        
          int _family_id_index = cursor.getColumnIndex("family_id");
          if (-1 != _family_id_index) {
            _entity.family_id = cursor.isNull(_family_id_index) ? 0L : cursor.getLong(_family_id_index);
          }
        
          int _mobile_index = cursor.getColumnIndex("mobile");
          if (-1 != _mobile_index) {
            _entity.mobile = cursor.isNull(_mobile_index) ? null : cursor.getString(_mobile_index);
          }
        
          int _headimgurl_index = cursor.getColumnIndex("headimgurl");
          if (-1 != _headimgurl_index) {
            _entity.headimgurl = cursor.isNull(_headimgurl_index) ? null : cursor.getString(_headimgurl_index);
          }
        
          int _wechat_unionid_index = cursor.getColumnIndex("wechat_unionid");
          if (-1 != _wechat_unionid_index) {
            _entity.wechat_unionid = cursor.isNull(_wechat_unionid_index) ? null : cursor.getString(_wechat_unionid_index);
          }
        
          int _nickname_index = cursor.getColumnIndex("nickname");
          if (-1 != _nickname_index) {
            _entity.nickname = cursor.isNull(_nickname_index) ? null : cursor.getString(_nickname_index);
          }
        
        return _entity;
   }


    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate _db, boolean ifNotExists) throws Exception {
        //create table
        _db.execSQL("CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "`family_member` ( \n`user_id` LONG PRIMARY KEY ,\n`family_id` LONG,\n`mobile` TEXT,\n`headimgurl` TEXT,\n`wechat_unionid` TEXT,\n`nickname` TEXT);");
    }

}
