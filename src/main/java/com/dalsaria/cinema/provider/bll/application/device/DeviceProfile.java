package com.dalsaria.cinema.provider.bll.application.device;

import android.os.Build;
import android.provider.Settings;

import com.dalsaria.cinema.provider.bll.application.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * The device as the servers know it: its id, MAC address, brand and model. The MAC address is read
 * from the network interfaces (eth0 before wlan0) unless one was set; the id is the Android id.
 */
public class DeviceProfile {
    private static final DeviceProfile instance = new DeviceProfile();

    private String macAddress;
    private String randomId;

    public static DeviceProfile getInstance() {
        return instance;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getMacAddress().replace(":", "");
    }

    public String getEncodedBrand() {
        return encode(Build.BRAND);
    }

    public String getEncodedModel() {
        return encode(Build.MODEL);
    }

    public synchronized String getMacAddress() {
        if (macAddress == null) {
            macAddress = readMacAddress("eth0");
            if (macAddress == null) {
                macAddress = readMacAddress("wlan0");
            }
            if (macAddress == null) {
                macAddress = "";
            }
        }
        return macAddress;
    }

    public synchronized void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    private static String readMacAddress(String name) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (name.equals(networkInterface.getName()) && mac != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return null;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
