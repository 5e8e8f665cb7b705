package com.dalsaria.cinema.provider.bll.application.device;

import android.os.Build;
import android.provider.Settings;

import com.dalsaria.cinema.provider.bll.application.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * The device's identity sent with requests: its id (the Android id), its MAC address (a set one
 * wins over the hardware's), brand and model.
 */
public class DeviceProfile {

    private static final DeviceProfile INSTANCE = new DeviceProfile();

    private String macAddress;
    private String randomId;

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

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
