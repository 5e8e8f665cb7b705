/*
 * Stand-in data of the API stand-in (ApiServer): the catalog it ships (catalog.json: films,
 * stars, nav tabs, rankings, halls, watch lists, pages, settings, products, users) and the state its
 * answers change (sign-ins by token, favourites, history, watch lists, follows, reservations).
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Catalog {

    public static final Catalog INSTANCE = new Catalog();

    public final JsonObject data;
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** Sign-ins: token to user. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Watch lists made by users, by id. */
    public final Map<Integer, JsonObject> userLists = new ConcurrentHashMap<>();

    /** One signed-in user, or the guest of one device, and what it did. */
    public static class User {
        public final int id;
        public String name, mobile;
        public long vipExpire;
        public final Set<Integer> favourites = Collections.synchronizedSet(new LinkedHashSet<>());
        /** film id to {episode, position}, most recent last. */
        public final Map<Integer, int[]> history = Collections.synchronizedMap(new LinkedHashMap<>());
        public final Set<Integer> followedLists = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Set<Integer> followedUps = Collections.synchronizedSet(new LinkedHashSet<>());
        public final Set<Integer> reservations = Collections.synchronizedSet(new LinkedHashSet<>());
        /** Stars given (half stars, 1 to 10): film id (a watch list: minus its id) to stars. */
        public final Map<Integer, Integer> stars = Collections.synchronizedMap(new LinkedHashMap<>());
        public int skip, transcode;

        User(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private Catalog() {
        data = JsonParser.parseReader(new InputStreamReader(
                Catalog.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public List<JsonObject> all(String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(kind)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    public JsonObject byId(String kind, int id) {
        for (JsonObject item : all(kind)) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        if ("watchlists".equals(kind) && userLists.containsKey(id)) {
            return userLists.get(id);
        }
        throw new ApiServer.Status(404, kind + " " + id + " not found");
    }

    public JsonObject film(int id) {
        return byId("films", id);
    }

    public List<JsonObject> films() {
        return all("films");
    }

    public static List<String> tags(JsonObject film) {
        List<String> tags = new ArrayList<>();
        for (JsonElement tag : film.getAsJsonArray("tags")) {
            tags.add(tag.getAsString());
        }
        return tags;
    }

    public static JsonArray episodes(JsonObject film) {
        return film.getAsJsonArray("episodes");
    }

    /** The signed-in user of the call's token; 401 without a valid one. */
    public User user(ApiServer.Call call) {
        String token = call.token();
        User user = token == null ? null : users.get(token);
        if (user == null) {
            throw new ApiServer.Status(401, "not signed in");
        }
        return user;
    }

    /** The signed-in user, or else the guest of the calling device. */
    public User userOrGuest(ApiServer.Call call) {
        String token = call.token();
        if (token != null && users.containsKey(token)) {
            return users.get(token);
        }
        String guest = "guest:" + call.str("device_id", call.str("deviceId", "device"));
        return users.computeIfAbsent(guest, k -> new User(ids.incrementAndGet(), "guest"));
    }

    /** Signs a user in by mobile number (one user per number) and returns its new token. */
    public String signIn(String mobile) {
        User user = null;
        for (User known : users.values()) {
            if (mobile.equals(known.mobile)) {
                user = known;
            }
        }
        if (user == null) {
            user = new User(ids.incrementAndGet(), "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.mobile = mobile;
            // a user of the data starts with its name and growth
            for (JsonObject known : all("users")) {
                if (mobile.equals(known.get("mobile").getAsString())) {
                    user.name = known.get("nickname").getAsString();
                    AccountPaths.GROWTH.put(user.id, known.get("growth").getAsInt());
                }
            }
        }
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        users.put(token, user);
        return token;
    }

    /** The page size of the call: page_size, pagesize, size or num, else 20. */
    public static int size(ApiServer.Call call) {
        return Math.max(1, call.integer("page_size", call.integer("pagesize", call.integer("size", call.integer("num", 20)))));
    }

    /** A page of a list: page counts from 1, size from the call. */
    public static <T> List<T> page(ApiServer.Call call, List<T> list) {
        int size = size(call);
        int page = Math.max(1, call.integer("page", 1));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
