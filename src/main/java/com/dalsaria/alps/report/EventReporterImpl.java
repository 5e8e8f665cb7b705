/*
 * Reports events by queueing an EventTask on the Alps executor, so callers return before anything
 * is stored. attach records the simple class name of the given context, and each later task copies
 * it as the event's class name; before any attach it is null. detach does nothing, and every task
 * shares the single DAO created in the constructor.
 */
package com.dalsaria.alps.report;

import android.content.Context;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.events.EventType;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;

import java.util.HashMap;

/**
 * 事件发送接口的简单实现
 */
public class EventReporterImpl implements EventReporter {
    private String sourceName;
    private EventDaoImpl database;

    /**
     * 构造方法
     */
    public EventReporterImpl() {
        database = new EventDaoImpl();
    }

    @Override
    public void attach(Context context) {
        this.sourceName = context.getClass().getSimpleName();
    }

    @Override
    public void report(HashMap<String, String> hashMap, HashMap<String, String> extras, @EventType String event_type) {
        Alps.getInstance().getExecutor().execute(new EventTask(this, event_type, hashMap, extras));
    }


    @Override
    public void detach(Context context) {

    }

    public EventDaoImpl getDatabase() {
        return database;
    }

    public String getSourceName() {
        return sourceName;
    }
}
