/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. DAO: a = insert, b = insert or update, c = delete.
 */
package com.wangjie.rapidorm.c.c;

import java.util.Collection;

public interface a_2<T> {
    boolean a(T entity) throws Exception;

    void a(T... entities) throws Exception;

    void a(Collection<T> entities) throws Exception;

    void b(T entity) throws Exception;

    void b(T... entities) throws Exception;

    void b(Collection<T> entities) throws Exception;

    void c(T entity) throws Exception;
}
