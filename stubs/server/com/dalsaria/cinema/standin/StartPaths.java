/*
 * Stand-in API paths that the start calls (SplashActivity, MainPresenter): H5 page URLs, the nav
 * tabs, the setting parameters and the overall config, and the pages those URLs name.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartPaths {

    static void register(ApiServer server, Catalog catalog) {
        // WebUrlEntity: one URL per page of the catalog, on the host that was called.
        server.on("/v105/h5/url", call -> {
            Map<String, String> urls = new LinkedHashMap<>();
            for (JsonElement page : catalog.data.getAsJsonArray("pages")) {
                urls.put(page.getAsString(), call.url("/h5/" + page.getAsString()));
            }
            return urls;
        });
        // NavFirstBean / NavSecondBean: the tabs with icons on the called host; one default. A first-level
        // entry that names a channel is the default for callers of that channel (the app shows the default's tabs).
        server.on("/v106/nav/list", call -> {
            List<Map<String, Object>> first = new ArrayList<>();
            String channel = call.str("channel", "");
            boolean ofChannel = catalog.all("nav").stream().anyMatch(tab -> tab.has("channel") && channel.equals(tab.get("channel").getAsString()));
            for (JsonObject tab : catalog.all("nav")) {
                Map<String, Object> item = nav(call, tab, 0);
                if (ofChannel) {
                    item.put("is_default", tab.has("channel") && channel.equals(tab.get("channel").getAsString()) ? 1 : 0);
                }
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonElement child : tab.getAsJsonArray("children")) {
                    children.add(nav(call, child.getAsJsonObject(), tab.get("nav_id").getAsInt()));
                }
                item.put("children", children);
                first.add(item);
            }
            return first;
        });
        // ConfigInfo list {field, value}: the catalog's settings, the pay host (the app puts its
        // paths after it: VipPaths) and the play check URL.
        server.on("/v101/setting/params", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> setting : catalog.data.getAsJsonObject("settings").entrySet()) {
                list.add(config(setting.getKey(), setting.getValue().getAsString()));
            }
            list.add(config("app_url", call.url("/pay/")));
            list.add(config("check_play_url", call.url("/media/check")));
            return list;
        });
        // AppConfigIcon (fields beside meta): the hi-max tab icon and the feedback QR page.
        server.flat("/config/overall", call -> {
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("desc", "Scan to send us a question");
            question.put("qqUrl", call.url("/h5/question"));
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("icon", call.url("/img/hi_max.png"));
            config.put("question", question);
            return config;
        });
        // The pages: a plain HTML page named after its path.
        server.raw("/h5/", false, call -> page(call.path));
        // The play check (MainRemoteRepository.checkPlayUrl) POSTs to this media URL: a media host
        // refuses a POST (403), which the app reads as a TV where films may play; any other answer
        // is a banned region.
        server.raw("/media/check", false, call -> new ApiServer.Raw("POST".equals(call.method) ? 403 : 200, "text/plain", new byte[0]));
    }

    private static Map<String, Object> nav(ApiServer.Call call, JsonObject tab, int pid) {
        Map<String, Object> item = new LinkedHashMap<>();
        int id = tab.get("nav_id").getAsInt();
        item.put("nav_id", id);
        item.put("pid", pid);
        item.put("nav_title", tab.get("nav_title").getAsString());
        item.put("link_type", tab.get("link_type").getAsString());
        item.put("is_default", tab.has("is_default") ? tab.get("is_default").getAsInt() : 0);
        item.put("contain_history", tab.has("contain_history") ? tab.get("contain_history").getAsInt() : 0);
        item.put("nav_icon", call.url("/img/nav/" + id + ".png"));
        item.put("nav_icon_foc", call.url("/img/nav/" + id + "_focus.png"));
        return item;
    }

    private static Map<String, String> config(String field, String value) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("field", field);
        item.put("value", value);
        return item;
    }

    private static ApiServer.Raw page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String html = "<html><body><h1>" + name + "</h1><p>Stand-in page " + path + "</p></body></html>";
        return new ApiServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
