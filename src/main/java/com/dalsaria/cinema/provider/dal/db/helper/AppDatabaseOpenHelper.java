/*
 * Opens the SQLite database through Android's SQLiteOpenHelper and passes table creation and
 * schema upgrades to the RapidORM DatabaseProcessor taken from the session. On first creation it
 * wraps the raw database in a delegate, loads the table configs and creates all tables. On upgrade
 * it wraps the database the same way, adds the User columns chosen by the old version, then runs
 * the create step again. Every column addition goes through executeSql, which logs and swallows
 * failures, so a column that already exists does not stop the upgrade.
 */
package com.dalsaria.cinema.provider.dal.db.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.dalsaria.xlog.Logger;

/**
 * 描述：AppDatabaseOpenHelper
 */
public class AppDatabaseOpenHelper extends SQLiteOpenHelper {

    private static final java.lang.String TAG = "AppDatabaseOpenHelper";
    /**
     * 版本8
     */
    public static final int VERSION_8 = 8;
    /**
     * 版本9
     */
    public static final int VERSION_9 = 9;
    public static final int VERSION_10 = 10;
    public static final int VERSION_11 = 11;
    /**
     * VERSION_12 is the version CinemaDatabase passes when it builds this helper, so it is the
     * schema version newVersion reaches.
     */
    public static final int VERSION_12 = 12;

    private com.wangjie.rapidorm.core.connection.RapidORMConnection ormSession;
    /**
     * Wraps the database passed to the latest onCreate or onUpgrade. executeSql runs against it,
     * so it has to be set before any column is added.
     */
    private com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate ormDb;

    /**
     * onCreate and onUpgrade call ormSession.getDatabaseProcessor(), so a helper needs this constructor to run them.
     * A null factory selects the default cursor factory.
     */
    public AppDatabaseOpenHelper(Context context, String name, int version, com.wangjie.rapidorm.core.connection.RapidORMConnection ormSession) {
        this(context, name, null, version);
        this.ormSession = ormSession;
    }

    public AppDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AppDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        ormDb = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor rormManager = ormSession.getDatabaseProcessor();
        rormManager.initTableConfigs(ormDb);
        //创建表
        rormManager.createAllTables(ormDb, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ormDb = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor rormManager = ormSession.getDatabaseProcessor();
        rormManager.initTableConfigs(ormDb);

        // The switch uses only the old version. From 9, all four vip columns are added. From 10,
        // only vip_level and vip_name are added. Any other old version falls to default.
        switch (oldVersion) {
            case VERSION_9:
                executeSql("ALTER table `User` add column `is_vip` int");
                executeSql("ALTER table `User` add column `vip_time` String");
                executeSql("ALTER table `User` add column `vip_level` int");
                executeSql("ALTER table `User` add column `vip_name` String");
                break;
            case VERSION_10:
                executeSql("ALTER table `User` add column `vip_level` int");
                executeSql("ALTER table `User` add column `vip_name` String");
                break;
            default:
                // Example: going from 8 to 12 gives newVersion 12 > 9, so all seven columns are
                // tried. Going from 11 also lands here, and each column that already exists fails
                // and is only logged.
                if (newVersion > VERSION_9) {
                    // 新版本高于9时，补齐所有新增列
                    executeSql("ALTER table `User` add column `is_vip` int");
                    executeSql("ALTER table `User` add column `vip_time` String");
                    executeSql("ALTER table `User` add column `movie_ticket_count` int");
                    executeSql("ALTER table `User` add column `fans_count` int");
                    executeSql("ALTER table `User` add column `follow_count` int");
                    executeSql("ALTER table `User` add column `vip_level` int");
                    executeSql("ALTER table `User` add column `vip_name` String");
                }
                break;
        }
        // 重新创建表,如果已经有了,就跳过
        onCreate(db);
    }

    /**
     * Runs one statement on ormDb. Any exception, such as adding a column that already exists, is
     * logged and dropped so the next statement still runs.
     */
    private void executeSql(String sql) {
        try {
            ormDb.execSQL(sql);
        } catch (Exception e) {
            Logger.log(TAG, "add column failed ", e);
        }
    }
}
