/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Query builder: a(where) adds a condition, a(Integer) sets the row limit, d() lists, f() first row.
 */
package com.wangjie.rapidorm.c.e.a;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final com.wangjie.rapidorm.c.c.b<T> dao;
    private final List<e> wheres = new ArrayList<>();
    private Integer limit;

    public QueryBuilder(com.wangjie.rapidorm.c.c.b<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    public QueryBuilder<T> a(Integer limit) {
        this.limit = limit;
        return this;
    }

    public List<T> d() throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = dao.tableConfig();
        List<Object> values = new ArrayList<>();
        String sql = "SELECT * FROM `" + config.getTableName() + "`" + e.toSql(wheres, values)
                + (limit != null ? " LIMIT " + limit.intValue() : "");
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object v = values.get(i);
            args[i] = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v);
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = dao.database().query(sql, args);
        try {
            while (cursor.moveToNext()) result.add(config.parseFromCursor(cursor));
        } finally {
            cursor.close();
        }
        return result;
    }

    public T f() throws Exception {
        if (limit == null) limit = 1;
        List<T> list = d();
        return list.isEmpty() ? null : list.get(0);
    }
}
