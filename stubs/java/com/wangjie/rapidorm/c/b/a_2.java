/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.b;

import com.wangjie.rapidorm.c.a.b;

import java.util.Map;

/** The table configs of one database and the open database they apply to. */
public class a_2 {
    private final Map<Class, b> tableConfigs;
    private com.wangjie.rapidorm.c.d.a.b db;

    public a_2(Map<Class, b> tableConfigs) {
        this.tableConfigs = tableConfigs;
    }

    /** Takes the open database. */
    public void b(com.wangjie.rapidorm.c.d.a.b db) {
        this.db = db;
    }

    /** Creates every registered table. */
    public void a(com.wangjie.rapidorm.c.d.a.b db, boolean ifNotExists) {
        for (b config : tableConfigs.values()) {
            try {
                config.createTable(db, ifNotExists);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public b tableConfig(Class clazz) {
        b config = tableConfigs.get(clazz);
        if (config == null) throw new IllegalStateException("no table config for " + clazz);
        return config;
    }

    public com.wangjie.rapidorm.c.d.a.b getDb() {
        return db;
    }
}
