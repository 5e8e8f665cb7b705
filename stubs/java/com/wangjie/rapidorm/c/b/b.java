/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.b;

import java.util.concurrent.ConcurrentHashMap;

/** A database connection, registered under its key in c; opened on first use through b(). */
public abstract class b {
    private a_2 manager;
    private com.wangjie.rapidorm.c.d.b.a_2 helper;

    public b(String key) {
        c.a().register(key, this);
    }

    /** Creates the open-helper delegate for the database file name. */
    protected abstract com.wangjie.rapidorm.c.d.b.a_2 c(String name);

    /** Opens (or reopens) the database of that file name. */
    public boolean a(String name) {
        ConcurrentHashMap map = new ConcurrentHashMap();
        a(map);
        manager = new a_2(map);
        helper = c(name);
        return true;
    }

    /** Resets the database: subclasses call a(name). */
    public abstract boolean b();

    /** Registers the table configs (entity class -> table config). */
    protected abstract void a(ConcurrentHashMap tableConfigs);

    public a_2 d() {
        return manager;
    }

    public synchronized com.wangjie.rapidorm.c.d.a.b database() {
        if (helper == null) b();
        com.wangjie.rapidorm.c.d.a.b db = helper.getWritableDatabase();
        manager.b(db);
        return db;
    }
}
