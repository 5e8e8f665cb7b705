/*
 * Plain stand-in for the WAN push socket (andes WanClient, ws://<wan host>/connect): accepts the
 * clients' JOIN, PING, SEND and LEAVE (type and ids DES-encrypted as the client sends them), hands a
 * SEND on to the client it names, and pushes the messages the app handles (wechat_login,
 * wechat_bind, family_add, pay_finish, user_loginout, ...) to a joined device with push(). Sockets
 * opened under /chat are the watch-together chat (ChatRoom).
 * Port: -Dstandin.wan.port, else a free one (the start command gives 80, with the hosts file that
 * names the WAN hosts).
 */
package com.dalsaria.cinema.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WanServer extends WebSocketServer {

    /** The id the server sends from (the app's control server id). */
    public static final String SERVER_ID = "controlhulusp_sever";
    private static final byte[] KEY = "CHANGEME".getBytes(StandardCharsets.UTF_8);
    /** Joined devices: plain device id to its socket. */
    public final Map<String, WebSocket> devices = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public WanServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    public WanServer startAndWait() throws InterruptedException {
        start();
        started.await();
        return this;
    }

    static String des(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(KEY));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Pushes {type, action} to a joined device; false when it is not joined. */
    public boolean push(String device, String type, String action) throws Exception {
        WebSocket socket = devices.get(device);
        if (socket == null) {
            return false;
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", des(Cipher.ENCRYPT_MODE, type));
        data.addProperty("action", des(Cipher.ENCRYPT_MODE, action));
        JsonObject message = new JsonObject();
        message.addProperty("type", des(Cipher.ENCRYPT_MODE, "SEND"));
        message.addProperty("fromId", des(Cipher.ENCRYPT_MODE, SERVER_ID));
        message.addProperty("toId", des(Cipher.ENCRYPT_MODE, device));
        message.add("data", data);
        socket.send(message.toString());
        return true;
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        if (socket.getAttachment() != null) {
            return;
        }
        try {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = des(Cipher.DECRYPT_MODE, message.get("type").getAsString());
            String from = message.has("fromId") ? des(Cipher.DECRYPT_MODE, message.get("fromId").getAsString()) : "";
            if ("JOIN".equals(type) || "PING".equals(type)) {
                devices.put(from, socket);
            } else if ("LEAVE".equals(type)) {
                devices.remove(from, socket);
            } else if ("SEND".equals(type) && message.has("toId")) {
                WebSocket to = devices.get(des(Cipher.DECRYPT_MODE, message.get("toId").getAsString()));
                if (to != null) {
                    to.send(text);
                }
            }
        } catch (Exception e) {
            socket.close(1003, "bad message");
        }
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (ChatRoom.owns(handshake.getResourceDescriptor())) {
            ChatRoom.open(socket);
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        devices.values().remove(socket);
        ChatRoom.close(socket);
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        if (socket == null) {
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
