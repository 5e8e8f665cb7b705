/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Manager of one connection: its table configs and its database.
 */
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

import java.util.Map;

public class DatabaseProcessor {
    private final Map<Class, TableConfig> tableConfigs;
    private RapidORMSQLiteDatabaseDelegate database;

    DatabaseProcessor(Map<Class, TableConfig> tableConfigs) {
        this.tableConfigs = tableConfigs;
    }

    /** Takes the opened database and parses the table configs. */
    public void initTableConfigs(RapidORMSQLiteDatabaseDelegate database) {
        this.database = database;
        for (TableConfig config : tableConfigs.values()) {
            config.ensureParsed();
        }
    }

    /** Creates every registered table. */
    public void createAllTables(RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) {
        for (TableConfig config : tableConfigs.values()) {
            try {
                config.createTable(database, ifNotExists);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> TableConfig<T> getTableConfig(Class<T> clazz) {
        TableConfig<T> config = tableConfigs.get(clazz);
        if (config == null) throw new IllegalStateException("No table config for " + clazz);
        config.ensureParsed();
        return config;
    }

    public RapidORMSQLiteDatabaseDelegate getDatabase() {
        return database;
    }
}
