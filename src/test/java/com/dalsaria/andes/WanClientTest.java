package com.dalsaria.andes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalsaria.andes.chatroom.ChatWanClient;
import com.dalsaria.andes.chatroom.ChatWanMessage;
import com.dalsaria.andes.device.bean.DeviceInfo;
import com.dalsaria.andes.net.wan.bean.WanMessage;
import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.andes.util.DesCipher;
import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WanClientTest {
    private final LinkedBlockingQueue<String> atServer = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<String> atClient = new LinkedBlockingQueue<>();

    private static String des(String text) throws Exception {
        return DesCipher.getInstance().encrypt(text);
    }

    private static String plain(String cipherText) throws Exception {
        return DesCipher.getInstance().decrypt(cipherText);
    }

    /** The client joins as the device, sends, and hands the server's pushes to its listener. */
    @Test
    public void joinsSendsAndReceivesPushes() throws Exception {
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                atServer.add(message);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        server.start();
        while (server.getPort() == 0) Thread.sleep(20);

        // joined as WanSocketManager joins it
        WanClient client = new WanClient();
        WanNetConnectInfo info = new WanNetConnectInfo();
        info.setToId("controlhulusp_sever");
        info.setFromId("device42");
        client.setDebug(false);
        client.setWanClientListener(new WanClientListener() {
            public void onServerConnected() {
                atClient.add("connected");
            }

            public void onClientMessageReceive(String message) {
                atClient.add(message);
            }

            public void onServerClosedConnected(int code, String reason, boolean remote) {
            }
        });
        client.setWideNetConnectInfo(info);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setSn("42");
        client.addDeviceInfo(deviceInfo);
        // the code's host is not called: the client's socket is opened to the test's server
        Field field = WanClient.class.getDeclaredField("webSocketClient");
        field.setAccessible(true);
        ((WebSocketClient) field.get(client)).setSocket(new Socket("127.0.0.1", server.getPort()));
        client.openConnect();

        assertEquals("connected", atClient.poll(10, TimeUnit.SECONDS));
        JSONObject join = new JSONObject(atServer.poll(10, TimeUnit.SECONDS));
        assertEquals("JOIN", plain(join.getString("type")));
        assertEquals("device42", plain(join.getString("fromId")));
        assertEquals("controlhulusp_sever", plain(join.getString("toId")));

        client.sendMessageData("hello", des("control1"));
        JSONObject send = new JSONObject(atServer.poll(10, TimeUnit.SECONDS));
        assertEquals("SEND", plain(send.getString("type")));
        assertEquals("hello", send.getString("data"));

        // the device's own message coming back is not handed on
        server.broadcast("{\"type\":\"" + des("SEND") + "\",\"fromId\":\"" + des("device42") + "\",\"data\":{\"type\":\"" + des("echo") + "\"}}");
        server.broadcast("{\"type\":\"" + des("SEND") + "\",\"fromId\":\"" + des("controlhulusp_sever") + "\",\"toId\":\"" + des("device42")
                + "\",\"data\":{\"type\":\"" + des("pay_finish") + "\",\"action\":\"" + des("update") + "\"}}");
        String push = atClient.poll(10, TimeUnit.SECONDS);
        assertNotNull(push);
        WanMessage message = new Gson().fromJson(push, WanMessage.class);
        assertEquals("pay_finish", plain(message.getData().getType()));
        assertEquals("update", plain(message.getData().getAction()));

        client.disconnect();
        assertEquals("LEAVE", plain(new JSONObject(atServer.poll(10, TimeUnit.SECONDS)).getString("type")));
        server.stop();
    }

    /** The watch-together chat client hands the room's messages on and sends with the ws id it was given. */
    @Test
    public void chatClientHandsRoomMessagesOn() throws Exception {
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                atServer.add(handshake.getResourceDescriptor());
                conn.send("{\"cmd\":\"connect\",\"data\":{\"ws_id\":\"w7\"}}");
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
                atServer.add(message);
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            public void onStart() {
            }
        };
        server.start();
        while (server.getPort() == 0) Thread.sleep(20);
        ChatWanClient client = new ChatWanClient("42", 1700000000L);
        client.setWanClientListener(new WanClientListener() {
            public void onServerConnected() {
            }

            public void onClientMessageReceive(String message) {
                atClient.add(message);
            }

            public void onServerClosedConnected(int code, String reason, boolean remote) {
            }
        });
        Field field = ChatWanClient.class.getDeclaredField("webSocketClient");
        field.setAccessible(true);
        ((WebSocketClient) field.get(client)).setSocket(new Socket("127.0.0.1", server.getPort()));
        client.openConnect();

        assertEquals("/chat?device_id=42&timestamp=1700000000", atServer.poll(10, TimeUnit.SECONDS));
        ChatWanMessage connect = new Gson().fromJson(atClient.poll(10, TimeUnit.SECONDS), ChatWanMessage.class);
        assertEquals("connect", connect.getCmd());
        client.setWsId(new Gson().fromJson(connect.getData().toString(), ChatWanMessage.WsData.class).getWs_id());
        client.sendMessageData("hi", null);
        assertEquals("w7", new JSONObject(atServer.poll(10, TimeUnit.SECONDS)).getString("ws_id"));
        client.disconnect();
        server.stop();
    }
}
