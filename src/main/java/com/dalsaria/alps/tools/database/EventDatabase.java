/*
 * Sets up the single SQLite connection for event records on top of RapidORM. getInstance builds it
 * lazily with the Alps database key as the storage path. The library asks
 * getRapidORMDatabaseOpenHelper for a helper, which wraps an EventOpenHelper holding a reference
 * back to this connection. registerTableConfigMapper ties the Event class to EventTableConfig so
 * the processor can create and map its table.
 */
package com.dalsaria.alps.tools.database;

import android.support.annotation.NonNull;

import com.dalsaria.alps.tools.database.entity.Event;
import com.dalsaria.alps.tools.database.entity.EventTableConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库名称类
 */

public class EventDatabase extends com.wangjie.rapidorm.core.connection.RapidORMConnection {

    /**
     * Schema version handed to EventOpenHelper; SQLiteOpenHelper calls onUpgrade only when this
     * exceeds the version stored in the file.
     */
    private static final int DB_VERSION = 1;
    private static EventDatabase instance;

    /**
     * 获得单例
     */
    public static synchronized EventDatabase getInstance() {
        // The method is synchronized, so concurrent first calls still create one instance.
        if (null == instance) {
            instance = new EventDatabase(com.dalsaria.alps.Alps.getInstance().getDatabaseKey());
        }
        return instance;
    }

    /**
     * create OpenHelper
     */
    @Override
    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(@NonNull String pathForStorageOfDB) {
        return createOpenHelperDelegate(pathForStorageOfDB);
    }

    private EventDatabase(String pathForStorageOfDB) {
        super(pathForStorageOfDB);
    }



    @Override
    public boolean resetDatabase(@NonNull String databaseName) {
        return super.resetDatabase(databaseName);
    }

    /**
     * 传入数据库名称
     */
    @Override
    public boolean resetDatabaseIfCrash() {
        // The file name is fixed and the result of resetDatabase is ignored, so this always returns true.
        resetDatabase("hello_rapid_orm.db");
        return true;
    }

    /**
     * create OpenHelper delegate
     */
    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate createOpenHelperDelegate(@NonNull String pathForStorageOfDB) {
        return new com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate(
                new EventOpenHelper(com.dalsaria.alps.Alps.getInstance().getConfig().getContext(), pathForStorageOfDB, DB_VERSION, this)
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void registerTableConfigMapper(ConcurrentHashMap tableConfigs) {
        // Event is the only entity registered with this connection.
        tableConfigs.put(Event.class, new EventTableConfig());
    }
}
