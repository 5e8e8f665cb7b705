/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Base DAO over one table of a connection; h() query, i() update, j() delete builders.
 */
package com.wangjie.rapidorm.c.c;

import com.wangjie.rapidorm.c.e.a.DeleteBuilder;
import com.wangjie.rapidorm.c.e.a.QueryBuilder;
import com.wangjie.rapidorm.c.e.a.UpdateBuilder;

import java.util.Arrays;
import java.util.Collection;

public class b<T> implements a_2<T> {
    protected final Class<T> clazz;
    private final com.wangjie.rapidorm.c.b.b connection;

    public b(Class<T> clazz, com.wangjie.rapidorm.c.b.b connection) {
        this.clazz = clazz;
        this.connection = connection;
    }

    public com.wangjie.rapidorm.c.d.a.b database() {
        return connection.database();
    }

    public com.wangjie.rapidorm.c.a.b<T> tableConfig() {
        database();
        return connection.d().getTableConfig(clazz);
    }

    @Override
    public boolean a(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = tableConfig();
        com.wangjie.rapidorm.c.d.c.b stmt = database().compile(config.insertSql());
        config.bindInsertArgs(entity, stmt, 0);
        return stmt.executeInsert() != -1;
    }

    @Override
    public void a(T... entities) throws Exception {
        a(Arrays.asList(entities));
    }

    @Override
    public void a(Collection<T> entities) throws Exception {
        com.wangjie.rapidorm.c.d.a.b db = database();
        db.beginTransaction();
        try {
            for (T t : entities) a(t);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the row with the entity's key, or inserts it when there is none. */
    @Override
    public void b(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = tableConfig();
        com.wangjie.rapidorm.c.d.c.b stmt = database().compile(config.updateSql());
        config.bindPkArgs(entity, stmt, config.bindUpdateArgs(entity, stmt, 0));
        if (stmt.executeUpdateDelete() == 0) a(entity);
    }

    @Override
    public void b(T... entities) throws Exception {
        b(Arrays.asList(entities));
    }

    @Override
    public void b(Collection<T> entities) throws Exception {
        com.wangjie.rapidorm.c.d.a.b db = database();
        db.beginTransaction();
        try {
            for (T t : entities) b(t);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void c(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = tableConfig();
        com.wangjie.rapidorm.c.d.c.b stmt = database().compile(config.deleteSql());
        config.bindPkArgs(entity, stmt, 0);
        stmt.executeUpdateDelete();
    }

    /** Deletes every row. */
    public void insert(T entity) throws Exception {
        a(entity);
    }

    /** Nothing is buffered: every call is written at once. */
    public void flush() {
    }

    public void e() throws Exception {
        j().f();
    }

    public QueryBuilder<T> h() {
        return new QueryBuilder<>(this);
    }

    public UpdateBuilder<T> i() {
        return new UpdateBuilder<>(this);
    }

    public DeleteBuilder<T> j() {
        return new DeleteBuilder<>(this);
    }
}
