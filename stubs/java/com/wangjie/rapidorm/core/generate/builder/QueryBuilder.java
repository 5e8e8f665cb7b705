/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Query builder: setWhere(where) adds a condition, setLimit(Integer) sets the row limit, query() lists, queryFirst() the first row.
 */
package com.wangjie.rapidorm.core.generate.builder;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private final List<Where> wheres = new ArrayList<>();
    private Integer limit;

    public QueryBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> setWhere(Where where) {
        wheres.add(where);
        return this;
    }

    public QueryBuilder<T> setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public List<T> query() throws Exception {
        TableConfig<T> config = dao.tableConfig();
        List<Object> values = new ArrayList<>();
        String sql = "SELECT * FROM `" + config.getTableName() + "`" + Where.toSql(wheres, values)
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

    public T queryFirst() throws Exception {
        if (limit == null) limit = 1;
        List<T> list = query();
        return list.isEmpty() ? null : list.get(0);
    }
}
