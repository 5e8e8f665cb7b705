/*
 * Runs off the caller's thread to turn one report into a stored Event. If the report's model value
 * is blocked by Alps, the report is dropped. Otherwise the task builds the event, inserts it
 * through the DAO, and logs it if logging is on. The content is the params map as JSON, followed
 * by one separator-prefixed segment for each extras entry. Any exception is printed and that event
 * is not stored.
 */
package com.dalsaria.alps.report;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;
import com.dalsaria.alps.tools.database.entity.Event;
import com.dalsaria.alps.util.Logger;
import com.dalsaria.alps.util.Parsers;
import com.dalsaria.alps.util.RandomUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;

/**
 * 异步任务
 */
public class EventTask implements Runnable {
    private EventDaoImpl database;
    private String sourceName;
    private String tag;
    private HashMap<String, String> params;
    private HashMap<String, String> extras;

    /**
     * 构造方法
     *
     * @param eventReporter
     * @param tag
     * @param hashMap
     * @param extras
     */
    public EventTask(EventReporterImpl eventReporter, String tag, HashMap<String, String> hashMap, HashMap<String, String> extras) {
        // The source name and DAO are copied now, so a later attach on the reporter does not
        // affect a task that is already queued.
        this.sourceName = eventReporter.getSourceName();
        this.database = eventReporter.getDatabase();
        this.tag = tag;
        this.params = hashMap;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            if (null != params) {
                for (Map.Entry<String, String> item : params.entrySet()) {
                    // Only the entry keyed model is checked, and a null map or a map without that
                    // key is never blocked.
                    if (item.getKey().equals("model")) {
                        if (Alps.getInstance().isModelBlocked(item.getValue())) {
                            return;
                        }
                    }
                }
            }
            Event event = new Event();
            fillEvent(event);
            database.insert(event);
            if (Alps.getInstance().isLogEnabled()) {
                Alps.getInstance().log(1, 1, "" + event.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Event fillEvent(Event event) throws UnsupportedEncodingException {
        long curtime = System.currentTimeMillis();
        event.setClassName(sourceName);
        // Every new event starts with status 1 and an insert time in whole seconds.
        event.setStatus(1);
        event.setInsertTime(curtime / 1000);
        // Joins the tag, five random characters and the millisecond time with plus signs, e.g. a
        // click tag at 1234 ms gives click, the random part and 1234.
        event.setAction(tag + "+" + RandomUtils.randomString(5) + "+" + curtime);
        StringBuffer sb = new StringBuffer();
        // The JSON is unescaped, so escape sequences produced by the conversion are stored as raw
        // characters.
        sb.append(StringEscapeUtils.unescapeJson(Parsers.toJson(params)));
        if (extras != null) {
            for (Map.Entry<String, String> item : extras.entrySet()) {
                sb.append(DeviceConfig.SEPARATOR);
                // Each extras entry adds the separator followed by its key and value with nothing
                // between them, e.g. key a with value b adds #%%#ab.
                sb.append(StringEscapeUtils.unescapeJson(item.getKey() + DeviceConfig.EMPTY + item.getValue()));
            }
        }
        event.setContent(sb.toString());
        if (Logger.enabled) {
            String tag = getClass().getName() + "------content-----" + event.getContent();
            Logger.debug(DeviceConfig.EMPTY, tag);
        }
        return event;
    }
}
