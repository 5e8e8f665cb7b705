package com.dalsaria.cinema.provider.dal.db.dao;

import java.util.Collection;

/**
 * Single-entity calls such as a(x) or b(x) bind to a(T) or b(T), not the varargs overloads, under
 * Java overload rules.
 */
public interface GenericDao<T> extends com.wangjie.rapidorm.c.c.a_2<T> {

    @Override
    void a(T... entityArr) throws Exception;

    @Override
    boolean a(T entity) throws Exception;

    @Override
    void b(T... entityArr) throws Exception;

    @Override
    void b(T entity) throws Exception;

    @Override
    void b(Collection<T> entityList) throws Exception;

    @Override
    void c(T entity) throws Exception;

    @Override
    void a(Collection<T> entityList) throws Exception;

    /** Deletes every row. */
    void e() throws Exception;
}
