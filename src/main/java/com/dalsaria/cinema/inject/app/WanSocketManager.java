/*
 * Process-wide singleton that owns one WanClient, creating it lazily on connect and tearing it
 * down on disconnect. Each message first passes the inherited logout screening. It is then parsed
 * so its data part is posted on RxBus, and finally it goes as a raw string to every registered
 * MessageCallback. Disconnect clears both the client and the callback set, so callbacks must be
 * added again after a reconnect.
 */
package com.dalsaria.cinema.inject.app;

import com.dalsaria.andes.device.bean.DeviceInfo;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.andes.net.wan.bean.WanMessage;
import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.xlog.Logger;
import com.google.gson.Gson;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.Set;

public class WanSocketManager extends AbstractWanListener{

    public static final String SERVER_NAME                    = "hulusp_sever";
    private static final String TAG = WanSocketManager.class.getSimpleName();

    /**
     * The copy-on-write set ignores duplicate registrations. Iteration walks a snapshot, so a
     * callback can add or remove listeners during dispatch.
     */
    private Set<MessageCallback> listeners = new CopyOnWriteArraySet<>();

    private WanClient client;

    private static class SingletonHolder {
        /**
         * The holder class defers construction until the first getInstance call, and class
         * initialization guarantees it happens once.
         */
        private static final WanSocketManager INSTANCE = new WanSocketManager();
    }

    private WanSocketManager() {
    }

    public static WanSocketManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private WanNetConnectInfo connectInfo = new WanNetConnectInfo();

    @Override
    public void onMessageReceived(String messageStr) {
        try {
            Logger.log(TAG, "onClientMessageReceive:" + messageStr);
            WanMessage wanMessage = new Gson().fromJson(messageStr, WanMessage.class);
            HuluMessageData messageData = wanMessage.getData();

            RxBus.getInstance().post(messageData);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        // Callbacks run even when parsing failed, because this loop sits outside the try. An empty
        // message parses to null, getData then throws, and the error is logged.
        for (MessageCallback callback : listeners) {
            callback.onMessage(messageStr);
        }
    }

    @Override
    public void onServerClosedConnected(int code, String reason, boolean remote) {
        super.onServerClosedConnected(code, reason, remote);
    }

    @Override
    public void onServerConnected() {
        super.onServerConnected();
    }


    private void initClient() {
        client = new WanClient();
        try {
            String deviceId = DeviceProfile.getInstance().getDeviceId();
            // Ids are fixed prefixes joined directly to the name, so device id 42 gives fromId
            // "device42".
            connectInfo.setToId("control" + SERVER_NAME);
            connectInfo.setFromId("device" + deviceId);
            client.setDebug(false);
            client.setWanClientListener(this);
            client.setWideNetConnectInfo(connectInfo);
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setSn(deviceId);
            client.addDeviceInfo(deviceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Nulling the client after a setup error lets the next connect attempt a fresh setup.
            client = null;
        }
    }

    public void connect() {
        try {
            if (client == null) {
                initClient();
            }
            if (client != null && !client.isOpen()) {
                client.openConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            if (client != null) {
                // The listener is detached before disconnecting, and dispose cancels any pending
                // logout.
                client.setWanClientListener(null);
                client.disconnect();
                client = null;
            }
            dispose();

            listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(MessageCallback messageCallback) {
        listeners.add(messageCallback);
    }

    public void removeListener(MessageCallback messageCallback) {
        listeners.remove(messageCallback);
    }

    public void setOnline(boolean isOnline) {
        // This delegates to WanClient's static setter, so it works whether or not a client exists.
        WanClient.setOnline(isOnline);
    }
}
