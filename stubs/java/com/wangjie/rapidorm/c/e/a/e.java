/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Where: e.a(column, value) is "column = ?" with the value as a parameter.
 */
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.List;

public class e {
    final String sql;
    final List<Object> values = new ArrayList<>();

    private e(String sql) {
        this.sql = sql;
    }

    public static e a(String column, Object value) {
        e where = new e("`" + column + "`=?");
        where.values.add(value);
        return where;
    }

    static String toSql(List<e> wheres, List<Object> values) {
        StringBuilder sb = new StringBuilder();
        for (e w : wheres) {
            sb.append(sb.length() == 0 ? " WHERE " : " AND ").append(w.sql);
            values.addAll(w.values);
        }
        return sb.toString();
    }
}
