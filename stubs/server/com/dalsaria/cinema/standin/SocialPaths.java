/*
 * Stand-in API paths around films and people: look-around clips (one point per film), their
 * thumbs, comments of films and watch lists, highlights, play counts, banners, and the uploaders
 * ("ups") with their follows, shared lists and clips. From catalog.json and the state in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class SocialPaths {

    /** Thumbs per point: point id to {up, down}. */
    static final Map<Integer, int[]> THUMBS = new ConcurrentHashMap<>();
    /** Points each user watched, newest last: user id to point ids. */
    static final Map<Integer, List<Integer>> POINTS_SEEN = new ConcurrentHashMap<>();

    static Map<String, Object> point(ApiServer.Call call, JsonObject film) {
        int id = FilmPaths.id(film);
        int[] thumbs = THUMBS.getOrDefault(id, new int[2]);
        Map<String, Object> point = map("tv_point_id", id, "tv_id", id, "title", film.get("title").getAsString(),
                "point_url", call.url("/media/" + id + "/point.m3u8"), "viewing_time", 60, "up_num", thumbs[0], "down_num", thumbs[1]);
        point.put("user_praise", 0);
        point.put("get_point_img", call.url("/img/point/" + id + ".png"));
        point.put("point_img", call.url("/img/point/" + id + ".png"));
        point.put("title_pic", call.url("/img/film/" + id + "_title_img.png"));
        point.put("category_id", FilmPaths.type(film));
        point.put("tv_copyright_id", id);
        point.put("bg_img", map("path", call.url("/img/point/" + id + ".png"), "mime_type", "image/png"));
        return point;
    }

    static Map<String, Object> clip(ApiServer.Call call, int point) {
        return map("path", call.url("/media/" + point + "/point.m3u8"), "dpi", "720p", "mime_type", "application/x-mpegURL",
                "language", 1, "path_cn", call.url("/media/" + point + "/point.m3u8"));
    }

    static List<Map<String, Object>> comments(ApiServer.Call call, Catalog catalog, String key, int id, String userKey) {
        List<Map<String, Object>> comments = new ArrayList<>();
        for (JsonObject comment : catalog.all("comments")) {
            if (comment.has(key) && comment.get(key).getAsInt() == id) {
                String user = comment.get("user").getAsString();
                Map<String, Object> person = map("user_id", Math.abs(user.hashCode() % 10000), "nickname", user,
                        "headimgurl", call.url("/img/user/" + user + ".png"));
                comments.add(map("content", comment.get("content").getAsString(), "created_time", "1704067200",
                        userKey, person, "nickname", user, "headimgurl", person.get("headimgurl")));
            }
        }
        return comments;
    }

    static Map<String, Object> up(ApiServer.Call call, Catalog catalog, JsonObject up) {
        int id = FilmPaths.id(up);
        int fans = 0;
        for (Catalog.User user : new java.util.HashSet<>(catalog.users.values())) {
            fans += user.followedUps.contains(id) ? 1 : 0;
        }
        return map("user_id", id, "nickname", up.get("nickname").getAsString(), "headimgurl", call.url("/img/user/" + id + ".png"),
                "desc", up.get("desc").getAsString(), "fans_count", fans, "follow_num", 0,
                "is_follow", catalog.userOrGuest(call).followedUps.contains(id) ? 1 : 0);
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v108/tv/recommend_random", call -> {
            List<Map<String, Object>> points = new ArrayList<>();
            for (JsonObject film : FilmPaths.sorted(catalog, "hot")) {
                points.add(point(call, film));
            }
            return Catalog.page(call, points);
        });
        // Thumb up or down: the clip of the point, and the count kept.
        server.on("/v100/tv/recommend_random_up", call -> thumb(call, catalog, 0));
        server.on("/v100/tv/recommend_random_down", call -> thumb(call, catalog, 1));
        server.on("/v100/tv/tv_point_url", call -> {
            int point = FilmPaths.id(catalog.film(call.need("tv_point_id")));
            List<Integer> seen = POINTS_SEEN.computeIfAbsent(catalog.userOrGuest(call).id, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
            seen.remove(Integer.valueOf(point));
            seen.add(point);
            return clip(call, point);
        });
        server.flat("/v109/tv_point/history", call -> {
            List<Map<String, Object>> points = new ArrayList<>();
            for (int point : new ArrayList<>(POINTS_SEEN.getOrDefault(catalog.userOrGuest(call).id, new ArrayList<>()))) {
                Map<String, Object> item = point(call, catalog.film(point));
                item.put("created_at", System.currentTimeMillis() / 1000);
                points.add(0, item);
            }
            return FilmPaths.paged(call, points);
        });
        server.on("/v107/tv/random_comment", call -> Catalog.page(call, comments(call, catalog, "film", call.need("tv_id"), "user_info")));
        server.flat("/v100/tv/detail_comment_list", call -> FilmPaths.paged(call, comments(call, catalog, "film", call.need("tv_id"), "user_info")));
        server.flat("/v100/tvlist/list_comment", call -> FilmPaths.paged(call, comments(call, catalog, "list", call.need("tvlist_id"), "user")));
        // Highlights: one per episode, at its start.
        server.flat("/v100/tv/detail_point", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            List<Map<String, Object>> moments = new ArrayList<>();
            for (JsonElement element : Catalog.episodes(film)) {
                JsonObject episode = element.getAsJsonObject();
                moments.add(map("tv_highlight_id", FilmPaths.episodeId(film, episode), "tv_id", FilmPaths.id(film), "start_time", 0,
                        "title", episode.get("title").getAsString(), "viewing_time", 60, "is_vip", FilmPaths.vip(film),
                        "bg_img", map("path", call.url("/img/point/" + FilmPaths.id(film) + ".png"))));
            }
            return FilmPaths.paged(call, moments);
        });
        // How many users watched the film (by their history).
        server.on("/v112/tv/play_source", call -> {
            int film = FilmPaths.id(catalog.film(call.need("tv_id")));
            int count = 0;
            for (Catalog.User user : new java.util.HashSet<>(catalog.users.values())) {
                count += user.history.containsKey(film) ? 1 : 0;
            }
            return map("play_count", count);
        });
        server.on("/v111/tv/info_banner", call -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> card : FilmPaths.cards(call, FilmPaths.sorted(catalog, "hot"))) {
                if (!card.get("tv_id").equals(call.integer("tv_id", 0)) && banners.size() < 3) {
                    banners.add(map("type", 1, "banner", card.get("cover_x_img"), "banner_focus", card.get("bg_img"),
                            "jump", "movie://detail?id=" + card.get("tv_id")));
                }
            }
            return banners;
        });
        server.on("/v100/account/user_up_personal", call -> up(call, catalog, catalog.byId("ups", call.need("user_id"))));
        server.on("/v100/account/user_follow_user", call -> {
            catalog.user(call).followedUps.add(FilmPaths.id(catalog.byId("ups", call.need("be_user_id"))));
            return null;
        });
        server.on("/v100/account/user_follow_user_del", call -> {
            catalog.user(call).followedUps.remove(call.need("be_user_id"));
            return null;
        });
        server.on("/v106/user/follow_user_clear", call -> {
            catalog.user(call).followedUps.clear();
            return null;
        });
        // The ups the caller follows (a guest: none).
        server.flat("/v100/account/user_follow_up", call -> {
            List<Map<String, Object>> ups = new ArrayList<>();
            for (int id : new ArrayList<>(catalog.userOrGuest(call).followedUps)) {
                ups.add(up(call, catalog, catalog.byId("ups", id)));
            }
            return FilmPaths.paged(call, ups);
        });
        // The lists and clips of an up: the watch lists it owns, the points of their films.
        server.flat("/v100/tvlist/up_share_list", call -> {
            String owner = catalog.byId("ups", call.need("user_id")).get("nickname").getAsString();
            List<Map<String, Object>> lists = new ArrayList<>();
            for (JsonObject list : ListPaths.lists(catalog)) {
                if (owner.equals(list.get("owner").getAsString())) {
                    Map<String, Object> entry = ListPaths.entry(call, catalog, list);
                    entry.put("tvlist_img", entry.get("cover_pic"));
                    lists.add(entry);
                }
            }
            return FilmPaths.paged(call, lists);
        });
        server.flat("/v100/account/up_point_list", call -> {
            String owner = catalog.byId("ups", call.need("user_id")).get("nickname").getAsString();
            List<Map<String, Object>> points = new ArrayList<>();
            for (JsonObject list : ListPaths.lists(catalog)) {
                if (owner.equals(list.get("owner").getAsString())) {
                    for (int film : ListPaths.films(list)) {
                        points.add(point(call, catalog.film(film)));
                    }
                }
            }
            return FilmPaths.paged(call, points);
        });
    }

    private static Object thumb(ApiServer.Call call, Catalog catalog, int which) {
        int point = FilmPaths.id(catalog.film(call.need("tv_point_id")));
        THUMBS.computeIfAbsent(point, k -> new int[2])[which]++;
        List<Map<String, Object>> clips = new ArrayList<>();
        clips.add(clip(call, point));
        return clips;
    }
}
