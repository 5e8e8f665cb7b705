/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Base DAO over one table of a connection, with query, update and delete builders.
 */
package com.wangjie.rapidorm.core.dao;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;
import com.wangjie.rapidorm.core.generate.builder.UpdateBuilder;

import java.util.Arrays;
import java.util.Collection;

public class BaseDaoImpl<T> implements BaseDao<T> {
    protected final Class<T> clazz;
    private final RapidORMConnection connection;

    public BaseDaoImpl(Class<T> clazz, RapidORMConnection connection) {
        this.clazz = clazz;
        this.connection = connection;
    }

    public RapidORMSQLiteDatabaseDelegate database() {
        return connection.database();
    }

    public TableConfig<T> tableConfig() {
        database();
        return connection.getDatabaseProcessor().getTableConfig(clazz);
    }

    @Override
    public boolean insert(T entity) throws Exception {
        TableConfig<T> config = tableConfig();
        RapidORMSQLiteStatementDelegate stmt = database().compile(config.insertSql());
        config.bindInsertArgs(entity, stmt, 0);
        return stmt.executeInsert() != -1;
    }

    @Override
    public void insertInTx(T... entities) throws Exception {
        insertInTx(Arrays.asList(entities));
    }

    @Override
    public void insertInTx(Collection<T> entities) throws Exception {
        RapidORMSQLiteDatabaseDelegate db = database();
        db.beginTransaction();
        try {
            for (T t : entities) insert(t);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Updates the row with the entity's key, or inserts it when there is none. */
    @Override
    public void insertOrUpdate(T entity) throws Exception {
        TableConfig<T> config = tableConfig();
        RapidORMSQLiteStatementDelegate stmt = database().compile(config.updateSql());
        config.bindPkArgs(entity, stmt, config.bindUpdateArgs(entity, stmt, 0));
        if (stmt.executeUpdateDelete() == 0) insert(entity);
    }

    @Override
    public void insertOrUpdateInTx(T... entities) throws Exception {
        insertOrUpdateInTx(Arrays.asList(entities));
    }

    @Override
    public void insertOrUpdateInTx(Collection<T> entities) throws Exception {
        RapidORMSQLiteDatabaseDelegate db = database();
        db.beginTransaction();
        try {
            for (T t : entities) insertOrUpdate(t);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(T entity) throws Exception {
        TableConfig<T> config = tableConfig();
        RapidORMSQLiteStatementDelegate stmt = database().compile(config.deleteSql());
        config.bindPkArgs(entity, stmt, 0);
        stmt.executeUpdateDelete();
    }

    /** Nothing is buffered: every call is written at once. */
    public void flush() {
    }

    /** Deletes every row. */
    public void deleteAll() throws Exception {
        deleteBuilder().delete();
    }

    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    public UpdateBuilder<T> updateBuilder() {
        return new UpdateBuilder<>(this);
    }

    public DeleteBuilder<T> deleteBuilder() {
        return new DeleteBuilder<>(this);
    }
}
