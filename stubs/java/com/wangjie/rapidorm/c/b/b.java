/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Connection: a named database; subclasses register table configs (a(map)), open their helper
 * on init (b() -> a(name) -> c(name)).
 */
package com.wangjie.rapidorm.c.b;

import java.util.concurrent.ConcurrentHashMap;

public abstract class b {
    private a_2 manager;
    private com.wangjie.rapidorm.c.d.b.a_2 helper;

    public b(String key) {
        com.wangjie.rapidorm.c.b.c.a().put(key, this);
    }

    /** Opens (or reopens) the database of the given name through the subclass' helper. */
    public boolean a(String databaseName) {
        helper = c(databaseName);
        return true;
    }

    /** Init: subclasses open their database here. */
    public abstract boolean b();

    protected abstract com.wangjie.rapidorm.c.d.b.a_2 c(String databaseName);

    protected abstract void a(ConcurrentHashMap tableConfigs);

    @SuppressWarnings("unchecked")
    public synchronized a_2 d() {
        if (manager == null) {
            ConcurrentHashMap map = new ConcurrentHashMap();
            a(map);
            manager = new a_2(map);
        }
        return manager;
    }

    /** The open database, opening it on first use (which creates or upgrades the tables). */
    public synchronized com.wangjie.rapidorm.c.d.a.b database() {
        if (helper == null) b();
        com.wangjie.rapidorm.c.d.a.b db = helper.getDatabase();
        d().b(db);
        return db;
    }
}
