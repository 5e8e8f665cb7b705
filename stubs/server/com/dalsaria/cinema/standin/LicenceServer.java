/*
 * Stand-in for the licence server (SplashActivity's licence hosts, LicenseAuthApi): it always
 * refuses. Whatever host the app asks, the answer is an AuthenticateEntity with errno "0" and
 * authStatus 0, which SplashActivity shows as the refusal; it is encrypted like every POST answer
 * that the app's request library reads.
 */
package com.dalsaria.cinema.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class LicenceServer {

    static void register(ApiServer server) {
        server.raw("/v1/facserver/license/spauth", true, call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("authStatus", "0");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errno", "0");
            answer.put("data", data);
            return answer;
        });
    }
}
