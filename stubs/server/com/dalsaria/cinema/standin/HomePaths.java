/*
 * Stand-in API paths of the home screen: recommendation rows per nav tab, the caller's history row,
 * notices, the open and exit recommendations, reservations, VIP expiry, coupons and the pictures
 * of the account and boot screens. Computed from catalog.json and the caller's state in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsaria.cinema.standin.FilmPaths.card;
import static com.dalsaria.cinema.standin.FilmPaths.map;

public class HomePaths {

    static final String[] TYPE_TITLES = {"Movies", "Series", "Cartoons", "Documentaries"};

    /** The tab of nav_id (or null): its link type and tag narrow the films. */
    static JsonObject tab(Catalog catalog, int navId) {
        for (JsonObject first : catalog.all("nav")) {
            for (JsonElement child : first.getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("nav_id").getAsInt() == navId) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static Map<String, Object> row(String id, String title, List<Map<String, Object>> films) {
        for (int i = 0; i < films.size(); i++) {
            films.get(i).put("pos", i);
        }
        return map("nav_recommend_type_id", id, "type", 1, "title", title, "nav_recommend_advert", new ArrayList<>(), "recommend_list", films);
    }

    /** One row per film type, of the films the tab shows, best score first. */
    static List<Map<String, Object>> rows(ApiServer.Call call, Catalog catalog) {
        JsonObject tab = tab(catalog, call.integer("nav_id", 0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int type = 1; type <= FilmPaths.TYPES.size(); type++) {
            List<Map<String, Object>> films = new ArrayList<>();
            for (JsonObject film : FilmPaths.sorted(catalog, "score")) {
                boolean free = tab == null || !"limitedfree".equals(tab.get("link_type").getAsString()) || film.get("power").getAsInt() == 1;
                boolean tagged = tab == null || !tab.has("tag") || Catalog.tags(film).contains(tab.get("tag").getAsString());
                if (FilmPaths.type(film) == type && free && tagged) {
                    films.add(card(call, film));
                }
            }
            if (!films.isEmpty()) {
                rows.add(row(call.integer("nav_id", 0) + "_" + type, TYPE_TITLES[type - 1], films));
            }
        }
        return rows;
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v105/recommend/today", call -> {
            List<Map<String, Object>> films = FilmPaths.cards(call, FilmPaths.sorted(catalog, "hot"));
            return row("today", "Today", films.subList(0, Math.min(6, films.size())));
        });
        server.on("/v105/recommend/other", call -> rows(call, catalog));
        // The first answer is the rows' first page; the pages of /v112/nav/recommend go on after it.
        server.on("/v112/nav/recommend_first", call -> Catalog.page(new Page(call, 1), rows(call, catalog)));
        server.on("/v112/nav/recommend", call -> Catalog.page(new Page(call, call.integer("page", 1) + 1), rows(call, catalog)));
        server.on("/v108/recommend/history", call -> {
            List<Map<String, Object>> films = new ArrayList<>();
            for (Map.Entry<Integer, int[]> watched : new java.util.ArrayList<>(catalog.userOrGuest(call).history.entrySet())) {
                films.add(0, FilmPaths.watched(call, catalog.film(watched.getKey()), watched.getValue()));
            }
            return row("history", "Continue watching", films);
        });
        // The newest film is announced on the home screen.
        server.on("/v107/advert/nav_notice", call -> {
            JsonObject film = FilmPaths.sorted(catalog, "year").get(0);
            Map<String, Object> notice = map("type", 1, "title", "New: " + film.get("title").getAsString(),
                    "action_url", "movie://detail?id=" + FilmPaths.id(film));
            for (String picture : new String[]{"icon_pic", "pic_foc", "pic_nor"}) {
                notice.put(picture, call.url("/img/notice/" + FilmPaths.id(film) + "_" + picture + ".png"));
            }
            List<Map<String, Object>> notices = new ArrayList<>();
            notices.add(notice);
            return notices;
        });
        // The most watched film the caller has not watched yet.
        server.on("/v102/tv/recommend_open", call -> {
            JsonObject film = unwatched(call, catalog);
            return map("open_recommend_id", FilmPaths.id(film), "banner_url", "movie://detail?id=" + FilmPaths.id(film),
                    "open_banner", map("path", call.url("/img/film/" + FilmPaths.id(film) + "_open.png")));
        });
        server.on("/v112/tv/recommend_logout", call -> map("type", 1, "data", card(call, unwatched(call, catalog))));
        server.on("/v101/notice/message", call -> {
            JsonObject film = unwatched(call, catalog);
            return map("jump", "movie://detail?id=" + FilmPaths.id(film), "notice_img", map("path", call.url("/img/notice/boot.png")));
        });
        // Seconds left of the caller's VIP time, 0 when none.
        server.on("/hotel/vip/expire", call -> {
            long left = catalog.userOrGuest(call).vipExpire - System.currentTimeMillis();
            return map("expire", left > 0 ? left / 1000 : 0);
        });
        server.on("/v108/tv/reserve/create", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            catalog.userOrGuest(call).reservations.add(FilmPaths.id(film));
            return map("toast_info", "Reserved: " + film.get("title").getAsString());
        });
        // The first film the caller reserved, or nothing.
        server.on("/v108/tv/reserve/info", call -> {
            for (int id : new java.util.ArrayList<>(catalog.userOrGuest(call).reservations)) {
                Map<String, Object> card = card(call, catalog.film(id));
                card.put("show_time", System.currentTimeMillis() / 1000);
                return card;
            }
            return null;
        });
        server.flat("/v109/user/coupon_list", call -> FilmPaths.paged(call, new ArrayList<>()));
        server.on("/v110/user/config", call -> map("movie_hall_ticket_count", 0, "is_close_bullet", 0));
        server.on("/v107/file/get_bg_img", call -> {
            Map<String, Object> pictures = map();
            for (String name : new String[]{"my_user_level", "new_vip_bg", "my_renew_vip_bg", "my_open_vip_bg", "vip_bg", "play_buy_vip_bg", "official_icon", "app_logo", "pay_bg"}) {
                pictures.put(name, call.url("/img/account/" + name + ".png"));
            }
            return pictures;
        });
        server.on("/v114/file/get_start_resource", call -> map("load_logo", call.url("/img/boot/logo.png"),
                "load_video", map("url", call.url("/media/boot.mp4"), "md5", "")));
    }

    private static JsonObject unwatched(ApiServer.Call call, Catalog catalog) {
        Catalog.User user = catalog.userOrGuest(call);
        for (JsonObject film : FilmPaths.sorted(catalog, "hot")) {
            if (!user.history.containsKey(FilmPaths.id(film))) {
                return film;
            }
        }
        return FilmPaths.sorted(catalog, "hot").get(0);
    }

    /** The call as the given page. */
    private static class Page extends ApiServer.Call {
        Page(ApiServer.Call call, int page) {
            super(call.method, call.host, call.path, call.body);
            params.putAll(call.params);
            params.put("page", String.valueOf(page));
        }
    }
}
