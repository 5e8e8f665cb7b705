/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. DAO: insert, insert or update, delete.
 */
package com.wangjie.rapidorm.core.dao;

import java.util.Collection;

public interface BaseDao<T> {
    boolean insert(T entity) throws Exception;

    void insertInTx(T... entities) throws Exception;

    void insertInTx(Collection<T> entities) throws Exception;

    void insertOrUpdate(T entity) throws Exception;

    void insertOrUpdateInTx(T... entities) throws Exception;

    void insertOrUpdateInTx(Collection<T> entities) throws Exception;

    void delete(T entity) throws Exception;
}
