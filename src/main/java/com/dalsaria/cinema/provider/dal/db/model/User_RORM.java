/*
 * Maps a User object onto a SQLite table named User for the RapidORM library. It sets up the
 * table's 32 columns, binds a User's fields to statement parameters for inserts, updates and key
 * lookups, rebuilds a User from a query cursor, and issues the CREATE TABLE statement.
 * parseAllConfigs, the bind methods and createTable all go through the columns in one shared
 * order. user_id comes first and is the only primary key, and vip_level and vip_name come last.
 * The bind methods share a running parameter index: each takes the last position already used and
 * returns the last one it filled, so one can pick up where another stopped on the same statement.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.ColumnConfig;
import com.wangjie.rapidorm.core.config.TableConfig;

/**
 * Extends RapidORM's TableConfig for User. parseAllConfigs fills the inherited tableName,
 * allColumnConfigs, pkColumnConfigs, noPkColumnConfigs and allFieldColumnConfigMapper. The other
 * overrides read and write User fields directly against the statement or cursor. Each method
 * handles every column once, so a new column needs a constant, a config entry, an insert bind, an
 * update bind, a cursor read and a line in the CREATE TABLE text, each at the matching position.
 */
public class User_RORM extends TableConfig<User> {

    /**
     * Column names of the User table. Each string is the column name in parseAllConfigs, the
     * lookup key in parseFromCursor and the name in the CREATE TABLE text, so renaming one changes
     * all three together. A cursor over a table created under the old name then gets -1 from
     * getColumnIndex, and the field is left at its default.
     */
    public static final String USER_ID = "user_id";

    
    public static final String FAMILY_ID = "family_id";

    
    public static final String UTOKEN = "utoken";

    
    /**
     * Stored as wechat_unionid, but the matching User field is unionId in both parseAllConfigs and
     * parseFromCursor, so the column and field names differ here.
     */
    public static final String WECHAT_UNIONID = "wechat_unionid";

    
    public static final String NICK_NAME = "nick_name";

    
    public static final String AVATAR_URL = "avatar_url";

    
    public static final String MOBILE = "mobile";

    
    public static final String SEX = "sex";

    
    //用户描述信息
	public static final String DESCRIPTION="description";

	/**
	 * city, province and country are TEXT columns, each mapped to a User field of the same name.
	 */
	public static final String CITY="city";
	public static final String PROVINCE="province";
	public static final String COUNTRY="country";

	/**
	 * reg_date is declared LONG and read with getLong, while create_time below is INTEGER and read
	 * with getInt. When changing a column's type, keep its config type, bind call and cursor
	 * getter in step.
	 */
	public static final String REG_DATE="reg_date";
	/**
	 * The two auto-renew flags and is_vip are INTEGER columns whose mapper keys equal the column
	 * names, unlike the camel-case keys of the first columns.
	 */
	public static final String IS_BUY_AUTO_RENEW="is_buy_auto_renew";
	public static final String IS_AUTO_RENEW="is_auto_renew";
	public static final String MOVIE_TICKET_COUNT="movie_ticket_count";
	public static final String FANS_COUNT="fans_count";
	public static final String FOLLOW_COUNT="follow_count";
	public static final String IS_VIP="is_vip";
    /**
     * Declared here between IS_VIP and VIP_TIME, yet vip_level and vip_name are the last two
     * columns in parseAllConfigs, in both bind methods and in the CREATE TABLE text. Their place
     * in this list of constants has no effect on column order.
     */
    public static final String VIP_LEVEL="vip_level";
	public static final String VIP_NAME="vip_name";
	public static final String VIP_TIME="vip_time";
	public static final String IMG="img";
	public static final String NAME="name";
	public static final String DEVICEID="deviceid";
	/**
	 * Together with CREATE_TIME, one of only two columns bound without a null check and read back
	 * as 0 rather than null when the stored value is NULL.
	 */
	public static final String MONEY="money";

	/**
	 * Column create_time belongs to the User field ctime, as mapped in parseAllConfigs.
	 */
	public static final String CREATE_TIME = "create_time";
	public static final String TYPE = "type";
	public static final String INVITECODE = "invitecode";
	public static final String STATE = "state";
	public static final String WWFM = "wwfm";
	public static final String WWNUM = "wwnum";


    /**
     * Passes User.class to TableConfig as the entity type this configuration describes.
     */
    public User_RORM() {
        super(User.class);
    }
    /**
     * Fills the inherited column lists. Each column gets one ColumnConfig built from its name and
     * SQL type. It is keyed in allFieldColumnConfigMapper by the matching User field name and
     * added to allColumnConfigs plus either pkColumnConfigs or noPkColumnConfigs. The order of the
     * add calls matches the parameter order of bindInsertArgs for allColumnConfigs and of
     * bindUpdateArgs for noPkColumnConfigs, one parameter per entry.
     */
    @Override
    protected void parseAllConfigs() {
        // Must stay equal to the table name written literally in createTable, since the two are
        // not taken from one constant.
        tableName = "User";
        // Reused for every column: each step assigns the new config to c so the same object can be
        // mapped by field name and filed as key or non-key.
        ColumnConfig c;
            
        // user_id differs from every other call only in the eighth argument, true here and false
        // for all other columns. Its config is the only one put into pkColumnConfigs.
        allColumnConfigs.add(c = buildColumnConfig(USER_ID, false, false, "", false, false, false, true, "LONG"));
        // Mapper keys are User field names, not column names: userid here for column user_id.
        allFieldColumnConfigMapper.put("userid", c);
        pkColumnConfigs.add(c);
        
            
        // Every column from here on is non-key, so it goes into noPkColumnConfigs and is bound by
        // bindUpdateArgs as well as bindInsertArgs.
        allColumnConfigs.add(c = buildColumnConfig(FAMILY_ID, false, false, "", false, false, false, false, "LONG"));
        allFieldColumnConfigMapper.put("familyId", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(UTOKEN, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("utoken", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(WECHAT_UNIONID, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("unionId", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(NICK_NAME, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("nickName", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(AVATAR_URL, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("avatarUrl", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(MOBILE, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("mobile", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(SEX, false, false, "", false, false, false, false, "INTEGER"));
        allFieldColumnConfigMapper.put("sex", c);
        noPkColumnConfigs.add(c);
        
            
        allColumnConfigs.add(c = buildColumnConfig(DESCRIPTION, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("description", c);
        noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(CITY, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("city", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(PROVINCE, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("province", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(COUNTRY, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("country", c);
		noPkColumnConfigs.add(c);

		// Config type LONG matches the LONG declared for reg_date in createTable and the getLong
		// read in parseFromCursor.
		allColumnConfigs.add(c = buildColumnConfig(REG_DATE, false, false, "", false, false, false, false, "LONG"));
		allFieldColumnConfigMapper.put("regDate", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(IS_BUY_AUTO_RENEW, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("is_buy_auto_renew", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(IS_AUTO_RENEW, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("is_auto_renew", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(MOVIE_TICKET_COUNT, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("movie_ticket_count", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(FANS_COUNT, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("fans_count", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(FOLLOW_COUNT, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("follow_count", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(IS_VIP, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("is_vip", c);
		noPkColumnConfigs.add(c);

		// vip_time is TEXT, bound with bindString and read with getString, while vip_level further
		// down is INTEGER.
		allColumnConfigs.add(c = buildColumnConfig(VIP_TIME, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("vip_time", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(IMG, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("img", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(NAME, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("name", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(DEVICEID, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("deviceid", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(MONEY, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("money", c);
		noPkColumnConfigs.add(c);

		// The mapper key ctime differs from the column name create_time, and the config type is
		// INTEGER.
		allColumnConfigs.add(c = buildColumnConfig(CREATE_TIME, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("ctime", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(TYPE, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("type", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(INVITECODE, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("invitecode", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(STATE, false, false, "", false, false, false, false, "TEXT"));
		allFieldColumnConfigMapper.put("state", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(WWFM, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("wwfm", c);
		noPkColumnConfigs.add(c);

		allColumnConfigs.add(c = buildColumnConfig(WWNUM, false, false, "", false, false, false, false, "INTEGER"));
		allFieldColumnConfigMapper.put("wwnum", c);
		noPkColumnConfigs.add(c);

        // vip_level and vip_name are appended after wwnum, so they are the last two entries of
        // both allColumnConfigs and noPkColumnConfigs. The bind methods and the CREATE TABLE text
        // also put them last.
        allColumnConfigs.add(c = buildColumnConfig(VIP_LEVEL, false, false, "", false, false, false, false, "INTEGER"));
        allFieldColumnConfigMapper.put("vip_level", c);
        noPkColumnConfigs.add(c);

        allColumnConfigs.add(c = buildColumnConfig(VIP_NAME, false, false, "", false, false, false, false, "TEXT"));
        allFieldColumnConfigMapper.put("vip_name", c);
        noPkColumnConfigs.add(c);
    }

    /**
     * Binds all 32 columns of a User for an insert, in the order of allColumnConfigs, starting
     * just after offset. Returns the last parameter index filled: for offset 0 the parameters are
     * 1 to 32 and the result is 32.
     */
    @Override
    public int bindInsertArgs(User t, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int offset) {
        // index holds the last position used, and each bind pre-increments it. The first parameter
        // written is therefore offset + 1, which fits SQLite's 1-based parameter numbering.
        int index = offset;
        
            // Both branches advance index, so a null field still takes its slot as SQL NULL and
            // every later value stays in its own position.
            if(null == t.userid) statement.bindNull(++index); else statement.bindLong(++index, t.userid);
        
            if(null == t.familyId) statement.bindNull(++index); else statement.bindLong(++index, t.familyId);
        
            if(null == t.utoken) statement.bindNull(++index); else statement.bindString(++index, t.utoken);
        
            if(null == t.unionId) statement.bindNull(++index); else statement.bindString(++index, t.unionId);
        
            if(null == t.nickName) statement.bindNull(++index); else statement.bindString(++index, t.nickName);
        
            if(null == t.avatarUrl) statement.bindNull(++index); else statement.bindString(++index, t.avatarUrl);
        
            if(null == t.mobile) statement.bindNull(++index); else statement.bindString(++index, t.mobile);
        
            // sex is an INTEGER column but is bound with bindLong, the only numeric bind call used
            // in this class; parseFromCursor reads it back with getInt.
            if(null == t.sex) statement.bindNull(++index); else statement.bindLong(++index, t.sex);
        
            if(null == t.description) statement.bindNull(++index); else statement.bindString(++index, t.description);
        
            if(null == t.city) statement.bindNull(++index); else statement.bindString(++index, t.city);

            if(null == t.province) statement.bindNull(++index); else statement.bindString(++index, t.province);

            if(null == t.country) statement.bindNull(++index); else statement.bindString(++index, t.country);

            if(null == t.regDate) statement.bindNull(++index); else statement.bindLong(++index, t.regDate);

            if(null == t.is_buy_auto_renew) statement.bindNull(++index); else statement.bindLong(++index, t.is_buy_auto_renew);

            if(null == t.is_auto_renew) statement.bindNull(++index); else statement.bindLong(++index, t.is_auto_renew);

            if(null == t.movie_ticket_count) statement.bindNull(++index); else statement.bindLong(++index, t.movie_ticket_count);

            if(null == t.fans_count) statement.bindNull(++index); else statement.bindLong(++index, t.fans_count);

            if(null == t.follow_count) statement.bindNull(++index); else statement.bindLong(++index, t.follow_count);

            if(null == t.is_vip) statement.bindNull(++index); else statement.bindLong(++index, t.is_vip);

            if(null == t.vip_time) statement.bindNull(++index); else statement.bindString(++index, t.vip_time);

            if(null == t.img) statement.bindNull(++index); else statement.bindString(++index, t.img);

            if(null == t.name) statement.bindNull(++index); else statement.bindString(++index, t.name);

            if(null == t.deviceid) statement.bindNull(++index); else statement.bindString(++index, t.deviceid);

            // money is bound with no null check, so this line never writes NULL. A NULL read from
            // the database comes back as 0 in parseFromCursor.
            statement.bindLong(++index, t.money);

            // ctime is handled like money: always bound as a number into the INTEGER column
            // create_time.
            statement.bindLong(++index, t.ctime);

            if(null == t.type) statement.bindNull(++index); else statement.bindString(++index, t.type);

            if(null == t.invitecode) statement.bindNull(++index); else statement.bindString(++index, t.invitecode);

            if(null == t.state) statement.bindNull(++index); else statement.bindString(++index, t.state);

            if(null == t.wwfm) statement.bindNull(++index); else statement.bindLong(++index, t.wwfm);

            if(null == t.wwnum) statement.bindNull(++index); else statement.bindLong(++index, t.wwnum);

            if(null == t.vip_level) statement.bindNull(++index); else statement.bindLong(++index, t.vip_level);

            if(null == t.vip_name) statement.bindNull(++index); else statement.bindString(++index, t.vip_name);
        
        
        // Equals offset plus 32, so a caller can pass it on as the offset for any further bind on
        // the same statement.
        return index;
    }

    /**
     * Binds the 31 non-key columns for an update: the same sequence as bindInsertArgs minus
     * user_id, in noPkColumnConfigs order. With offset 0 it fills parameters 1 to 31 and returns
     * 31.
     */
    @Override
    public int bindUpdateArgs(User t, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int offset) {
        int index = offset;
        
        
            // Starts at family_id because user_id is bound separately by bindPkArgs.
            if(null == t.familyId) statement.bindNull(++index); else statement.bindLong(++index, t.familyId);
        
            if(null == t.utoken) statement.bindNull(++index); else statement.bindString(++index, t.utoken);
        
            if(null == t.unionId) statement.bindNull(++index); else statement.bindString(++index, t.unionId);
        
            if(null == t.nickName) statement.bindNull(++index); else statement.bindString(++index, t.nickName);
        
            if(null == t.avatarUrl) statement.bindNull(++index); else statement.bindString(++index, t.avatarUrl);
        
            if(null == t.mobile) statement.bindNull(++index); else statement.bindString(++index, t.mobile);
        
            if(null == t.sex) statement.bindNull(++index); else statement.bindLong(++index, t.sex);
        
            if(null == t.description) statement.bindNull(++index); else statement.bindString(++index, t.description);
        
            if(null == t.city) statement.bindNull(++index); else statement.bindString(++index, t.city);

            if(null == t.province) statement.bindNull(++index); else statement.bindString(++index, t.province);

            if(null == t.country) statement.bindNull(++index); else statement.bindString(++index, t.country);

            if(null == t.regDate) statement.bindNull(++index); else statement.bindLong(++index, t.regDate);

            if(null == t.is_buy_auto_renew) statement.bindNull(++index); else statement.bindLong(++index, t.is_buy_auto_renew);

            if(null == t.is_auto_renew) statement.bindNull(++index); else statement.bindLong(++index, t.is_auto_renew);

            if(null == t.movie_ticket_count) statement.bindNull(++index); else statement.bindLong(++index, t.movie_ticket_count);

            if(null == t.fans_count) statement.bindNull(++index); else statement.bindLong(++index, t.fans_count);

            if(null == t.follow_count) statement.bindNull(++index); else statement.bindLong(++index, t.follow_count);

            if(null == t.is_vip) statement.bindNull(++index); else statement.bindLong(++index, t.is_vip);

            if(null == t.vip_time) statement.bindNull(++index); else statement.bindString(++index, t.vip_time);

            if(null == t.img) statement.bindNull(++index); else statement.bindString(++index, t.img);

            if(null == t.name) statement.bindNull(++index); else statement.bindString(++index, t.name);

            if(null == t.deviceid) statement.bindNull(++index); else statement.bindString(++index, t.deviceid);

            statement.bindLong(++index, t.money);

            statement.bindLong(++index, t.ctime);

            if(null == t.type) statement.bindNull(++index); else statement.bindString(++index, t.type);

            if(null == t.invitecode) statement.bindNull(++index); else statement.bindString(++index, t.invitecode);

            if(null == t.state) statement.bindNull(++index); else statement.bindString(++index, t.state);

            if(null == t.wwfm) statement.bindNull(++index); else statement.bindLong(++index, t.wwfm);

            if(null == t.wwnum) statement.bindNull(++index); else statement.bindLong(++index, t.wwnum);

            if(null == t.vip_level) statement.bindNull(++index); else statement.bindLong(++index, t.vip_level);

            if(null == t.vip_name) statement.bindNull(++index); else statement.bindString(++index, t.vip_name);
        
        // For offset 0 this is 31. Passing that value to bindPkArgs puts user_id at parameter 32,
        // right after the updated columns.
        return index;
    }

    /**
     * Binds only the primary key user_id, at offset + 1, and returns that index. For offset 31 it
     * writes parameter 32 and returns 32.
     */
    @Override
    public int bindPkArgs(User t, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate statement, int offset) {
        int index = offset;
        
            // A null userid is bound as SQL NULL, so the statement still receives a value at this
            // position.
            if(null == t.userid) statement.bindNull(++index); else statement.bindLong(++index, t.userid);
        
        return index;
    }

    /**
     * Builds a new User from the cursor's current row. Each column is looked up by name, so the
     * cursor may hold any subset of the columns in any order. A missing column leaves its field as
     * new User() set it. A NULL value sets the field to null, except for money and create_time,
     * which become 0.
     */
    @Override
    public User parseFromCursor(Cursor c) {
        User result = new User();
        // Starts at -1, the value getColumnIndex returns for an unknown column; every lookup below
        // overwrites it before it is used.
        int index = -1;
        
            // The assignment inside the test both fetches the position and skips user_id entirely
            // when the cursor has no such column.
            if(-1 != (index = c.getColumnIndex(USER_ID))) {
                // isNull is checked first so an SQL NULL maps to a null userid instead of a number
                // from getLong.
                if(!c.isNull(index)) {
                    
                        result.userid = c.getLong(index);
                }else {
                    result.userid = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(FAMILY_ID))) {
                if(!c.isNull(index)) {
                    
                        result.familyId = c.getLong(index);
                }else {
                    result.familyId = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(UTOKEN))) {
                if(!c.isNull(index)) {
                    
                        result.utoken = c.getString(index);
                }else {
                    result.utoken = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(WECHAT_UNIONID))) {
                if(!c.isNull(index)) {
                    
                        result.unionId = c.getString(index);
                }else {
                    result.unionId = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(NICK_NAME))) {
                if(!c.isNull(index)) {
                    
                        result.nickName = c.getString(index);
                }else {
                    result.nickName = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(AVATAR_URL))) {
                if(!c.isNull(index)) {
                    
                        result.avatarUrl = c.getString(index);
                }else {
                    result.avatarUrl = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(MOBILE))) {
                if(!c.isNull(index)) {
                    
                        result.mobile = c.getString(index);
                }else {
                    result.mobile = null;
                }
            }
        
            // INTEGER columns such as sex are read with getInt, while user_id, family_id and
            // reg_date, declared LONG, use getLong.
            if(-1 != (index = c.getColumnIndex(SEX))) {
                if(!c.isNull(index)) {
                    
                        result.sex = c.getInt(index);
                }else {
                    result.sex = null;
                }
            }
        
            if(-1 != (index = c.getColumnIndex(DESCRIPTION))) {
                if(!c.isNull(index)) {
                    
                        result.description = c.getString(index);
                }else {
                    result.description = null;
                }
            }

			if(-1 != (index = c.getColumnIndex(CITY))) {
				if(!c.isNull(index)) {

					result.city = c.getString(index);
				}else {
					result.city = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(PROVINCE))) {
				if(!c.isNull(index)) {

					result.province = c.getString(index);
				}else {
					result.province = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(COUNTRY))) {
				if(!c.isNull(index)) {

					result.country = c.getString(index);
				}else {
					result.country = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(REG_DATE))) {
				if(!c.isNull(index)) {

					result.regDate = c.getLong(index);
				}else {
					result.regDate = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(IS_BUY_AUTO_RENEW))) {
				if(!c.isNull(index)) {

					result.is_buy_auto_renew = c.getInt(index);
				}else {
					result.is_buy_auto_renew = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(IS_AUTO_RENEW))) {
				if(!c.isNull(index)) {

					result.is_auto_renew = c.getInt(index);
				}else {
					result.is_auto_renew = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(MOVIE_TICKET_COUNT))) {
				if(!c.isNull(index)) {

					result.movie_ticket_count = c.getInt(index);
				}else {
					result.movie_ticket_count = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(FANS_COUNT))) {
				if(!c.isNull(index)) {

					result.fans_count = c.getInt(index);
				}else {
					result.fans_count = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(FOLLOW_COUNT))) {
				if(!c.isNull(index)) {

					result.follow_count = c.getInt(index);
				}else {
					result.follow_count = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(IS_VIP))) {
				if(!c.isNull(index)) {

					result.is_vip = c.getInt(index);
				}else {
					result.is_vip = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(VIP_TIME))) {
				if(!c.isNull(index)) {

					result.vip_time = c.getString(index);
				}else {
					result.vip_time = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(IMG))) {
				if(!c.isNull(index)) {

					result.img = c.getString(index);
				}else {
					result.img = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(NAME))) {
				if(!c.isNull(index)) {

					result.name = c.getString(index);
				}else {
					result.name = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(DEVICEID))) {
				if(!c.isNull(index)) {

					result.deviceid = c.getString(index);
				}else {
					result.deviceid = null;
				}
			}

			// Unlike the other columns, a NULL money is not mapped to null: the else branch stores
			// 0, in line with the unconditional bind in the two bind methods.
			if(-1 != (index = c.getColumnIndex(MONEY))) {
				if(!c.isNull(index)) {
					result.money = c.getInt(index);
				}else {
					result.money = 0;
				}
			}

			if(-1 != (index = c.getColumnIndex(CREATE_TIME))) {
				if(!c.isNull(index)) {
					// create_time is read with getInt like money, and a NULL here also yields 0.
					result.ctime = c.getInt(index);
				}else {
					result.ctime = 0;
				}
			}

			if(-1 != (index = c.getColumnIndex(TYPE))) {
				if(!c.isNull(index)) {
					result.type = c.getString(index);
				}else {
					result.type = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(INVITECODE))) {
				if(!c.isNull(index)) {

					result.invitecode = c.getString(index);
				}else {
					result.invitecode = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(STATE))) {
				if(!c.isNull(index)) {

					result.state = c.getString(index);
				}else {
					result.state = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(WWFM))) {
				if(!c.isNull(index)) {
					result.wwfm = c.getInt(index);
				}else {
					result.wwfm = null;
				}
			}

			if(-1 != (index = c.getColumnIndex(WWNUM))) {
				if(!c.isNull(index)) {

					result.wwnum = c.getInt(index);
				}else {
					result.wwnum = null;
				}
			}

            // vip_level and vip_name are read last, though lookups by name make order irrelevant
            // here, unlike in the bind methods.
            if(-1 != (index = c.getColumnIndex(VIP_LEVEL))) {
                if(!c.isNull(index)) {

                    result.vip_level = c.getInt(index);
                }else {
                    result.vip_level = null;
                }
            }

            if(-1 != (index = c.getColumnIndex(VIP_NAME))) {
                if(!c.isNull(index)) {

                    result.vip_name = c.getString(index);
                }else {
                    result.vip_name = null;
                }
            }

        
        
        // Fields whose column was absent from the cursor keep the values new User() gave them.
        return result;
    }

    /**
     * Runs one CREATE TABLE statement for the User table. When ifNotExists is true it adds IF NOT
     * EXISTS, so an existing table is left as it is. Otherwise SQLite rejects the statement if the
     * table already exists.
     */
    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate ormDbCore, boolean ifNotExists) throws Exception {
        // Names are wrapped in backticks, built from the constants, and listed in the same order
        // as parseAllConfigs, with PRIMARY KEY on user_id alone. In SQLite the declared type LONG
        // contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. So user_id, family_id
        // and reg_date get NUMERIC affinity, and user_id, not declared INTEGER, is an ordinary
        // primary key rather than an alias for the rowid.
        ormDbCore.execSQL("CREATE TABLE" + (ifNotExists ? " IF NOT EXISTS" : "") +
                " " + "`" + "User" + "`" + " ( \n" +
                "`" + USER_ID + "`" + " LONG PRIMARY KEY ,\n" +
                "`" + FAMILY_ID + "`" + " LONG,\n" +
                "`" + UTOKEN + "`" + " TEXT,\n" +
                "`" + WECHAT_UNIONID + "`" + " TEXT,\n" +
                "`" + NICK_NAME + "`" + " TEXT,\n" +
                "`" + AVATAR_URL + "`" + " TEXT,\n" +
                "`" + MOBILE + "`" + " TEXT,\n" +
                "`" + SEX + "`" + " INTEGER,\n" +
                "`" + DESCRIPTION + "`" + " TEXT,\n"+
				"`" + CITY + "`" + " TEXT,\n" +
				"`" + PROVINCE + "`" + " TEXT,\n" +
				"`" + COUNTRY + "`" + " TEXT,\n" +
				"`" + REG_DATE + "`" + " LONG,\n" +
				"`" + IS_BUY_AUTO_RENEW + "`" + " INTEGER,\n" +
				"`" + IS_AUTO_RENEW + "`" + " INTEGER,\n" +
				"`" + MOVIE_TICKET_COUNT + "`" + " INTEGER,\n" +
				"`" + FANS_COUNT + "`" + " INTEGER,\n" +
				"`" + FOLLOW_COUNT + "`" + " INTEGER,\n" +
				"`" + IS_VIP + "`" + " INTEGER,\n" +
				"`" + VIP_TIME + "`" + " TEXT,\n" +
				"`" + IMG + "`" + " TEXT,\n" +
				"`" + NAME + "`" + " TEXT,\n" +
				"`" + DEVICEID + "`" + " TEXT,\n" +
				"`" + MONEY + "`" + " INTEGER,\n" +
				"`" + CREATE_TIME + "`" + " INTEGER,\n" +
				"`" + TYPE + "`" + " TEXT,\n" +
				"`" + INVITECODE + "`" + " TEXT,\n" +
				"`" + STATE + "`" + " TEXT,\n" +
				"`" + WWFM + "`" + " INTEGER,\n" +
				"`" + WWNUM + "`" + " INTEGER,\n" +
                "`" + VIP_LEVEL + "`" + " INTEGER,\n" +
				"`" + VIP_NAME + "`" + " TEXT);");
    }
}
