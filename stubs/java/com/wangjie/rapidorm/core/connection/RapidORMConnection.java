/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Connection: a named database; subclasses register table configs
 * (registerTableConfigMapper), open their helper on first use (resetDatabaseIfCrash -> resetDatabase(name)
 * -> getRapidORMDatabaseOpenHelper(name)).
 */
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RapidORMConnection {
    private DatabaseProcessor databaseProcessor;
    private RapidORMDatabaseOpenHelperDelegate helper;

    public RapidORMConnection(String key) {
        RapidORMManager.getInstance().put(key, this);
    }

    /** Opens (or reopens) the database of the given name through the subclass' helper. */
    public boolean resetDatabase(String databaseName) {
        helper = getRapidORMDatabaseOpenHelper(databaseName);
        return true;
    }

    /** Init: subclasses open their database here. */
    public abstract boolean resetDatabaseIfCrash();

    protected abstract RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String databaseName);

    protected abstract void registerTableConfigMapper(ConcurrentHashMap tableConfigs);

    @SuppressWarnings("unchecked")
    public synchronized DatabaseProcessor getDatabaseProcessor() {
        if (databaseProcessor == null) {
            ConcurrentHashMap map = new ConcurrentHashMap();
            registerTableConfigMapper(map);
            databaseProcessor = new DatabaseProcessor(map);
        }
        return databaseProcessor;
    }

    /** The open database, opening it on first use (which creates or upgrades the tables). */
    public synchronized RapidORMSQLiteDatabaseDelegate database() {
        if (helper == null) resetDatabaseIfCrash();
        RapidORMSQLiteDatabaseDelegate db = helper.getDatabase();
        getDatabaseProcessor().initTableConfigs(db);
        return db;
    }
}
