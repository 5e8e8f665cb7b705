/*
 * Plain stand-ins for two outside services the SDKs call: the city/IP lookup that statistics'
 * DeviceInfo2 reads its public address from (answers the caller's address), and the update server
 * of com.dalsaria.update (UpdateInfo: an apk only for a version code below the catalog's "update").
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class OutsideServers {

    static void register(ApiServer server, Catalog catalog) {
        server.raw("/cityjson", false, call -> new ApiServer.Raw(200, "application/javascript",
                ("var returnCitySN = {\"cip\": \"" + call.remote + "\", \"cid\": \"00\", \"cname\": \"local\"};").getBytes(StandardCharsets.UTF_8)));
        // update.primary.example, or the fallback it switches to: any path.
        for (String host : new String[]{"update.primary.example/", "update.fallback.example/"}) {
            server.raw(host, false, call -> {
                JsonObject update = catalog.data.getAsJsonObject("update");
                int latest = update.get("version_code").getAsInt();
                int asked = call.integer("version_code", call.integer("versionCode", call.integer("version", latest)));
                if (asked >= latest) {
                    return map("appid", update.get("appid").getAsString());
                }
                String apk = call.url(update.get("apk").getAsString());
                return map("appid", update.get("appid").getAsString(), "apk_url", apk, "reurl", apk, "reurl2", apk,
                        "md5v", update.get("md5").getAsString(), "content_length", update.get("size").getAsInt());
            });
        }
    }
}
