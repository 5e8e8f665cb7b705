/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.a.a;

/** Column annotation: a = column name, b = primary key, c = autoincrement (the table configs hold the mapping). */
public @interface a_2 {
    String a() default "";

    boolean b() default false;

    boolean c() default false;
}
