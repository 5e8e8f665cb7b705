/*
 * Stand-in for the watch-together chat socket (ws://ws.example/chat of andes ChatWanClient), served on
 * the WAN socket's port under /chat (the start command's hosts file names ws.example): a socket gets
 * its ws id ("connect"); /v110/ws/user_link ties it to the signed-in user; joins (/v110/ws/join_room)
 * and bullets (/v110/movie_hall/bullet_send) are pushed ("push_room") to the linked sockets of the
 * hall's audience.
 */
package com.dalsaria.cinema.standin;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.dalsaria.cinema.standin.FilmPaths.map;

public class ChatRoom {
    private static final AtomicInteger IDS = new AtomicInteger();
    /** ws id to socket. */
    static final Map<String, WebSocket> SOCKETS = new ConcurrentHashMap<>();
    /** user id to the ws id of the user's socket. */
    static final Map<Integer, String> LINKS = new ConcurrentHashMap<>();

    static boolean owns(String resource) {
        return resource != null && resource.startsWith("/chat");
    }

    static void open(WebSocket socket) {
        String wsId = "ws" + IDS.incrementAndGet();
        socket.setAttachment(wsId);
        SOCKETS.put(wsId, socket);
        socket.send(new Gson().toJson(map("cmd", "connect", "data", map("ws_id", wsId))));
    }

    static void close(WebSocket socket) {
        SOCKETS.values().remove(socket);
    }

    static void link(String wsId, int user) {
        if (wsId != null && SOCKETS.containsKey(wsId)) {
            LINKS.put(user, wsId);
        }
    }

    /** Sends {cmd: push_room, data} to every linked socket of the audience. */
    static void push(Set<Integer> audience, Map<String, Object> data) {
        String text = new Gson().toJson(map("cmd", "push_room", "data", data));
        for (int user : audience) {
            WebSocket socket = SOCKETS.get(LINKS.getOrDefault(user, ""));
            if (socket != null && socket.isOpen()) {
                socket.send(text);
            }
        }
    }

    static Map<String, Object> sender(ApiServer.Call call, Catalog.User user) {
        return map("user_id", String.valueOf(user.id), "nickname", user.name, "headimgurl", call.url("/img/user/" + user.id + ".png"));
    }
}
