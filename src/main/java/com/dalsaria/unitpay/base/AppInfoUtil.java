package com.dalsaria.unitpay.base;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;

public class AppInfoUtil {
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Activity activity) {
        PackageInfo info = packageInfo(activity);
        return info == null ? 0 : info.versionCode;
    }

    /** The MAC of the first network interface that has one, as AA:BB:..., or "". */
    public static String getDeviceMac(Activity activity) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static PackageInfo packageInfo(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
