/*
 * Stand-in API paths of the halls (TV hall programmes and movie-hall channels): each hall of
 * catalog.json plays its schedule of films in a loop from the server's start, so what plays and
 * from where is computed from the clock; the caller's hall history is kept in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class HallPaths {

    static final long START = System.currentTimeMillis() / 1000;
    /** Hall history per user id: hall id to when it was watched, newest last. */
    static final Map<Integer, Map<Integer, Long>> HISTORY = new ConcurrentHashMap<>();

    static List<JsonObject> schedule(Catalog catalog, JsonObject hall) {
        List<JsonObject> films = new ArrayList<>();
        for (JsonElement slot : hall.getAsJsonArray("schedule")) {
            films.add(catalog.film(slot.getAsJsonObject().get("film").getAsInt()));
        }
        return films;
    }

    static int total(List<JsonObject> films) {
        int total = 0;
        for (JsonObject film : films) {
            total += film.get("duration").getAsInt();
        }
        return total;
    }

    /** Seconds into the hall's loop now. */
    static int now(List<JsonObject> films) {
        return (int) ((System.currentTimeMillis() / 1000 - START) % total(films));
    }

    static JsonObject hall(ApiServer.Call call, Catalog catalog, String param) {
        return catalog.byId("halls", call.need(param));
    }

    /** TvShowEntity's view_info / ChannelResource's resource_list: each film, its times and status. */
    static List<Map<String, Object>> slots(ApiServer.Call call, List<JsonObject> films) {
        int now = now(films), start = 0;
        List<Map<String, Object>> slots = new ArrayList<>();
        for (JsonObject film : films) {
            int length = film.get("duration").getAsInt();
            int status = now >= start + length ? 0 : now >= start ? 1 : 2;
            JsonObject episode = Catalog.episodes(film).get(0).getAsJsonObject();
            Map<String, Object> slot = map("tvhall_program_source_id", slots.size() + 1, "source_id", FilmPaths.id(film),
                    "tv_id", FilmPaths.id(film), "tv_episode_id", FilmPaths.episodeId(film, episode));
            slot.put("source_name", film.get("title").getAsString());
            slot.put("title", film.get("title").getAsString());
            slot.put("source_time", length);
            slot.put("viewing_time", length);
            slot.put("start_index", start);
            slot.put("end_index", start + length);
            slot.put("source_type", 1);
            slot.put("can_jump", 0);
            slot.put("is_jump", 0);
            slot.put("current_num", "1");
            slot.put("server_time", System.currentTimeMillis() / 1000);
            slot.put("path", call.url(episode.get("media").getAsString()));
            slot.put("play_url", call.url(episode.get("media").getAsString()));
            slot.put("cover_x", call.url("/img/film/" + FilmPaths.id(film) + "_cover_x.png"));
            slot.put("view_status", status);
            slot.put("play_status", status);
            slot.put("view_time", status == 1 ? now - start : 0);
            slot.put("play_time", status == 1 ? now - start : 0);
            slots.add(slot);
            start += length;
        }
        return slots;
    }

    static String playing(List<JsonObject> films) {
        int now = now(films), start = 0;
        for (JsonObject film : films) {
            start += film.get("duration").getAsInt();
            if (now < start) {
                return film.get("title").getAsString();
            }
        }
        return "";
    }

    /** The TV hall's programme types: 1 the halls open from the start, 2 the new ones (that the data gives an online_in). */
    static final String[] TYPE_NAMES = {"", "Halls", "New halls"};

    static int type(JsonObject hall) {
        return hall.has("online_in") ? 2 : 1;
    }

    static Map<Integer, List<JsonObject>> types(Catalog catalog) {
        Map<Integer, List<JsonObject>> types = new java.util.TreeMap<>();
        for (JsonObject hall : catalog.all("halls")) {
            types.computeIfAbsent(type(hall), k -> new ArrayList<>()).add(hall);
        }
        return types;
    }

    static void register(ApiServer server, Catalog catalog) {
        server.on("/v103/tvhall/program_list", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<Integer, List<JsonObject>> type : types(catalog).entrySet()) {
                List<Map<String, Object>> programs = new ArrayList<>();
                for (JsonObject hall : type.getValue()) {
                    programs.add(map("tvhall_program_id", FilmPaths.id(hall), "tvhall_program_type_id", type.getKey(), "program_code", "H" + FilmPaths.id(hall),
                            "name", hall.get("name").getAsString(), "is_round", 1, "is_default", types.isEmpty() && programs.isEmpty() ? 1 : 0, "createdAt", START));
                }
                types.add(map("tvhall_program_type_id", type.getKey(), "name", TYPE_NAMES[type.getKey()], "is_default", types.isEmpty() ? 1 : 0, "programs", programs));
            }
            return types;
        });
        server.on("/v103/tvhall/program_type_viewing_list", call -> {
            // the type's halls in order; the answer's tvhall_program_id is the type's id, as the app reads it
            int type = call.need("tvhall_program_type_id");
            List<Map<String, Object>> programs = new ArrayList<>();
            for (JsonObject hall : types(catalog).getOrDefault(type, new ArrayList<>())) {
                programs.add(map("tvhall_program_id", FilmPaths.id(hall), "viewing_source_name", playing(schedule(catalog, hall))));
            }
            return map("tvhall_program_id", type, "programs", programs);
        });
        server.on("/v103/tvhall/program_viewing_info", call -> {
            JsonObject hall = hall(call, catalog, "tvhall_program_id");
            List<JsonObject> films = schedule(catalog, hall);
            return map("tvhall_program_id", FilmPaths.id(hall), "tvhall_program_name", hall.get("name").getAsString(),
                    "program_total_time", total(films), "program_putaway_time", START, "view_info", slots(call, films));
        });
        // historys: the hall ids watched, as a JSON list of ids or of {tvhall_program_id}.
        server.on("/v103/tvhall/create_program_history", call -> {
            Map<Integer, Long> history = HISTORY.computeIfAbsent(catalog.userOrGuest(call).id, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
            for (JsonElement item : com.google.gson.JsonParser.parseString(call.str("historys", "[]")).getAsJsonArray()) {
                int id = item.isJsonObject() ? item.getAsJsonObject().get("tvhall_program_id").getAsInt() : item.getAsInt();
                catalog.byId("halls", id);
                history.remove(id);
                history.put(id, System.currentTimeMillis() / 1000);
            }
            return null;
        });
        server.on("/v103/tvhall/program_history", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Long> watched : new ArrayList<>(HISTORY.getOrDefault(catalog.userOrGuest(call).id, new LinkedHashMap<>()).entrySet())) {
                JsonObject hall = catalog.byId("halls", watched.getKey());
                list.add(0, map("tvhall_program_id", watched.getKey(), "tvhall_program_name", hall.get("name").getAsString(),
                        "tvhall_program_code", "H" + watched.getKey(), "tvhall_program_type_id", type(hall),
                        "viewing_source_name", playing(schedule(catalog, hall)), "create_time", watched.getValue()));
            }
            return list;
        });
        server.on("/v108/movie_hall/channel", call -> {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (JsonObject hall : catalog.all("halls")) {
                Map<String, Object> channel = map("movie_hall_channel_id", FilmPaths.id(hall), "title", hall.get("name").getAsString(),
                        "type", 1, "is_round", 1, "code", "H" + FilmPaths.id(hall), "is_vip", 0);
                channel.put("is_last", channels.size() == catalog.all("halls").size() - 1 ? 1 : 0);
                channel.put("cover", call.url("/img/hall/" + FilmPaths.id(hall) + ".png"));
                channel.put("attr_tag", map("name", playing(schedule(catalog, hall)), "backcolor_begin", "#2F80ED", "backcolor_end", "#1B4F9C"));
                channels.add(channel);
            }
            return channels;
        });
        server.on("/v108/movie_hall/channel_resource", call -> {
            JsonObject hall = hall(call, catalog, "movie_hall_channel_id");
            return map("movie_hall_channel_id", FilmPaths.id(hall), "is_round", 1, "type", 1,
                    "resource_list", slots(call, schedule(catalog, hall)));
        });
    }
}
