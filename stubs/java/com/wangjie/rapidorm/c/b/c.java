/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Registry of connections by key.
 */
package com.wangjie.rapidorm.c.b;

import java.util.concurrent.ConcurrentHashMap;

public class c {
    private static final c INSTANCE = new c();
    private final ConcurrentHashMap<Object, b> connections = new ConcurrentHashMap<>();

    public static c a() {
        return INSTANCE;
    }

    public b a(Object key) {
        return connections.get(key);
    }

    void put(Object key, b connection) {
        connections.put(key, connection);
    }
}
