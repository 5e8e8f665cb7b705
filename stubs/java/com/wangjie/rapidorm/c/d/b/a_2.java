/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.d.b;

/** Opens the database file. */
public abstract class a_2 {
    public abstract com.wangjie.rapidorm.c.d.a.b getWritableDatabase();
}
