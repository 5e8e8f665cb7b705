/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.c;

import java.util.Collection;

/** DAO: a = insert, b = update, c = delete. */
public interface a_2<T> {
    boolean a(T entity) throws Exception;

    void a(T... entities) throws Exception;

    void a(Collection<T> entities) throws Exception;

    void b(T entity) throws Exception;

    void b(T... entities) throws Exception;

    void b(Collection<T> entities) throws Exception;

    void c(T entity) throws Exception;
}
