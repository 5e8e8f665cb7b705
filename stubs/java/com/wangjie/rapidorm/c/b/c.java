/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.b;

import java.util.concurrent.ConcurrentHashMap;

/** Registry of the connections by key. */
public class c {
    private static final c INSTANCE = new c();
    private final ConcurrentHashMap<Object, b> connections = new ConcurrentHashMap<>();

    public static c a() {
        return INSTANCE;
    }

    void register(Object key, b connection) {
        connections.put(key, connection);
    }

    public b a(Object key) {
        b connection = connections.get(key);
        if (connection == null) throw new IllegalStateException("no database registered as " + key);
        return connection;
    }
}
