/*
 * Adapts Android's SQLiteOpenHelper to RapidORM. When the platform creates or upgrades the file,
 * the raw database is wrapped in a RapidORM delegate and handed to the owning connection's
 * processor, which loads table configs and, on creation, builds the registered tables.
 */
package com.dalsaria.alps.tools.database;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventOpenHelper extends SQLiteOpenHelper{
    private com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate dbWrapper;

    private com.wangjie.rapidorm.core.connection.RapidORMConnection ormDatabase;

    /**
     * onCreate and onUpgrade read ormDatabase, which only this constructor sets.
     */
    public EventOpenHelper(Context context, String dbName, int version, com.wangjie.rapidorm.core.connection.RapidORMConnection ormDatabase) {
        this(context, dbName, null, version);
        this.ormDatabase = ormDatabase;
    }

    public EventOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @TargetApi(11)
    public EventOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dbWrapper = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor rapidORM = ormDatabase.getDatabaseProcessor();
        rapidORM.initTableConfigs(dbWrapper);
        // Configs are initialised before tables are created, and true is the ifNotExists flag, so
        // tables already in the file are left alone.
        rapidORM.createAllTables(dbWrapper, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dbWrapper = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        // Upgrade only reloads table configs; no table is altered or recreated here.
        ormDatabase.getDatabaseProcessor().initTableConfigs(dbWrapper);
    }

}
