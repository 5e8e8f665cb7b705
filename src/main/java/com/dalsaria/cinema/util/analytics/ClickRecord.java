/*
 * Collects string key/value pairs for one analytics event, passes the whole map to the Alps
 * tracker (with or without a tag), then logs the map at info level.
 */
package com.dalsaria.cinema.util.analytics;

import com.dalsaria.alps.Alps;
import com.dalsaria.xlog.Logger;

import java.util.HashMap;

public class ClickRecord {

    /**
     * Filled only through addParam; because this is a map, a repeated key overwrites the earlier
     * value, so the last addParam for a key wins.
     */
    private HashMap<String, String> params = new HashMap<>();

    public ClickRecord addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        try {
            // A record with no parameters is dropped. Any Throwable from tracking or logging is
            // swallowed, and if track throws, the log line is skipped.
            if (params.size() > 0) {
                Alps.getInstance().track(params);
                Logger.info("clickRecord", "params" + params.toString());
            }
        } catch (Throwable e) {
            // 打点失败时忽略
        }
    }

    public void sendWithTag(String tag) {
        try {
            if (params.size() > 0) {
                Alps.getInstance().track(params, tag);
                Logger.info("clickRecord", "params" + params.toString());
            }
        } catch (Throwable e) {
            // 打点失败时忽略
        }
    }
}
