package com.dalsaria.cinema.provider.dal.db.dao;

import java.util.Collection;

/**
 * Single-entity calls such as insert(x) or insertOrUpdate(x) bind to insert(T) or
 * insertOrUpdate(T), not the varargs overloads, under Java overload rules.
 */
public interface GenericDao<T> extends com.wangjie.rapidorm.core.dao.BaseDao<T> {

    @Override
    void insertInTx(T... entityArr) throws Exception;

    @Override
    boolean insert(T entity) throws Exception;

    @Override
    void insertOrUpdateInTx(T... entityArr) throws Exception;

    @Override
    void insertOrUpdate(T entity) throws Exception;

    @Override
    void insertOrUpdateInTx(Collection<T> entityList) throws Exception;

    @Override
    void delete(T entity) throws Exception;

    @Override
    void insertInTx(Collection<T> entityList) throws Exception;

    /** Deletes every row. */
    void deleteAll() throws Exception;
}
