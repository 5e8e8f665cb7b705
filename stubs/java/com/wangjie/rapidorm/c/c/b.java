/* Stand-in for RapidORM (com.wangjie.rapidorm, not served), under the obfuscated names its callers use: a small ORM over SQLite. */
package com.wangjie.rapidorm.c.c;

import android.database.Cursor;

import com.wangjie.rapidorm.c.e.a.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** DAO of one entity class over a connection: insert, update, delete, and the query/update/delete builders h(), i(), j(). */
public class b<T> implements a_2<T> {
    private final Class<T> clazz;
    private final com.wangjie.rapidorm.c.b.b connection;

    public b(Class<T> clazz, com.wangjie.rapidorm.c.b.b connection) {
        this.clazz = clazz;
        this.connection = connection;
    }

    @SuppressWarnings("unchecked")
    private com.wangjie.rapidorm.c.a.b<T> config() {
        connection.database();
        return connection.d().tableConfig(clazz);
    }

    private com.wangjie.rapidorm.c.d.a.b db() {
        return connection.database();
    }

    private static String names(List<com.wangjie.rapidorm.c.a.a_2> columns, String suffix, String separator) {
        StringBuilder sb = new StringBuilder();
        for (com.wangjie.rapidorm.c.a.a_2 column : columns) {
            if (sb.length() > 0) sb.append(separator);
            sb.append('`').append(column.columnName).append('`').append(suffix);
        }
        return sb.toString();
    }

    private com.wangjie.rapidorm.c.d.c.b statement(String sql) {
        return new com.wangjie.rapidorm.c.d.c.b(db().compile(sql));
    }

    public void insert(T entity) throws Exception {
        a(entity);
    }

    @Override
    public boolean a(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = config();
        List<com.wangjie.rapidorm.c.a.a_2> columns = config.insertColumns();
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) marks.append(i == 0 ? "?" : ",?");
        com.wangjie.rapidorm.c.d.c.b p = statement("INSERT INTO `" + config.getTableName() + "` (" + names(columns, "", ",") + ") VALUES (" + marks + ")");
        try {
            config.bindInsertArgs(entity, p, 0);
            return p.executeInsert() != -1;
        } finally {
            p.close();
        }
    }

    @Override
    public void b(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = config();
        com.wangjie.rapidorm.c.d.c.b p = statement("UPDATE `" + config.getTableName() + "` SET " + names(config.getNoPkColumnConfigs(), "=?", ",")
                + " WHERE " + names(config.getPkColumnConfigs(), "=?", " AND "));
        try {
            config.bindPkArgs(entity, p, config.bindUpdateArgs(entity, p, 0));
            p.executeUpdateDelete();
        } finally {
            p.close();
        }
    }

    @Override
    public void c(T entity) throws Exception {
        com.wangjie.rapidorm.c.a.b<T> config = config();
        com.wangjie.rapidorm.c.d.c.b p = statement("DELETE FROM `" + config.getTableName() + "` WHERE " + names(config.getPkColumnConfigs(), "=?", " AND "));
        try {
            config.bindPkArgs(entity, p, 0);
            p.executeUpdateDelete();
        } finally {
            p.close();
        }
    }

    @Override
    public void a(T... entities) throws Exception {
        a(Arrays.asList(entities));
    }

    @Override
    public void a(Collection<T> entities) throws Exception {
        inTransaction(entities, true);
    }

    @Override
    public void b(T... entities) throws Exception {
        b(Arrays.asList(entities));
    }

    @Override
    public void b(Collection<T> entities) throws Exception {
        inTransaction(entities, false);
    }

    private void inTransaction(Collection<T> entities, boolean insert) throws Exception {
        com.wangjie.rapidorm.c.d.a.b db = db();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                if (insert) a(entity); else b(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes all rows. */
    public void e() throws Exception {
        db().a("DELETE FROM `" + config().getTableName() + "`");
    }

    /** Nothing is buffered: every call is written at once. */
    public void flush() {
    }

    public Query h() {
        return new Query();
    }

    public Update i() {
        return new Update();
    }

    public Delete j() {
        return new Delete();
    }

    private static String where(e where) {
        return where == null ? "" : " WHERE " + where.getSql();
    }

    private static List<Object> args(e where) {
        return where == null ? new ArrayList<>() : where.getArgs();
    }

    public class Query {
        private e where;
        private Integer limit;

        public Query a(e where) {
            this.where = where;
            return this;
        }

        public Query a(Integer limit) {
            this.limit = limit;
            return this;
        }

        /** All matching rows. */
        public List<T> d() throws Exception {
            com.wangjie.rapidorm.c.a.b<T> config = config();
            List<Object> args = args(where);
            String[] values = new String[args.size()];
            for (int i = 0; i < values.length; i++) values[i] = String.valueOf(args.get(i));
            List<T> result = new ArrayList<>();
            try (Cursor cursor = db().query("SELECT * FROM `" + config.getTableName() + "`" + where(where)
                    + (limit == null ? "" : " LIMIT " + limit.intValue()), values)) {
                while (cursor.moveToNext()) result.add(config.parseFromCursor(cursor));
            }
            return result;
        }

        /** The first matching row, or null. */
        public T f() throws Exception {
            limit = 1;
            List<T> rows = d();
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    public class Update {
        private e where;
        private final List<String> columns = new ArrayList<>();
        private final List<Object> values = new ArrayList<>();

        public Update a(e where) {
            this.where = where;
            return this;
        }

        public Update a(String column, Object value) {
            columns.add(column);
            values.add(value);
            return this;
        }

        public void f() throws Exception {
            StringBuilder set = new StringBuilder();
            for (String column : columns) set.append(set.length() == 0 ? "" : ",").append('`').append(column).append("`=?");
            List<Object> args = new ArrayList<>(values);
            args.addAll(args(where));
            db().execute("UPDATE `" + config().getTableName() + "` SET " + set + where(where), args.toArray());
        }
    }

    public class Delete {
        private e where;

        public Delete a(e where) {
            this.where = where;
            return this;
        }

        public void f() throws Exception {
            db().execute("DELETE FROM `" + config().getTableName() + "`" + where(where), args(where).toArray());
        }
    }
}
