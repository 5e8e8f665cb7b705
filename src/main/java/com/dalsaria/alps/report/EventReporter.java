package com.dalsaria.alps.report;

import android.content.Context;

import com.dalsaria.alps.events.EventType;

import java.util.HashMap;

/**
 * 事件管理者
 */
public interface EventReporter {
    /**
     * attach
     */
    void attach(Context context);

    /**
     * 发送事件
     */
    void report(HashMap<String, String> hashMap, HashMap<String, String> extras, @EventType String event_type);


    /**
     * detach
     */
    void detach(Context context);

}
