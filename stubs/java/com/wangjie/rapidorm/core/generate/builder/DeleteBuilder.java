/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite. Delete builder: setWhere(where) adds a condition, delete() runs it (no condition: every row).
 */
package com.wangjie.rapidorm.core.generate.builder;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;
import com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate;

import java.util.ArrayList;
import java.util.List;

public class DeleteBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private final List<Where> wheres = new ArrayList<>();

    public DeleteBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public DeleteBuilder<T> setWhere(Where where) {
        wheres.add(where);
        return this;
    }

    public int delete() throws Exception {
        List<Object> values = new ArrayList<>();
        String sql = "DELETE FROM `" + dao.tableConfig().getTableName() + "`" + Where.toSql(wheres, values);
        RapidORMSQLiteStatementDelegate stmt = dao.database().compile(sql);
        for (int i = 0; i < values.size(); i++) stmt.bind(i + 1, values.get(i));
        return stmt.executeUpdateDelete();
    }
}
