/*
 * Cleans up stored events. submit hands a FlushTask to the Alps executor, which calls the DAO's
 * deleteEventsWithStatusThree. flush calls the DAO's flush on the caller's thread and only prints
 * any exception.
 */
package com.dalsaria.alps.db.task;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;

/**
 * 数据库写入工作类
 */
public class DatabaseWriter implements DatabaseWriterApi {
    private EventDaoImpl database;

    /**
     * 构造方法
     */
    public DatabaseWriter() {
        database = new EventDaoImpl();
    }

    @Override
    public void submit() {
        Alps.getInstance().getExecutor().execute(new FlushTask(this));
    }

    public void flush() {
        try {
            database.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public EventDaoImpl getDatabase() {
        return database;
    }
}
