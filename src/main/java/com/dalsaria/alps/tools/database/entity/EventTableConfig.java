/*
 * Hand-written RapidORM mapping for Event. It names the table and its six columns, builds the
 * column configs the library uses, emits the CREATE TABLE statement, and converts between Event
 * objects and SQLite statements or cursors. Insert and update both bind the five non-key columns
 * in one fixed order, and the key is bound separately. Parsing reads each column by name, so
 * column order in a cursor does not matter. A column added here has to appear in parseAllConfigs,
 * in each bind method that covers it, in parseEvent and in createTable alike.
 */
package com.dalsaria.alps.tools.database.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.core.config.TableConfig;

public class EventTableConfig extends TableConfig {

    /**
     * These names are the SQL column names and the keys of allFieldColumnConfigMapper, and they
     * match the Event field names.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_INSERT_TIME = "insertTime";
    public static final String COLUMN_CLASS_NAME = "className";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_ACTION = "action";

    /**
     * Passes Event.class so the base class knows which entity this config maps.
     */
    public EventTableConfig() {
        super(Event.class);
    }

    @Override
    protected void parseAllConfigs() {
        // Must match the table name used in createTable.
        tableName = "Event";

        com.wangjie.rapidorm.core.config.ColumnConfig columnConfig = null;

        // Each column is recorded three times: in the full list, in the name-keyed map, and in
        // either the key or non-key list. id is the only key column. The non-key list gets status,
        // insertTime, className, content and action, the same order the bind methods use.
        columnConfig = buildColumnConfig(COLUMN_ID,
                true, false, "",
                false, false, false, true, "INTEGER");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_ID, columnConfig);
        pkColumnConfigs.add(columnConfig);

        columnConfig = buildColumnConfig(COLUMN_STATUS,
                false, false, "",
                false, false, false, false, "INTEGER");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_STATUS, columnConfig);
        noPkColumnConfigs.add(columnConfig);

        columnConfig = buildColumnConfig(COLUMN_INSERT_TIME,
                false, false, "",
                false, false, false, false, "LONG");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_INSERT_TIME, columnConfig);
        noPkColumnConfigs.add(columnConfig);

        columnConfig = buildColumnConfig(COLUMN_CLASS_NAME,
                false, false, "",
                false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_CLASS_NAME, columnConfig);
        noPkColumnConfigs.add(columnConfig);

        columnConfig = buildColumnConfig(COLUMN_CONTENT,
                false, false, "",
                false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_CONTENT, columnConfig);
        noPkColumnConfigs.add(columnConfig);

        columnConfig = buildColumnConfig(COLUMN_ACTION,
                false, false, "",
                false, false, false, false, "TEXT");
        allColumnConfigs.add(columnConfig);
        allFieldColumnConfigMapper.put(COLUMN_ACTION, columnConfig);
        noPkColumnConfigs.add(columnConfig);


    }

    @Override
    public int bindInsertArgs(Object _arg, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        // The cast throws ClassCastException if anything other than an Event is passed.
        return bindInsertValues((Event) _arg, p, indexStart);
    }


    @Override
    public int bindUpdateArgs(Object _arg, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        return bindUpdateValues((Event) _arg, p, indexStart);
    }

    @Override
    public int bindPkArgs(Object _arg, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        return bindPkValues((Event) _arg, p, indexStart);
    }

    /**
     * Called with a cursor already on a row; parseEvent only reads from it and never moves it.
     */
    @Override
    public Object parseFromCursor(Cursor cursor) {
        return parseEvent(cursor);
    }

    /**
     * This binds the five non-key columns in declaration order. The index is incremented before
     * each bind, so with indexStart 0 the values go to 1 through 5 and 5 is returned for the
     * caller to continue from. A null field takes the p.bindNull call.
     */
    public int bindInsertValues(Event object, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        indexStart++;

        Integer v1 = object.status;
        if (v1 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindLong(indexStart, v1.intValue());
        }

        indexStart++;
        Long v2 = object.insertTime;
        if (v2 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindLong(indexStart, v2.longValue());
        }

        indexStart++;
        String v3 = object.className;
        if (v3 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v3);
        }

        indexStart++;
        String v4 = object.content;
        if (v4 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v4);
        }

        indexStart++;
        String v5 = object.action;
        if (v5 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v5);
        }


        return indexStart;
    }

    /**
     * Binds the same five columns in the same order as bindInsertValues. Example: with indexStart
     * 2, status goes to 3 and action to 7, and 7 is returned.
     */
    public int bindUpdateValues(Event object, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        indexStart++;

        Integer v1 = object.status;
        if (v1 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindLong(indexStart, v1.intValue());
        }

        indexStart++;
        Long v2 = object.insertTime;
        if (v2 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindLong(indexStart, v2.longValue());
        }

        indexStart++;
        String v3 = object.className;
        if (v3 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v3);
        }

        indexStart++;
        String v4 = object.content;
        if (v4 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v4);
        }

        indexStart++;
        String v5 = object.action;
        if (v5 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindString(indexStart, v5);
        }


        return indexStart;
    }

    /**
     * Binds only id, one position past indexStart. Example: with indexStart 5, id is bound at 6
     * and 6 is returned, so the key can follow the values placed by bindUpdateValues.
     */
    public int bindPkValues(Event object, com.wangjie.rapidorm.core.delegate.sqlitestatement.RapidORMSQLiteStatementDelegate p, int indexStart) {
        indexStart++;

        Integer v1 = object.id;
        // A new entity has no id yet, so NULL is bound for it.
        if (v1 == null) {
            p.bindNull(indexStart);
        } else {
            p.bindLong(indexStart, v1.intValue());
        }


        return indexStart;
    }

    public Event parseEvent(Cursor cursor) {
        // Fields whose column is absent from the cursor stay null.
        Event object = new Event();

        int index_id = cursor.getColumnIndex(COLUMN_ID);
        // Cursor.getColumnIndex returns -1 for a column not in the result, which happens when a
        // query projects only some columns.
        if (-1 != index_id) {
            // The isNull check keeps SQL NULL as null; getInt returns a primitive and cannot give
            // null.
            object.id = cursor.isNull(index_id) ? null : cursor.getInt(index_id);
        }

        int index_status = cursor.getColumnIndex(COLUMN_STATUS);
        if (-1 != index_status) {
            object.status = cursor.isNull(index_status) ? null : cursor.getInt(index_status);
        }

        int index_insertTime = cursor.getColumnIndex(COLUMN_INSERT_TIME);
        if (-1 != index_insertTime) {
            object.insertTime = cursor.isNull(index_insertTime) ? null : cursor.getLong(index_insertTime);
        }

        int index_className = cursor.getColumnIndex(COLUMN_CLASS_NAME);
        if (-1 != index_className) {
            object.className = cursor.isNull(index_className) ? null : cursor.getString(index_className);
        }

        int index_content = cursor.getColumnIndex(COLUMN_CONTENT);
        if (-1 != index_content) {
            object.content = cursor.isNull(index_content) ? null : cursor.getString(index_content);
        }

        int index_action = cursor.getColumnIndex(COLUMN_ACTION);
        if (-1 != index_action) {
            object.action = cursor.isNull(index_action) ? null : cursor.getString(index_action);
        }

        return object;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception {
        // ifNotExists adds IF NOT EXISTS, so running this against an existing table does nothing
        // instead of failing. SQLite gives the declared type LONG numeric affinity, so insertTime
        // still stores integers.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`Event` ( \n"
                + "`id` INTEGER PRIMARY KEY  AUTOINCREMENT ,\n"
                + "`status` INTEGER,\n"
                + "`insertTime` LONG,\n"
                + "`className` TEXT,\n"
                + "`content` TEXT,\n"
                + "`action` TEXT);"
        );

    }
}
