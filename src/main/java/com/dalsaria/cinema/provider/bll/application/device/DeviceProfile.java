package com.dalsaria.cinema.provider.bll.application.device;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's identity sent with requests: its MAC address (a set one wins over the hardware's).
 */
public class DeviceProfile {

    private static final DeviceProfile INSTANCE = new DeviceProfile();

    private String macAddress;

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        if (macAddress != null && macAddress.length() > 0) {
            return macAddress;
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] hw = ni.getHardwareAddress();
                if (hw == null || hw.length != 6) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : hw) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
