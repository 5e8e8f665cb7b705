/*
 * Redeclares the single-entity and batch insert and insert-or-update methods of RapidORM's generic
 * DAO for this app's entities, each allowed to throw any Exception.
 */
package com.dalsaria.alps.tools.database.dao;

import java.util.Collection;

public interface BaseDao<T> extends com.wangjie.rapidorm.core.dao.BaseDao<T> {

    @Override
    boolean insert(T entity) throws Exception;

    @Override
    void insertOrUpdate(T entity) throws Exception;

    @Override
    void insertInTx(T... entities) throws Exception;

    @Override
    void insertInTx(Collection<T> entityCollection) throws Exception;

    @Override
    void insertOrUpdateInTx(T... entities) throws Exception;

    @Override
    void insertOrUpdateInTx(Collection<T> entityCollection) throws Exception;

}
