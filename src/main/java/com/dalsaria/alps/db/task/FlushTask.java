/*
 * Runnable that deletes events through the DAO's deleteEventsWithStatusThree on whichever thread
 * runs it. It uses the DAO taken from a DatabaseWriter at construction and prints failures rather
 * than throwing them.
 */
package com.dalsaria.alps.db.task;

import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;

/**
 * 日志任务回收类
 */
public class FlushTask implements Runnable {

    private EventDaoImpl database;

    public FlushTask(DatabaseWriter database) {
        this.database = database.getDatabase();
    }

    @Override
    public void run() {
        try {
            //删除数据
            database.deleteEventsWithStatusThree();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
