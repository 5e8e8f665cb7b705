/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.List;

/** A WHERE clause. */
public class e {
    private final String sql;
    private final List<Object> args = new ArrayList<>();

    private e(String sql, Object value) {
        this.sql = sql;
        args.add(value);
    }

    /** column = value */
    public static e a(String column, Object value) {
        return new e("`" + column + "` = ?", value);
    }

    public String getSql() {
        return sql;
    }

    public List<Object> getArgs() {
        return args;
    }
}
