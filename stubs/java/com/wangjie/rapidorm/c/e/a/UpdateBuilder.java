/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Update builder: a(where) adds a condition, a(column, value) sets a column, f() runs it.
 */
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpdateBuilder<T> {
    private final com.wangjie.rapidorm.c.c.b<T> dao;
    private final List<e> wheres = new ArrayList<>();
    private final Map<String, Object> sets = new LinkedHashMap<>();

    public UpdateBuilder(com.wangjie.rapidorm.c.c.b<T> dao) {
        this.dao = dao;
    }

    public UpdateBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    public UpdateBuilder<T> a(String column, Object value) {
        sets.put(column, value);
        return this;
    }

    public int f() throws Exception {
        if (sets.isEmpty()) return 0;
        List<Object> values = new ArrayList<>();
        StringBuilder set = new StringBuilder();
        for (Map.Entry<String, Object> s : sets.entrySet()) {
            if (set.length() > 0) set.append(',');
            set.append('`').append(s.getKey()).append("`=?");
            values.add(s.getValue());
        }
        String sql = "UPDATE `" + dao.tableConfig().getTableName() + "` SET " + set + e.toSql(wheres, values);
        com.wangjie.rapidorm.c.d.c.b stmt = dao.database().compile(sql);
        for (int i = 0; i < values.size(); i++) stmt.bind(i + 1, values.get(i));
        return stmt.executeUpdateDelete();
    }
}
