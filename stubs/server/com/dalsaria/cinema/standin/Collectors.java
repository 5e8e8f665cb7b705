/*
 * Plain stand-ins for the collectors the app reports to: the alps collector (com.dalsaria.alps:
 * GET index/getconfig gives the reporting config, POST index/statistics takes the records) and the
 * statistics collector (com.dalsaria.statistics ReportClient: form topic and message). What they
 * receive is kept for tests in RECEIVED ("path topic-or-data").
 */
package com.dalsaria.cinema.standin;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class Collectors {

    public static final LinkedBlockingQueue<String> RECEIVED = new LinkedBlockingQueue<>();

    static void register(ApiServer server) {
        // WatchConfigResponse: report every 60 s, up to 50 records, no model left out.
        server.raw("/v109/index/getconfig", false, call -> map("code", 0,
                "data", map("poll_time", 60, "max_count", 50, "dev_poll_time", 300, "noreport", new ArrayList<>())));
        server.raw("/v109/index/statistics", false, call -> {
            String data = call.str("data");
            if (data == null) {
                return map("code", 1, "msg", "no data");
            }
            RECEIVED.add(call.path + " " + data);
            return map("code", 0);
        });
        server.raw("/util-servlet/clientservice", false, call -> {
            RECEIVED.add(call.path + " " + call.str("topic", "") + " " + call.str("message", ""));
            return new ApiServer.Raw(200, "text/plain", new byte[0]);
        });
    }
}
