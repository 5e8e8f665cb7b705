/*
 * Opens and closes network client connections for this device. One kind is a plain WanClient
 * addressed from the device id to a fixed control endpoint; the other is a ChatWanClient bound to
 * the device id and a user id. Both create methods attach the caller's listener before opening. On
 * any exception they disconnect the partly built client and return null, so callers must check for
 * null; both disconnect methods accept null.
 */
package com.dalsaria.cinema.util;

import com.dalsaria.andes.chatroom.ChatWanClient;
import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;

public class WanClientUtil {
    public static final String SERVER_ID = "hulusp_sever";

    /**
     * 创建wanClient连接
     *
     * @param wanClientListener wanClient连接的通知监听
     * @return wanclient连接实体类 wanClient
     */
    public static WanClient createWanClient(WanClientListener wanClientListener) {
        // The id read here becomes part of the sender address.
        String deviceId = DeviceProfile.getInstance().getDeviceId();
        WanClient wanClient = new WanClient();
        try {
            WanNetConnectInfo wanNetConnectInfo = new WanNetConnectInfo();
            // Addresses are built by prefixing: the recipient is "control" plus SERVER_ID, the
            // sender is "device" plus the device id.
            wanNetConnectInfo.setToId("control" + SERVER_ID);
            wanNetConnectInfo.setFromId("device" + deviceId);
            /**
             * 打印WanClient日志
             **/
            wanClient.setDebug(false);
            // Listener and connection info are set before openConnect so connection events reach
            // the caller.
            wanClient.setWanClientListener(wanClientListener);
            wanClient.setWideNetConnectInfo(wanNetConnectInfo);
            wanClient.openConnect();
        } catch (Exception e) {
            e.printStackTrace();
            // Tears down a half-opened connection before returning null.
            disconnectWanClient(wanClient);
            return null;
        }
        return wanClient;
    }

    /**
     * 断开wan联网 连接
     */
    public static void disconnectWanClient(WanClient wanClient) {
        if (wanClient != null) {
            wanClient.disconnect();
        }
    }

    /**
     * 创建wanClient连接
     *
     * @param wanClientListener wanClient连接的通知监听
     * @return wanclient连接实体类 wanClient
     */
    public static ChatWanClient createChatWanClient(long userID, WanClientListener wanClientListener) {
        String deviceId = DeviceProfile.getInstance().getDeviceId();
        // No separate connect info is set here; the client is built from the device id and user
        // id.
        ChatWanClient wanClient = new ChatWanClient(deviceId, userID);
        try {
            /**
             * 打印WanClient日志
             **/
            wanClient.setDebug(false);
            wanClient.setWanClientListener(wanClientListener);
            wanClient.openConnect();
        } catch (Exception e) {
            e.printStackTrace();
            disconnectChatWanClient(wanClient);
            return null;
        }
        return wanClient;
    }

    /**
     * 断开wan联网 连接
     */
    public static void disconnectChatWanClient(ChatWanClient wanClient) {
        if (wanClient != null) {
            wanClient.disconnect();
        }
    }
}
