/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Open-helper delegate: hands out the opened database.
 */
package com.wangjie.rapidorm.c.d.b;

public abstract class a_2 {
    public abstract com.wangjie.rapidorm.c.d.a.b getDatabase();
}
