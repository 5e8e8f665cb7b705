/*
 * Stand-in API paths about films: details, play info and episodes, recommendations, search and its
 * filters, rankings, stars and scores. Answers come from the films of catalog.json and the caller's
 * state (favourites, history, stars given) in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class FilmPaths {

    static final List<String> TYPES = Arrays.asList("movie", "tv", "cartoon", "documentary");

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v105/tv/detail", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            Map<String, Object> detail = card(call, film);
            detail.put("slogan", film.get("desc").getAsString());
            detail.put("region_info", film.get("region").getAsString());
            detail.put("actor_list", names(catalog, film));
            detail.put("director_list", Arrays.asList(map("name", film.get("director").getAsString())));
            detail.put("tv_tag_list", tagList(film));
            detail.put("tv_prize_list", new ArrayList<>());
            return detail;
        });
        // MovieDetailMainEntity: pictures as {path}, with the caller's favourite.
        server.on("/v100/tv/detail", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            Catalog.User user = catalog.userOrGuest(call);
            Map<String, Object> detail = pictured(call, film);
            detail.put("alias", film.get("title").getAsString());
            detail.put("comment_num", SocialPaths.comments(call, catalog, "film", id(film), "user_info").size());
            detail.put("comment_url", call.url("/h5/comment?tv_id=" + id(film)));
            detail.put("director_list", Arrays.asList(map("name", film.get("director").getAsString())));
            detail.put("actor_list", names(catalog, film));
            detail.put("region_info", map("region_name", film.get("region").getAsString()));
            detail.put("tv_tag_list", tagList(film));
            detail.put("tv_prize_list", new ArrayList<>());
            detail.put("user_tv_enjoy", map("user_tv_enjoy_id", user.favourites.contains(id(film)) ? id(film) : 0));
            detail.put("user_info", map("vip_end_time", user.vipExpire / 1000));
            return detail;
        });
        // VideoPositiveEntity: the episode asked (else the last watched, else the first) and its URLs.
        server.on("/v108/tv/tv_play", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            Catalog.User user = catalog.userOrGuest(call);
            int[] last = user.history.get(id(film));
            int episode = call.integer("tv_episode_id", last != null ? last[0] : 0);
            List<Map<String, Object>> episodes = new ArrayList<>();
            JsonObject current = null;
            for (JsonElement element : Catalog.episodes(film)) {
                JsonObject ep = element.getAsJsonObject();
                int epId = episodeId(film, ep);
                if (current == null || epId == episode) {
                    current = ep;
                }
                Map<String, Object> item = map("title", ep.get("title").getAsString());
                item.put("tv_episode_id", epId);
                item.put("tv_episode_index", ep.get("num").getAsInt());
                item.put("current_num", String.valueOf(ep.get("num").getAsInt()));
                item.put("is_vip", vip(film));
                item.put("is_single_pay", singlePay(film));
                episodes.add(item);
            }
            Map<String, Object> info = map("power", film.get("power").getAsInt() == 1 || TicketPaths.Tickets.watching(user.id, id(film)) ? 1 : 0);
            info.put("type", mediaType(film));
            info.put("viewing_time", film.get("duration").getAsInt());
            info.put("tv_episode_id", episodeId(film, current));
            info.put("tv_episode_index", current.get("num").getAsInt());
            info.put("title_font", film.get("title").getAsString());
            info.put("is_vip", vip(film));
            info.put("is_single_pay", singlePay(film));
            info.put("user_enjoy", user.favourites.contains(id(film)) ? 1 : 0);
            info.put("begin_time", 0);
            info.put("end_time", film.get("duration").getAsInt());
            info.put("default_language_id", 1);
            info.put("episode_desc", current.get("title").getAsString());
            info.put("first_frame_img", call.url("/img/film/" + id(film) + "_frame.png"));
            Map<String, Object> url = map("path", call.url(current.get("media").getAsString()), "dpi", "720p", "width", 1280, "height", 720);
            Map<String, Object> play = map("tv_info", info);
            // A single film has no episode list (the app hides its recommendations beside episodes).
            play.put("tv_episode_list", mediaType(film) == 1 ? episodes : new ArrayList<>());
            play.put("url_list", Arrays.asList(Arrays.asList(url)));
            play.put("url_h265", new ArrayList<>());
            play.put("language", Arrays.asList(map("language_id", 1, "name", "Mandarin", "index", 0)));
            play.put("player", map("480p", 1, "720p", 1, "1080p", 0, "4k", 0));
            play.put("highlight_list", new ArrayList<>());
            if (last != null) {
                play.put("last_watch", map("tv_id", id(film), "tv_episode_id", last[0], "end_time", last[1]));
            }
            return play;
        });
        // Films sharing a tag with the given one, best score first.
        server.on("/v105/tv/detail_recommend", call -> related(call, catalog));
        server.on("/v100/tv/recommend_tv", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> card : Catalog.page(call, related(call, catalog))) {
                card.put("bg_img", map("path", card.get("bg_img")));
                card.put("cover_x_img", map("path", card.get("cover_x_img")));
                card.put("cover_y_img", map("path", card.get("cover_y_img")));
                card.put("title_img", map("path", card.get("title_img")));
                list.add(card);
            }
            return list;
        });
        server.on("/v105/tv/tv_play/list", call -> Catalog.episodes(catalog.film(call.need("tv_id"))));
        // The filters: one category per kind, each with "all" (id 0) and its values' ids.
        server.on("/v125/tv/search_tag", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map.Entry<String, List<String>> kind : filters(catalog).entrySet()) {
                List<Map<String, Object>> values = new ArrayList<>();
                values.add(map("id", 0, "name", "All", "select", true));
                for (String value : kind.getValue()) {
                    values.add(map("id", filterId(catalog, value), "name", value, "select", false));
                }
                categories.add(map("category", kind.getKey(), "select", false, "region_list", values));
            }
            return categories;
        });
        // search_key in the title; select_tag: ids of search_tag values, all must match (0 = any).
        server.flat("/v112/tv/search", call -> {
            String key = call.str("search_key", "").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonObject film : catalog.films()) {
                if (film.get("title").getAsString().toLowerCase().contains(key) && matches(catalog, film, call.str("select_tag", ""))
                        && (call.integer("app_mode", 0) == 0 || Catalog.tags(film).contains("children"))) {
                    found.add(card(call, film));
                }
            }
            return paged(call, found);
        });
        server.on("/v106/recommend/search_tv", call -> {
            List<Map<String, Object>> byScore = cards(call, sorted(catalog, "score"));
            List<Map<String, Object>> byHot = cards(call, sorted(catalog, "hot"));
            return map("recommend_list", byScore.subList(0, Math.min(6, byScore.size())),
                    "hot_list", byHot.subList(0, Math.min(6, byHot.size())));
        });
        server.on("/v106/recommend/search_tag", call -> {
            List<Map<String, Object>> links = new ArrayList<>();
            for (String tag : filters(catalog).get("Tag")) {
                links.add(map("title", tag, "link_str", String.valueOf(filterId(catalog, tag)), "pic", call.url("/img/tag/" + tag + ".png")));
            }
            return links;
        });
        server.on("/v107/ranking/type_list", call -> {
            List<Map<String, Object>> menus = new ArrayList<>();
            for (JsonObject ranking : catalog.all("rankings")) {
                menus.add(map("tv_ranking_type_id", id(ranking), "title", ranking.get("title").getAsString(),
                        "ranking_title_img", call.url("/img/ranking/" + id(ranking) + ".png"), "is_show", 1));
            }
            return menus;
        });
        server.on("/v107/ranking/list", call -> ranking(call, catalog,
                catalog.byId("rankings", call.need("ranking_type_id")).get("by").getAsString()));
        server.on("/v100/tv/praise_ranking", call -> ranking(call, catalog, "score"));
        server.on("/v100/tv/new_ranking", call -> ranking(call, catalog, "hot"));
        server.on("/v100/tv/best_ranking", call -> ranking(call, catalog, "year"));
        // ScoreEntity: the caller's score (2..10 from the app's score panel) joins the film's score as one more vote.
        server.on("/v100/tv/detail_star", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            int stars = call.need("num");
            if (stars < 1 || stars > 10) {
                throw new ApiServer.Status(400, "num must be 1 to 10");
            }
            catalog.userOrGuest(call).stars.put(id(film), stars);
            double score = (film.get("score").getAsDouble() * 10 + stars) / 11;
            return map("score", String.format("%.1f", score));
        });
        server.on("/v112/actor/list", call -> {
            List<Map<String, Object>> stars = new ArrayList<>();
            for (JsonObject star : catalog.all("stars")) {
                stars.add(star(call, star));
            }
            return Catalog.page(call, stars);
        });
        server.on("/v112/actor/detail", call -> {
            Map<String, Object> star = star(call, catalog.byId("stars", call.need("actor_id")));
            star.put("bg_cover", call.url("/img/star/" + star.get("actor_id") + "_bg.png"));
            return star;
        });
        server.on("/v112/actor/tvlist", call -> {
            int star = id(catalog.byId("stars", call.need("actor_id")));
            List<Map<String, Object>> films = new ArrayList<>();
            for (JsonObject film : catalog.films()) {
                for (JsonElement s : film.getAsJsonArray("stars")) {
                    if (s.getAsInt() == star) {
                        films.add(card(call, film));
                    }
                }
            }
            return Catalog.page(call, films);
        });
    }

    static int id(JsonObject item) {
        return item.get("id").getAsInt();
    }

    static int type(JsonObject film) {
        return TYPES.indexOf(film.get("type").getAsString()) + 1;
    }

    /** The player's media type: 1 for a title with episodes, 0 for a single film. */
    static int mediaType(JsonObject film) {
        return Catalog.episodes(film).size() > 1 ? 1 : 0;
    }

    static int vip(JsonObject film) {
        return film.get("power").getAsInt() == 1 ? 0 : 1;
    }

    static int singlePay(JsonObject film) {
        return film.get("power").getAsInt() != 1 && film.get("price").getAsInt() > 0 ? 1 : 0;
    }

    static int episodeId(JsonObject film, JsonObject episode) {
        return id(film) * 100 + episode.get("num").getAsInt();
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The fields of a film that the list entities share, pictures as URLs on the called host. */
    static Map<String, Object> card(ApiServer.Call call, JsonObject film) {
        int id = id(film);
        int episodes = Catalog.episodes(film).size();
        Map<String, Object> card = map("tv_id", id, "tv_copyright_id", id, "category_id", type(film), "type", mediaType(film), "tv_type", mediaType(film));
        // the film's clip (a point of the same id, SocialPaths), which a focused card plays as its preview
        card.put("tv_point_id", id);
        card.put("title_font", film.get("title").getAsString());
        card.put("title", film.get("title").getAsString());
        card.put("desc", film.get("desc").getAsString());
        card.put("score", film.get("score").getAsDouble());
        card.put("is_vip", vip(film));
        card.put("is_single_pay", singlePay(film));
        card.put("power", film.get("power").getAsInt());
        // a film whose release (foreshow_time, in seconds) is still to come can be reserved, not played
        long release = film.has("foreshow_time") ? film.get("foreshow_time").getAsLong() : 0;
        card.put("is_foreshow", release * 1000 > System.currentTimeMillis() ? 1 : 0);
        card.put("foreshow_time", release);
        card.put("viewing_time", film.get("duration").getAsInt());
        // seconds, as the app formats them: noon of the year's first day
        card.put("release_time", java.time.LocalDate.of(film.get("year").getAsInt(), 1, 1).atTime(12, 0).toEpochSecond(java.time.ZoneOffset.UTC));
        for (String picture : new String[]{"cover_y_img", "cover_x_img", "cover_x", "cover_pic", "cover_bg_img", "bg_img", "title_img", "bg_gaussian"}) {
            card.put(picture, call.url("/img/film/" + id + "_" + picture + ".png"));
        }
        card.put("attr_tag", map("name", Catalog.tags(film).get(0), "backcolor_begin", "#FF8A00", "backcolor_end", "#FF5200"));
        card.put("tv_episode_data", map("current_episode", episodes, "complete_episode", episodes, "total_episode", episodes));
        return card;
    }

    /** A card of the caller's history: the episode watched (its id is episodeId), not the film's last, and where it stopped. */
    static Map<String, Object> watched(ApiServer.Call call, JsonObject film, int[] watched) {
        Map<String, Object> card = card(call, film);
        ((Map<String, Object>) card.get("tv_episode_data")).put("current_episode", watched[0] % 100);
        card.put("end_time", watched[1]);
        return card;
    }

    /** A card whose pictures are {path} objects (MovieDetailMainEntity and the like). */
    static Map<String, Object> pictured(ApiServer.Call call, JsonObject film) {
        Map<String, Object> card = card(call, film);
        for (String picture : new String[]{"title_img", "cover_x_img", "cover_y_img", "bg_img"}) {
            card.put(picture, map("path", card.get(picture)));
        }
        return card;
    }

    static List<Map<String, Object>> cards(ApiServer.Call call, List<JsonObject> films) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonObject film : films) {
            cards.add(card(call, film));
        }
        return cards;
    }

    static List<JsonObject> sorted(Catalog catalog, String by) {
        List<JsonObject> films = catalog.films();
        films.sort(Comparator.comparingDouble((JsonObject f) -> f.get(by).getAsDouble()).reversed());
        return films;
    }

    /** A list with its pagination, for the responses that hold both. */
    static Map<String, Object> paged(ApiServer.Call call, List<?> all) {
        int size = Catalog.size(call);
        Map<String, Object> answer = map("data", Catalog.page(call, all));
        answer.put("pagination", map("count", Catalog.page(call, all).size(), "current_page", Math.max(1, call.integer("page", 1)),
                "total", all.size(), "total_pages", (all.size() + size - 1) / size));
        return answer;
    }

    private static List<Map<String, Object>> names(Catalog catalog, JsonObject film) {
        List<Map<String, Object>> names = new ArrayList<>();
        for (JsonElement star : film.getAsJsonArray("stars")) {
            names.add(map("name", catalog.byId("stars", star.getAsInt()).get("name").getAsString()));
        }
        return names;
    }

    private static List<Map<String, Object>> tagList(JsonObject film) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String tag : Catalog.tags(film)) {
            tags.add(map("name", tag));
        }
        return tags;
    }

    private static List<Map<String, Object>> related(ApiServer.Call call, Catalog catalog) {
        JsonObject film = catalog.film(call.need("tv_id"));
        List<Map<String, Object>> related = new ArrayList<>();
        for (JsonObject other : sorted(catalog, "score")) {
            if (id(other) != id(film) && !java.util.Collections.disjoint(Catalog.tags(other), Catalog.tags(film))) {
                Map<String, Object> card = card(call, other);
                card.put("tv_recommend_index", related.size());
                related.add(card);
            }
        }
        return related;
    }

    private static List<Map<String, Object>> ranking(ApiServer.Call call, Catalog catalog, String by) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject film : sorted(catalog, by)) {
            Map<String, Object> card = card(call, film);
            card.put("up_rank", list.size() + 1);
            card.put("comment_num", "0");
            list.add(card);
        }
        return list;
    }

    private static Map<String, Object> star(ApiServer.Call call, JsonObject star) {
        return map("actor_id", id(star), "name", star.get("name").getAsString(), "desc", star.get("desc").getAsString(),
                "cover", call.url("/img/star/" + id(star) + ".png"), "category", star.get("job").getAsString());
    }

    /** The search filter kinds and their values, from the catalog. */
    static Map<String, List<String>> filters(Catalog catalog) {
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        TreeSet<String> regions = new TreeSet<>(), tags = new TreeSet<>();
        for (JsonObject film : catalog.films()) {
            regions.add(film.get("region").getAsString());
            tags.addAll(Catalog.tags(film));
        }
        kinds.put("Type", TYPES);
        kinds.put("Region", new ArrayList<>(regions));
        kinds.put("Tag", new ArrayList<>(tags));
        return kinds;
    }

    /** A filter value's id: its place among all values of all kinds, from 1. */
    static int filterId(Catalog catalog, String value) {
        int id = 0;
        for (List<String> values : filters(catalog).values()) {
            for (String v : values) {
                id++;
                if (v.equals(value)) {
                    return id;
                }
            }
        }
        return 0;
    }

    private static boolean matches(Catalog catalog, JsonObject film, String selectTag) {
        for (String part : selectTag.split(",")) {
            int wanted = part.trim().isEmpty() ? 0 : Integer.parseInt(part.trim());
            if (wanted != 0 && wanted != filterId(catalog, film.get("type").getAsString())
                    && wanted != filterId(catalog, film.get("region").getAsString())
                    && Catalog.tags(film).stream().noneMatch(tag -> filterId(catalog, tag) == wanted)) {
                return false;
            }
        }
        return true;
    }
}
