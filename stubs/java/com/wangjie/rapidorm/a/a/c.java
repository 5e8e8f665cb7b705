/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.a.a;

/** Table annotation: a = table name. */
public @interface c {
    String a() default "";
}
