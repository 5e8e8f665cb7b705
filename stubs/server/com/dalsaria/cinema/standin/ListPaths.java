/*
 * Stand-in API paths of watch lists: the catalog's lists and those users make, their films,
 * follows and recommendations. State stands in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsaria.cinema.standin.FilmPaths.card;
import static com.dalsaria.cinema.standin.FilmPaths.map;

public class ListPaths {

    static List<Integer> films(JsonObject list) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : list.getAsJsonArray("films")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    static List<JsonObject> lists(Catalog catalog) {
        List<JsonObject> lists = catalog.all("watchlists");
        lists.addAll(catalog.userLists.values());
        return lists;
    }

    /** A list of the caller's own; 403 for another's. */
    static JsonObject own(ApiServer.Call call, Catalog catalog) {
        JsonObject list = catalog.byId("watchlists", call.need("tvlist_id"));
        if (!String.valueOf(catalog.user(call).id).equals(list.get("owner").getAsString())) {
            throw new ApiServer.Status(403, "not your watch list");
        }
        return list;
    }

    /** The owner's user id: the up of the catalog with the owner's nickname, else the user id a user's list keeps. */
    static int owner(Catalog catalog, JsonObject list) {
        String owner = list.get("owner").getAsString();
        for (JsonObject up : catalog.all("ups")) {
            if (owner.equals(up.get("nickname").getAsString())) {
                return FilmPaths.id(up);
            }
        }
        return Integer.parseInt(owner);
    }

    static Map<String, Object> entry(ApiServer.Call call, Catalog catalog, JsonObject list) {
        int id = list.get("id").getAsInt();
        Map<String, Object> entry = map("tvlist_id", id, "title", list.get("title").getAsString(), "desc", list.get("desc").getAsString());
        entry.put("play_count", films(list).size());
        entry.put("is_share", list.has("is_share") ? list.get("is_share").getAsInt() : 1);
        entry.put("cover_pic", map("path", call.url("/img/list/" + id + ".png")));
        int owner = owner(catalog, list);
        entry.put("user", map("user_id", owner, "nickname", list.get("owner").getAsString(),
                "headimgurl", call.url("/img/user/" + owner + ".png")));
        entry.put("list_edit_url", call.url("/h5/list_edit?tvlist_id=" + id));
        entry.put("tags", new ArrayList<>());
        entry.put("user_tags", new ArrayList<>());
        return entry;
    }

    static void register(ApiServer server, Catalog catalog) {
        server.flat("/v100/tvlist/list_recommend", call -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (JsonObject list : catalog.all("watchlists")) {
                lists.add(entry(call, catalog, list));
            }
            return FilmPaths.paged(call, lists);
        });
        server.flat("/v100/tvlist/my_list", call -> {
            String owner = String.valueOf(catalog.user(call).id);
            List<Map<String, Object>> lists = new ArrayList<>();
            for (JsonObject list : catalog.userLists.values()) {
                if (owner.equals(list.get("owner").getAsString())) {
                    lists.add(entry(call, catalog, list));
                }
            }
            return FilmPaths.paged(call, lists);
        });
        server.on("/v100/tvlist/list_create", call -> {
            Catalog.User user = catalog.user(call);
            JsonObject list = new JsonObject();
            int id = catalog.ids.incrementAndGet();
            list.addProperty("id", id);
            list.addProperty("title", call.str("title", "My list " + (catalog.userLists.size() + 1)));
            list.addProperty("owner", String.valueOf(user.id));
            list.addProperty("desc", call.str("desc", ""));
            list.add("films", new JsonArray());
            catalog.userLists.put(id, list);
            Map<String, Object> entry = entry(call, catalog, list);
            return map("tvlist_id", id, "title", entry.get("title"), "list_edit_url", entry.get("list_edit_url"));
        });
        server.on("/v100/tvlist/list_add_tvs", call -> {
            JsonObject list = own(call, catalog);
            for (String tv : call.str("tv_ids", "").split(",")) {
                int id = FilmPaths.id(catalog.film(Integer.parseInt(tv.trim())));
                if (!films(list).contains(id)) {
                    list.getAsJsonArray("films").add(id);
                }
            }
            return null;
        });
        server.on("/v100/tvlist/delete_list_tv", call -> {
            JsonObject list = own(call, catalog);
            List<Integer> ids = films(list);
            ids.remove(Integer.valueOf(call.need("tv_id")));
            JsonArray films = new JsonArray();
            ids.forEach(films::add);
            list.add("films", films);
            return null;
        });
        server.on("/v100/tvlist/clear_list_tv", call -> {
            own(call, catalog).add("films", new JsonArray());
            return null;
        });
        server.on("/v100/tvlist/list_delete", call -> {
            catalog.userLists.remove(own(call, catalog).get("id").getAsInt());
            return null;
        });
        server.on("/v100/tvlist/list_share", call -> {
            own(call, catalog).addProperty("is_share", call.integer("is_share", 1));
            return null;
        });
        server.on("/v108/tvlist/list_detail", call -> {
            JsonObject list = catalog.byId("watchlists", call.need("tvlist_id"));
            Catalog.User user = catalog.userOrGuest(call);
            int id = list.get("id").getAsInt();
            Map<String, Object> entry = entry(call, catalog, list);
            Map<String, Object> detail = map("tvlist_id", id, "user_id", owner(catalog, list), "title", entry.get("title"), "desc", entry.get("desc"));
            detail.put("collect_num", followers(catalog, id));
            detail.put("tags", new ArrayList<>());
            detail.put("user_tags", new ArrayList<>());
            detail.put("user", entry.get("user"));
            Map<String, Object> answer = map("tvlist_detail", detail, "has_follow", user.followedLists.contains(id) ? 1 : 0);
            answer.put("tvlist_info_count", films(list).size());
            // the comment panel: the scores given to the list (kept under minus its id), its comments
            int scores = 0, sum = 0;
            for (Catalog.User scorer : new java.util.HashSet<>(catalog.users.values())) {
                Integer given = scorer.stars.get(-id);
                scores += given == null ? 0 : 1;
                sum += given == null ? 0 : given;
            }
            answer.put("score", scores == 0 ? 0 : (float) sum / scores);
            answer.put("score_count", scores);
            answer.put("comment_url", call.url("/h5/comment?tvlist_id=" + id));
            answer.put("comment_count", SocialPaths.comments(call, catalog, "list", id, "user").size());
            for (String picture : new String[]{"bg_pic", "bg_pic_left", "bg_pic_right", "cover_pic"}) {
                answer.put(picture, call.url("/img/list/" + id + "_" + picture + ".png"));
            }
            return answer;
        });
        server.flat("/v108/tvlist/list_tvs", call -> {
            List<Map<String, Object>> films = new ArrayList<>();
            for (int id : films(catalog.byId("watchlists", call.need("tvlist_id")))) {
                Map<String, Object> card = card(call, catalog.film(id));
                card.put("is_hot", 0);
                films.add(card);
            }
            return FilmPaths.paged(call, films);
        });
        // A grade of 1 to 10 for a list (the app's score panel gives 2..10), one per user.
        server.on("/v100/tvlist/list_grade", call -> {
            JsonObject list = catalog.byId("watchlists", call.need("tvlist_id"));
            int score = call.need("score");
            if (score < 1 || score > 10) {
                throw new ApiServer.Status(400, "score must be 1 to 10");
            }
            catalog.user(call).stars.put(-list.get("id").getAsInt(), score);
            return null;
        });
        server.on("/v100/tvlist/follow_tvlist", call -> {
            catalog.user(call).followedLists.add(catalog.byId("watchlists", call.need("tvlist_id")).get("id").getAsInt());
            return null;
        });
        server.on("/v100/tvlist/cancel_follow_tvlist", call -> {
            catalog.user(call).followedLists.remove(call.need("tvlist_id"));
            return null;
        });
        server.on("/v106/tvlist/follow_tvlist_clear", call -> {
            catalog.user(call).followedLists.clear();
            return null;
        });
        // The lists the caller follows (a guest: none).
        server.flat("/v100/tvlist/my_follow_tvlist", call -> {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (int id : new ArrayList<>(catalog.userOrGuest(call).followedLists)) {
                Map<String, Object> entry = entry(call, catalog, catalog.byId("watchlists", id));
                entry.put("is_user_enjoy", 1);
                lists.add(entry);
            }
            return FilmPaths.paged(call, lists);
        });
    }

    private static int followers(Catalog catalog, int list) {
        int count = 0;
        for (Catalog.User user : new java.util.HashSet<>(catalog.users.values())) {
            count += user.followedLists.contains(list) ? 1 : 0;
        }
        return count;
    }
}
