/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Update builder: setWhere(where) adds a condition, addUpdateColumn(column, value) sets a column, update() runs it.
 */
package com.wangjie.rapidorm.core.generate.builder;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpdateBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private final List<Where> wheres = new ArrayList<>();
    private final Map<String, Object> sets = new LinkedHashMap<>();

    public UpdateBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public UpdateBuilder<T> setWhere(Where where) {
        wheres.add(where);
        return this;
    }

    public UpdateBuilder<T> addUpdateColumn(String column, Object value) {
        sets.put(column, value);
        return this;
    }

    public int update() throws Exception {
        if (sets.isEmpty()) return 0;
        List<Object> values = new ArrayList<>();
        StringBuilder set = new StringBuilder();
        for (Map.Entry<String, Object> s : sets.entrySet()) {
            if (set.length() > 0) set.append(',');
            set.append('`').append(s.getKey()).append("`=?");
            values.add(s.getValue());
        }
        String sql = "UPDATE `" + dao.tableConfig().getTableName() + "` SET " + set + Where.toSql(wheres, values);
        RapidORMSQLiteStatementDelegate stmt = dao.database().compile(sql);
        for (int i = 0; i < values.size(); i++) stmt.bind(i + 1, values.get(i));
        return stmt.executeUpdateDelete();
    }
}
