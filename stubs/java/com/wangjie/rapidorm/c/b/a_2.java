/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Manager of one connection: its table configs and its database.
 */
package com.wangjie.rapidorm.c.b;

import java.util.Map;

public class a_2 {
    private final Map<Class, com.wangjie.rapidorm.c.a.b> tableConfigs;
    private com.wangjie.rapidorm.c.d.a.b database;

    a_2(Map<Class, com.wangjie.rapidorm.c.a.b> tableConfigs) {
        this.tableConfigs = tableConfigs;
    }

    /** Takes the opened database and parses the table configs. */
    public void b(com.wangjie.rapidorm.c.d.a.b database) {
        this.database = database;
        for (com.wangjie.rapidorm.c.a.b config : tableConfigs.values()) {
            config.ensureParsed();
        }
    }

    /** Creates every registered table. */
    public void a(com.wangjie.rapidorm.c.d.a.b database, boolean ifNotExists) {
        for (com.wangjie.rapidorm.c.a.b config : tableConfigs.values()) {
            try {
                config.createTable(database, ifNotExists);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> com.wangjie.rapidorm.c.a.b<T> getTableConfig(Class<T> clazz) {
        com.wangjie.rapidorm.c.a.b<T> config = tableConfigs.get(clazz);
        if (config == null) throw new IllegalStateException("No table config for " + clazz);
        config.ensureParsed();
        return config;
    }

    public com.wangjie.rapidorm.c.d.a.b getDatabase() {
        return database;
    }
}
