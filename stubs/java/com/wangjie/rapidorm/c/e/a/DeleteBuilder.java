/*
 * Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry): a small ORM over
 * Android SQLite, under the obfuscated names its callers use. Delete builder: a(where) adds a condition, f() runs it (no condition: every row).
 */
package com.wangjie.rapidorm.c.e.a;

import java.util.ArrayList;
import java.util.List;

public class DeleteBuilder<T> {
    private final com.wangjie.rapidorm.c.c.b<T> dao;
    private final List<e> wheres = new ArrayList<>();

    public DeleteBuilder(com.wangjie.rapidorm.c.c.b<T> dao) {
        this.dao = dao;
    }

    public DeleteBuilder<T> a(e where) {
        wheres.add(where);
        return this;
    }

    public int f() throws Exception {
        List<Object> values = new ArrayList<>();
        String sql = "DELETE FROM `" + dao.tableConfig().getTableName() + "`" + e.toSql(wheres, values);
        com.wangjie.rapidorm.c.d.c.b stmt = dao.database().compile(sql);
        for (int i = 0; i < values.size(); i++) stmt.bind(i + 1, values.get(i));
        return stmt.executeUpdateDelete();
    }
}
