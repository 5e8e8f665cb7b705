/*
 * Plain stand-in for the LAN cache box (port 8321, VideoPlayRepository.getVodUrl): for a film of
 * the catalog and a resolution it answers where the cached copy lies (CacheVodUrlResponse), and
 * serves that path. Reached through the same proxy setting as the API stand-in, whatever LAN address
 * the app asks.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class LanCache {

    static void register(ApiServer server, Catalog catalog) {
        server.raw("/get_vod_url", true, call -> {
            JsonObject film;
            try {
                film = catalog.film(call.need("tvId"));
            } catch (ApiServer.Status status) {
                return map("status_code", String.valueOf(status.code), "message", status.getMessage(), "data", null);
            }
            String resolution = call.str("tv_resolution", "720p");
            return map("status_code", "200", "message", "", "data",
                    map("path", "cache/" + FilmPaths.id(film) + "/" + resolution + ".m3u8", "tvResolution", resolution));
        });
        server.raw("/cache/", false, call -> new ApiServer.Raw(200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8)));
    }
}
