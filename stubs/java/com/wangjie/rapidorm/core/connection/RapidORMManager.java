/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Registry of connections by key.
 */
package com.wangjie.rapidorm.core.connection;

import java.util.concurrent.ConcurrentHashMap;

public class RapidORMManager {
    private static final RapidORMManager INSTANCE = new RapidORMManager();
    private final ConcurrentHashMap<Object, RapidORMConnection> connections = new ConcurrentHashMap<>();

    public static RapidORMManager getInstance() {
        return INSTANCE;
    }

    public RapidORMConnection getConnection(Object key) {
        return connections.get(key);
    }

    void put(Object key, RapidORMConnection connection) {
        connections.put(key, connection);
    }
}
