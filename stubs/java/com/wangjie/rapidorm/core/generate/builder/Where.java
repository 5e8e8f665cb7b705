/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Where: Where.eq(column, value) is "column = ?" with the value as a parameter.
 */
package com.wangjie.rapidorm.core.generate.builder;

import java.util.ArrayList;
import java.util.List;

public class Where {
    final String sql;
    final List<Object> values = new ArrayList<>();

    private Where(String sql) {
        this.sql = sql;
    }

    public static Where eq(String column, Object value) {
        Where where = new Where("`" + column + "`=?");
        where.values.add(value);
        return where;
    }

    static String toSql(List<Where> wheres, List<Object> values) {
        StringBuilder sb = new StringBuilder();
        for (Where w : wheres) {
            sb.append(sb.length() == 0 ? " WHERE " : " AND ").append(w.sql);
            values.addAll(w.values);
        }
        return sb.toString();
    }
}
