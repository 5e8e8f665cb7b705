package com.dalsaria.alps.tools.database.dao;

import java.util.Collection;

/**
 * Every inherited operation is declared here as throwing Exception, so callers must catch or
 * propagate it.
 */
public interface BaseDao<T> extends com.wangjie.rapidorm.c.c.a_2<T> {

    @Override
    boolean a(T entity) throws Exception;

    @Override
    void b(T entity) throws Exception;

    @Override
    void a(T... entities) throws Exception;

    @Override
    void a(Collection<T> entityCollection) throws Exception;

    @Override
    void b(T... entities) throws Exception;

    @Override
    void b(Collection<T> entityCollection) throws Exception;

}
