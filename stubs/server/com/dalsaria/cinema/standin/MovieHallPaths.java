/*
 * Stand-in API paths of the watch-together movie halls: channels (the halls of catalog.json, which
 * loop their schedule, and the ones users create for a film at a time), who is in them, bullet
 * chat, the user's hall history and the ups' halls. Play status (0 to come, 1 playing, 2 over) is
 * computed from the clock; state stands here and in Catalog.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class MovieHallPaths {

    /** A channel: a catalog hall (looping) or a user's showing of one film from online_at. */
    static class Channel {
        int id, owner, film;
        String title, ownerName;
        long onlineAt, createdAt;
        JsonObject hall;
        final Set<Integer> audience = Collections.newSetFromMap(new ConcurrentHashMap<>());
        final List<Object[]> bullets = Collections.synchronizedList(new ArrayList<>());
    }

    static final Map<Integer, Channel> CHANNELS = new ConcurrentHashMap<>();
    /** Channels each user was in, newest last. */
    static final Map<Integer, Set<Integer>> HISTORY = new ConcurrentHashMap<>();
    static final Map<Integer, Integer> BULLETS_CLOSED = new ConcurrentHashMap<>();

    static List<Channel> channels(Catalog catalog) {
        for (JsonObject hall : catalog.all("halls")) {
            CHANNELS.computeIfAbsent(FilmPaths.id(hall), id -> {
                Channel channel = new Channel();
                channel.id = id;
                channel.hall = hall;
                channel.title = hall.get("name").getAsString();
                channel.owner = FilmPaths.id(catalog.all("ups").get(0));
                channel.ownerName = catalog.all("ups").get(0).get("nickname").getAsString();
                // a hall with online_in opens that many seconds after the start: till then it is to come
                channel.createdAt = HallPaths.START;
                channel.onlineAt = HallPaths.START + (hall.has("online_in") ? hall.get("online_in").getAsLong() : 0);
                return channel;
            });
        }
        List<Channel> list = new ArrayList<>(CHANNELS.values());
        list.sort((a, b) -> Integer.compare(a.id, b.id));
        return list;
    }

    static Channel channel(ApiServer.Call call, Catalog catalog) {
        channels(catalog);
        Channel channel = CHANNELS.get(call.need("movie_hall_channel_id"));
        if (channel == null) {
            throw new ApiServer.Status(404, "no such channel");
        }
        return channel;
    }

    static List<JsonObject> films(Catalog catalog, Channel channel) {
        return channel.hall != null ? HallPaths.schedule(catalog, channel.hall) : Collections.singletonList(catalog.film(channel.film));
    }

    static int status(Catalog catalog, Channel channel) {
        long now = System.currentTimeMillis() / 1000;
        if (channel.hall != null) {
            return now < channel.onlineAt ? 0 : 1;
        }
        return now < channel.onlineAt ? 0 : now < channel.onlineAt + catalog.film(channel.film).get("duration").getAsInt() ? 1 : 2;
    }

    static Map<String, Object> summary(ApiServer.Call call, Catalog catalog, Channel channel) {
        JsonObject first = films(catalog, channel).get(0);
        Map<String, Object> item = map("movie_hall_channel_id", channel.id, "title", channel.title, "online_at", channel.onlineAt,
                "created_at", channel.createdAt, "watch_count", channel.audience.size(), "title_font", first.get("title").getAsString(),
                "play_status", status(catalog, channel), "cover", call.url("/img/hall/" + channel.id + ".png"));
        item.put("final_person_num", String.valueOf(channel.audience.size()));
        item.put("is_vip", 0);
        item.put("type", 1);
        item.put("user_info", map("user_id", channel.owner, "nickname", channel.ownerName,
                "headimgurl", call.url("/img/user/" + channel.owner + ".png"), "fans_count", 0));
        return item;
    }

    static List<Map<String, Object>> summaries(ApiServer.Call call, Catalog catalog, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Channel channel : channels(catalog)) {
            if (status < 0 || status(catalog, channel) == status) {
                list.add(summary(call, catalog, channel));
            }
        }
        return list;
    }

    static List<Map<String, Object>> audience(ApiServer.Call call, Catalog catalog, Channel channel) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Catalog.User user : new LinkedHashSet<>(catalog.users.values())) {
            if (channel.audience.contains(user.id)) {
                users.add(map("user_id", user.id, "nickname", user.name, "headimgurl", call.url("/img/user/" + user.id + ".png"),
                        "operation", 1, "instantMessage", ""));
            }
        }
        return users;
    }

    /** The user enters the channel: in its audience, and newest in the user's hall history. */
    static void enter(Channel channel, Catalog.User user) {
        channel.audience.add(user.id);
        Set<Integer> history = HISTORY.computeIfAbsent(user.id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        history.remove(channel.id);
        history.add(channel.id);
    }

    static Map<String, Object> people(ApiServer.Call call, Catalog catalog, Channel channel) {
        Map<String, Object> data = map("movie_hall_channel_id", channel.id, "type", 1, "is_round", channel.hall != null ? 1 : 0, "is_vip", 0,
                "max_person", 100, "min_person", 0, "max_wave", 0, "min_wave", 0, "final_person_num", channel.audience.size());
        data.put("attr_tag", map("name", films(catalog, channel).get(0).get("title").getAsString(), "backcolor_begin", "#2F80ED", "backcolor_end", "#1B4F9C"));
        data.put("user_list", audience(call, catalog, channel));
        return data;
    }

    static void register(ApiServer server, Catalog catalog) {
        // ServerTimeResponse of the watch-together time host (an https host: TlsGateway).
        for (String host : new String[]{"ws.example", "im-ws.cinema-app.example"}) {
            server.on(host + "/timestamp", call -> map("timestamp", System.currentTimeMillis() / 1000));
        }
        // type: 0 all, else 1 playing and 2 to come.
        server.on("/v110/movie_hall/channel_list", call -> {
            int type = call.integer("type", 0);
            return Catalog.page(call, summaries(call, catalog, type == 0 ? -1 : type == 2 ? 0 : 1));
        });
        server.on("/v110/movie_hall/index_recommend_channel", call -> {
            List<Map<String, Object>> ups = new ArrayList<>();
            for (JsonObject up : catalog.all("ups")) {
                Map<String, Object> person = SocialPaths.up(call, catalog, up);
                person.put("fans_count", String.valueOf(person.get("fans_count")));
                ups.add(person);
            }
            return map("hot_channel", summaries(call, catalog, 1), "future_channel", summaries(call, catalog, 0), "user_list", ups);
        });
        server.on("/v110/movie_hall/recommend_channel", call -> {
            List<Map<String, Object>> list = summaries(call, catalog, 1);
            return map("last", list.isEmpty() ? "" : String.valueOf(list.get(list.size() - 1).get("movie_hall_channel_id")), "list", list);
        });
        server.on("/v110/movie_hall/channel_resource", call -> {
            Channel channel = channel(call, catalog);
            // the viewer asking for the hall is in its audience
            channel.audience.add(catalog.userOrGuest(call).id);
            List<Map<String, Object>> resources = new ArrayList<>();
            for (Map<String, Object> slot : channel.hall != null ? HallPaths.slots(call, films(catalog, channel)) : single(call, catalog, channel)) {
                slot.put("play_url", Collections.singletonList(map("dpi", "720P", "path", slot.get("play_url"))));
                slot.put("tv_copyright_id", slot.get("tv_id"));
                slot.put("category_id", FilmPaths.type(catalog.film((int) slot.get("tv_id"))));
                resources.add(slot);
            }
            Map<String, Object> detail = summary(call, catalog, channel);
            detail.put("type", "1");
            detail.put("channel_type", 1);
            detail.put("is_round", channel.hall != null ? 1 : 0);
            detail.put("qr_code_url", call.url("/h5/hall?id=" + channel.id));
            detail.put("user_follow_status", catalog.userOrGuest(call).followedUps.contains(channel.owner) ? "1" : "0");
            detail.put("resource_list", resources);
            detail.put("user_list", audience(call, catalog, channel));
            return detail;
        });
        server.on("/v108/movie_hall/channel_data", call -> {
            Channel channel = channel(call, catalog);
            Map<String, Object> data = people(call, catalog, channel);
            data.put("resource_list", channel.hall != null ? HallPaths.slots(call, films(catalog, channel)) : single(call, catalog, channel));
            return data;
        });
        server.on("/v108/movie_hall/channel_info", call -> people(call, catalog, channel(call, catalog)));
        server.on("/v110/movie_hall/create_channel", call -> {
            Catalog.User user = catalog.user(call);
            Channel channel = new Channel();
            channel.id = catalog.ids.incrementAndGet();
            channel.film = FilmPaths.id(catalog.film(call.need("tv_id")));
            channel.title = call.str("channel_title", user.name + "'s hall");
            channel.owner = user.id;
            channel.ownerName = user.name;
            channel.createdAt = System.currentTimeMillis() / 1000;
            // 0 publishes at once (the create screen's "publish now")
            int onlineAt = call.integer("online_at", 0);
            channel.onlineAt = onlineAt > 0 ? onlineAt : channel.createdAt;
            channels(catalog);
            CHANNELS.put(channel.id, channel);
            return map("movie_hall_channel_id", channel.id, "share_url", call.url("/h5/hall?id=" + channel.id));
        });
        // operation 1 joins the channel, any other leaves it.
        server.on("/v109/commit/movie_hall_user", call -> {
            Channel channel = channel(call, catalog);
            Catalog.User user = catalog.userOrGuest(call);
            if (call.integer("operation", 1) == 1) {
                enter(channel, user);
            } else {
                channel.audience.remove(user.id);
            }
            return null;
        });
        // the watch-together screen joins the hall's room once its chat socket is connected
        server.on("/v110/ws/join_room", call -> {
            Channel channel = channel(call, catalog);
            Catalog.User user = catalog.userOrGuest(call);
            enter(channel, user);
            Map<String, Object> join = map("type", "join_room");
            join.put("result_data", ChatRoom.sender(call, user));
            ChatRoom.push(channel.audience, join);
            return null;
        });
        server.on("/v110/ws/user_link", call -> {
            ChatRoom.link(call.str("ws_id", null), catalog.userOrGuest(call).id);
            return null;
        });
        server.on("/v110/movie_hall/bullet_send", call -> {
            Channel channel = channel(call, catalog);
            Catalog.User user = catalog.user(call);
            String content = call.str("bullet_content", "");
            if (content.isEmpty()) {
                throw new ApiServer.Status(400, "empty bullet");
            }
            channel.bullets.add(new Object[]{user.id, user.name, content, System.currentTimeMillis() / 1000});
            // type 1 is an emoji: content is its id, shown as its picture.
            Map<String, Object> bullet = ChatRoom.sender(call, user);
            int type = call.integer("bullet_type", 0);
            bullet.put("bullet_type", String.valueOf(type));
            bullet.put("bullet_content", content);
            bullet.put("bullet_img", type == 1 ? call.url("/img/emoji/" + content + ".png") : "");
            ChatRoom.push(channel.audience, map("result_data", bullet));
            return null;
        });
        // The bullets sent after expect_time (all on the first call).
        server.on("/v110/movie_hall/bullet_list", call -> {
            Channel channel = channel(call, catalog);
            long since = call.integer("is_first", 0) == 1 ? 0 : call.integer("expect_time", 0);
            List<Map<String, Object>> bullets = new ArrayList<>();
            synchronized (channel.bullets) {
                for (Object[] bullet : channel.bullets) {
                    if ((long) bullet[3] >= since) {
                        bullets.add(map("user_id", bullet[0], "nickname", bullet[1], "headimgurl", call.url("/img/user/" + bullet[0] + ".png"),
                                "bullet_content", bullet[2], "bullet_time", bullet[3]));
                    }
                }
            }
            return map("end_time", System.currentTimeMillis() / 1000, "bullet_list", bullets);
        });
        server.on("/v110/movie_hall/bullet_emoji_list", call -> {
            List<Map<String, Object>> emoji = new ArrayList<>();
            for (String name : new String[]{"smile", "laugh", "wow", "cry", "clap"}) {
                emoji.add(map("movie_hall_bullet_emoji_id", emoji.size() + 1, "name", name, "path", call.url("/img/emoji/" + name + ".png")));
            }
            return emoji;
        });
        server.on("/v110/user/set_is_close_bullet", call -> {
            int id = catalog.userOrGuest(call).id;
            BULLETS_CLOSED.put(id, 1 - BULLETS_CLOSED.getOrDefault(id, 0));
            return map("is_close_bullet", BULLETS_CLOSED.get(id));
        });
        server.flat("/v110/user/movie_hall_history", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : new ArrayList<>(HISTORY.getOrDefault(catalog.userOrGuest(call).id, Collections.emptySet()))) {
                list.add(0, summary(call, catalog, CHANNELS.get(id)));
            }
            return FilmPaths.paged(call, list);
        });
        server.on("/v110/user/clear_movie_hall_history", call -> {
            // -1 clears them all (the history screen's clear-all).
            Set<Integer> history = HISTORY.getOrDefault(catalog.userOrGuest(call).id, new LinkedHashSet<>());
            int id = call.integer("movie_hall_channel_id", 0);
            if (id == -1) {
                history.clear();
            } else {
                history.remove(id);
            }
            return null;
        });
        server.flat("/v110/user/movie_hall_tickets", call -> FilmPaths.paged(call, new ArrayList<>()));
        server.flat("/v110/user/up_movie_hall_list", call -> {
            int up = call.need("up_user_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Channel channel : channels(catalog)) {
                if (channel.owner == up) {
                    Map<String, Object> item = summary(call, catalog, channel);
                    item.put("isTitle", false);
                    // newest first: the app groups them by day in that order
                    list.add(0, item);
                }
            }
            return FilmPaths.paged(call, list);
        });
        server.flat("/v110/movie_hall/tv_search", call -> {
            String key = call.str("search_key", "").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonObject film : catalog.films()) {
                if (film.get("title").getAsString().toLowerCase().contains(key)) {
                    found.add(FilmPaths.card(call, film));
                }
            }
            return FilmPaths.paged(call, found);
        });
    }

    private static List<Map<String, Object>> single(ApiServer.Call call, Catalog catalog, Channel channel) {
        JsonObject film = catalog.film(channel.film);
        JsonObject episode = Catalog.episodes(film).get(0).getAsJsonObject();
        int status = status(catalog, channel);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> slot = map("tv_id", channel.film, "tv_episode_id", FilmPaths.episodeId(film, episode), "title", film.get("title").getAsString(),
                "viewing_time", film.get("duration").getAsInt(), "is_jump", 0, "current_num", "1",
                "cover_x", call.url("/img/film/" + channel.film + "_cover_x.png"), "play_url", call.url(episode.get("media").getAsString()),
                "play_status", status, "play_time", status == 1 ? (int) (now - channel.onlineAt) : 0);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(slot);
        return list;
    }
}
