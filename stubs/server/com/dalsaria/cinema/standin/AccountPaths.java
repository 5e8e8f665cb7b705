/*
 * Stand-in API paths of the account's extras: growth levels, tasks and daily sign-in, watch time
 * reports, the watch-list v2 plates, long tags, the child settings, WeChat binding (families: FamilyPaths).
 * Growth starts as catalog.json's users give it and comes from what the user does here (minutes
 * watched, sign-ins, tasks); state stands in this file and in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class AccountPaths {

    /** The growth of levels 1 to 4 (the app counts levels from 1; its growth dial draws these bands), and the rights they open. */
    static final int[] LEVELS = {0, 5000, 10000, 20000};
    static final String[] RIGHTS = {"Member badge", "Bullet colours", "Hall tickets", "Early films"};
    /** Growth tasks by the app's types: 6 today's check-in, 7 a film watched. */
    static final String[] TASKS = {"6", "7"};
    static final Map<Integer, Integer> GROWTH = new ConcurrentHashMap<>();
    static final Map<Integer, Set<String>> SIGNED = new ConcurrentHashMap<>();
    static final Map<Integer, Set<String>> DONE = new ConcurrentHashMap<>();
    static final Map<Integer, Map<String, Object>> BABY = new ConcurrentHashMap<>();

    static int level(int growth) {
        int level = 1;
        while (level < LEVELS.length && growth >= LEVELS[level]) {
            level++;
        }
        return level;
    }

    /** Adds growth; the new level when it went up, else 0. */
    static int grow(int user, int points) {
        int before = GROWTH.getOrDefault(user, 0);
        GROWTH.put(user, before + points);
        return level(before + points) > level(before) ? level(before + points) : 0;
    }

    static boolean finished(Catalog.User user, String task) {
        return task.equals("6") ? SIGNED.getOrDefault(user.id, new LinkedHashSet<>()).contains(LocalDate.now().toString()) : !user.history.isEmpty();
    }

    /** A level; its rights list each right, open (status 1) from the level that gives it. */
    static Map<String, Object> levelEntity(int level, boolean next) {
        List<Map<String, Object>> rights = new ArrayList<>();
        for (int right = 0; right < RIGHTS.length; right++) {
            rights.add(map("name", RIGHTS[right], "desc", "From V" + (right + 1), "icon", "", "link", "", "status", right < level ? 1 : 0));
        }
        Map<String, Object> entity = map("level", level, "slug", "V" + level, "name", "V" + level, "growth", LEVELS[level - 1],
                "next_upgrade_desc", level < LEVELS.length ? (LEVELS[level] - LEVELS[level - 1]) + " more points" : "top level",
                "bg", "", "power_info", rights);
        if (next && level < LEVELS.length) {
            entity.put("next_level_info", levelEntity(level + 1, false));
        }
        return entity;
    }

    static void register(ApiServer server, Catalog catalog) {
        // MemberLevelInfo and VipLevelInfo read the same answer by their own field names.
        server.on("/v109/user/level_info", call -> {
            Catalog.User user = catalog.user(call);
            int growth = GROWTH.getOrDefault(user.id, 0);
            Map<String, Object> level = levelEntity(level(growth), true);
            return map("user_id", user.id, "current_growth", growth, "today_growth", 0, "level_info", level,
                    "next_level_info", level.get("next_level_info"));
        });
        server.on("/v109/user/level_list", call -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int level = 1; level <= LEVELS.length; level++) {
                levels.add(levelEntity(level, true));
            }
            return levels;
        });
        // A task is 0 to do, 2 done with its reward to take, 1 rewarded.
        server.on("/v109/user/task_list", call -> {
            Catalog.User user = catalog.user(call);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (String task : TASKS) {
                int status = DONE.getOrDefault(user.id, new LinkedHashSet<>()).contains(task) ? 1 : finished(user, task) ? 2 : 0;
                tasks.add(map("name", task.equals("6") ? "Check in" : "Watch a film", "desc", "+10 growth",
                        "btn_text", status == 1 ? "Done" : status == 2 ? "Take" : "Go", "link", "", "type", task, "complete_status", status));
            }
            return tasks;
        });
        server.on("/v109/user/task_complete", call -> {
            Catalog.User user = catalog.user(call);
            String task = call.str("type", "");
            if (!java.util.Arrays.asList(TASKS).contains(task) || !finished(user, task)) {
                throw new ApiServer.Status(400, "no such finished task");
            }
            boolean first = DONE.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(task);
            int upgrade = first ? grow(user.id, 10) : 0;
            return map("is_success", first ? 1 : 0, "task_msg", first ? "+10 growth" : "already done", "upgrade_level", upgrade);
        });
        server.on("/v109/user/look_reward", call -> map("toast_info", "Growth: " + GROWTH.getOrDefault(catalog.user(call).id, 0)));
        // A week of check-in days: those signed in a row before today 1, today 2 (1 once signed), later days 0.
        server.on("/v109/user/sign_in/config", call -> {
            Set<String> signed = SIGNED.getOrDefault(catalog.userOrGuest(call).id, new LinkedHashSet<>());
            int before = 0;
            while (signed.contains(LocalDate.now().minusDays(before + 1).toString())) {
                before++;
            }
            boolean today = signed.contains(LocalDate.now().toString());
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                int status = day <= before % 7 ? 1 : day == before % 7 + 1 ? (today ? 1 : 2) : 0;
                days.add(map("days", String.valueOf(day), "status", status, "tags", new ArrayList<>()));
            }
            return days;
        });
        server.on("/v109/user/sign_in/create", call -> {
            Catalog.User user = catalog.user(call);
            boolean first = SIGNED.computeIfAbsent(user.id, k -> ConcurrentHashMap.newKeySet()).add(LocalDate.now().toString());
            int upgrade = first ? grow(user.id, 5) : 0;
            return map("is_success", first ? 1 : 0, "is_reward", first ? 1 : 0, "sign_msg", first ? "Signed in" : "Already signed in today",
                    "reward_msg", first ? "+5 growth" : "", "task_msg", "", "upgrade_level", upgrade);
        });
        // Watch time: one growth point a minute; the place is kept as history.
        server.on("/v109/commit/user_watch", call -> {
            JsonObject film = catalog.film(call.need("tv_id"));
            Catalog.User user = catalog.userOrGuest(call);
            int seconds = call.integer("watch_time", 0);
            int upgrade = grow(user.id, seconds / 60);
            return map("toast_info", upgrade > 0 ? "Level up: V" + upgrade : "", "tv_id", FilmPaths.id(film));
        });
        // A look-around clip left: it joins the caller's clip history (/v109/tv_point/history), newest last.
        server.on("/v109/commit/tv_point_random", call -> {
            int point = FilmPaths.id(catalog.film(call.need("tv_point_id")));
            List<Integer> seen = SocialPaths.POINTS_SEEN.computeIfAbsent(catalog.userOrGuest(call).id, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
            seen.remove(Integer.valueOf(point));
            seen.add(point);
            return null;
        });
        server.on("/v109/user/sync_history", call -> {
            Catalog.User user = catalog.user(call);
            Catalog.User guest = catalog.users.get("guest:" + UserPaths.device(call));
            if (guest != null && guest != user) {
                user.history.putAll(guest.history);
                user.favourites.addAll(guest.favourites);
            }
            return null;
        });
        // Watch list v2: a plate per catalog list, a row of its films (type 0, which WatchVideoTypeViewHolder
        // draws: the title over recommend_list, with the list's "more" entry).
        server.flat("/v130/movies/plates", call -> {
            List<Map<String, Object>> plates = new ArrayList<>();
            for (JsonObject list : ListPaths.lists(catalog)) {
                List<Map<String, Object>> films = new ArrayList<>();
                for (int id : ListPaths.films(list)) {
                    films.add(FilmPaths.card(call, catalog.film(id)));
                }
                plates.add(map("tvlist_recommend_type_id", list.get("id").getAsInt(), "tvlist_id", list.get("id").getAsInt(),
                        "title", list.get("title").getAsString(), "desc", list.get("desc").getAsString(), "type", 0, "style", 0,
                        "banner", call.url("/img/list/" + list.get("id").getAsInt() + ".png"),
                        "bgcolor", map("name", "", "backcolor_begin", "#333333", "backcolor_end", "#111111"),
                        "recommend_list", films, "recommend_advert", new ArrayList<>()));
            }
            return FilmPaths.paged(call, plates);
        });
        server.on("/v108/tvlist/tv_recommend", call -> FilmPaths.cards(call, FilmPaths.sorted(catalog, "score")));
        server.on("/v108/user/card_info", call -> {
            Catalog.User user = catalog.user(call);
            return map("card_name", user.name, "card_desc", "V" + level(GROWTH.getOrDefault(user.id, 0)),
                    "card_img", call.url("/img/user/" + user.id + "_card.png"));
        });
        server.on("/v108/tvlist/diy_tag_list", call -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String tag : FilmPaths.filters(catalog).get("Tag")) {
                tags.add(map("tag_id", FilmPaths.filterId(catalog, tag), "tag_name", tag));
            }
            return tags;
        });
        server.flat("/v108/tvlist/diy_tag_tv_list", call -> {
            int tag = call.need("tag_id");
            List<Map<String, Object>> films = new ArrayList<>();
            for (JsonObject film : catalog.films()) {
                if (Catalog.tags(film).stream().anyMatch(t -> FilmPaths.filterId(catalog, t) == tag)) {
                    Map<String, Object> card = FilmPaths.card(call, film);
                    card.put("cover_y", card.get("cover_y_img"));
                    films.add(card);
                }
            }
            return FilmPaths.paged(call, films);
        });
        server.on("/v112/user/baby_info", call -> BABY.getOrDefault(catalog.user(call).id, map("user_baby_id", 0, "baby_name", "",
                "sex", 0, "single_watch_time", 0, "stop_start_time", 0, "stop_end_time", 0, "birthday", 0)));
        server.on("/v112/user/baby_setting", call -> {
            Catalog.User user = catalog.user(call);
            BABY.put(user.id, map("user_baby_id", user.id, "baby_name", call.str("baby_name", ""), "sex", call.integer("sex", 0),
                    "single_watch_time", call.integer("single_watch_time", 0), "stop_start_time", call.integer("stop_start_time", 0),
                    "stop_end_time", call.integer("stop_end_time", 0), "birthday", Long.parseLong(call.str("birthday", "0"))));
            return null;
        });
        server.on("/v100/user/wechat_bind_url", call -> map("url", call.url("/wechat/bind?user=" + catalog.user(call).id)));
        server.on("/v100/user/wechat_unbind", call -> {
            catalog.user(call);
            return null;
        });
        server.flat("/v105/recommend/search", call -> FilmPaths.paged(call, FilmPaths.cards(call, FilmPaths.sorted(catalog, "hot"))));
    }
}
