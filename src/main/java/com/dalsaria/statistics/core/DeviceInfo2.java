/*
 * Static collection of device and app facts for statistics reports: persistent ids, MAC and IP
 * addresses, package and build properties, the CPU serial and the public IP. The two device ids
 * and the app list are cached in static fields, then looked up in a private SharedPreferences file
 * and in a file under the cache dir, and written back to both, so a value found in either store
 * restores the other. The public IP is fetched on a background thread and only returned by later
 * calls. Most getters log their result through Logger.
 */
package com.dalsaria.statistics.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
    /**
     * Tag for every Logger call here except the one in getBluetoothMac.
     */
    private static final String logTag = "a";

    public static String cpuSerial;
    private static String deviceId;
    private static String deviceId2;
    private static String appList;
    private static String netIp;
    /**
     * Marks a public-IP fetch in flight, so getNetIp starts at most one at a time; volatile
     * because the fetch thread clears it.
     */
    private static volatile boolean netIpLoading;
    /**
     * Guards deviceId and, through getAppList, appList as well.
     */
    private static final Object deviceIdLock = new Object();
    private static final Object deviceId2Lock = new Object();

    /**
     * 获取设备唯一ID。来源：SharedPreferences、缓存文件、网卡Mac地址、wifi mac地址
     *
     * @param context context
     * @return 设备唯一ID
     */
    public static String getDeviceId(Context context) {
        synchronized (deviceIdLock) {
            // Sources in order: cached field, preferences, the secret file, then a new value; a
            // blank string at any step counts as missing.
            if (deviceId == null || deviceId.trim().length() == 0) {
                final String secretFile = context.getCacheDir().getPath() + "/.db/secret";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                deviceId = preferences.getString("com.dalsaria.device.id", "");
                if (deviceId == null || deviceId.trim().length() == 0) {
                    deviceId = readFirstLine(secretFile);
                }

                if (deviceId == null || deviceId.trim().length() == 0) {
                    String mac = getEthernetMac(context);
                    if (mac == null || mac.length() == 0) {
                        mac = getWifiMac(context);
                    }
                    // A missing MAC, or one of the two fixed values listed here, is treated as
                    // unusable, so a random UUID stands in and the id no longer comes from
                    // hardware.
                    if (mac == null || mac.length() == 0 || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac)) {
                        mac = UUID.randomUUID().toString();
                    }
                    // md5 gives 32 lowercase hex characters, the same for a given MAC, brand and
                    // model.
                    deviceId = md5(mac + Build.BRAND + Build.MODEL);
                }

                // Runs whenever the field was empty on entry, so a value found in one store is
                // copied into the other.
                preferences.edit().putString("com.dalsaria.device.id", deviceId).apply();
                writeFile(deviceId, secretFile);
            }
            Logger.debug(logTag, "device id = " + deviceId);
            return deviceId;
        }
    }


    /**
     * Same store order, write-back and locking pattern as getDeviceId, with its own lock, keys and
     * file, but a new id is always a random UUID rather than hardware-derived.
     */
    public static String getDeviceId2(Context context) {
        synchronized (deviceId2Lock) {
            if (deviceId2 == null || deviceId2.trim().length() == 0) {
                final String secretFile = context.getCacheDir().getPath() + "/.db/secret2";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
                deviceId2 = preferences.getString("com.dalsaria.device.id2", "");
                if (deviceId2 == null || deviceId2.trim().length() == 0) {
                    deviceId2 = readFirstLine(secretFile);
                }

                if (deviceId2 == null || deviceId2.trim().length() == 0) {
                    deviceId2 = UUID.randomUUID().toString();
                }

                preferences.edit().putString("com.dalsaria.device.id2", deviceId2).apply();
                writeFile(deviceId2, secretFile);
            }
            Logger.debug(logTag, "device Id2 = " + deviceId2);
            return deviceId2;
        }
    }

    public static String getCpuSerial() {

        // The result is cached after the first call, including the all-zero default, so a failed
        // read is not retried.
        if (!TextUtils.isEmpty(cpuSerial)) {
            return cpuSerial;
        }
        String serial = "0000000000000000";
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader reader = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(reader);
            // Reads at most 99 lines and stops at the first containing "Serial"; the value is
            // everything after the first colon, trimmed, so "Serial : 00ab" gives "00ab", and a
            // Serial line without a colon keeps the whole trimmed line.
            for (int i = 1; i < 100; i++) {
                String line = input.readLine();
                if (line != null) {
                    if (line.indexOf("Serial") > -1) {
                        serial = line.substring(line.indexOf(":") + 1, line.length()).trim();
                        break;
                    }
                } else {
                    break;
                }
            }
            input.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                // The child process is destroyed in every case, including after an exception while
                // reading.
                process.destroy();
            }
        }
        cpuSerial = serial;
        return cpuSerial;
    }

    /**
     * 获取设备绑定的uuid。来源：SharedPreferences
     *
     * @param context context
     * @return 设备uuid
     */
    public static String getUuid(Context context) {
        // Unlike the device ids this lives only in preferences, with no file copy, static cache or
        // lock; a random UUID is generated and saved when absent.
        SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.identify", Context.MODE_PRIVATE);
        String uuid = preferences.getString("com.dalsaria.device.uuid", "");
        if (uuid == null || uuid.trim().length() == 0) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("com.dalsaria.device.uuid", uuid).apply();
        }
        Logger.debug(logTag, "uuid = " + uuid);
        return uuid;
    }

    public static String getAppList(Context context) {
        synchronized (deviceIdLock) {
            if (appList == null || appList.trim().length() == 0) {
                final String secretFile = context.getCacheDir().getPath() + "/.db/app";
                SharedPreferences preferences = context.getSharedPreferences("com.dalsaria.common.device.app", Context.MODE_PRIVATE);
                // Looks in the file before preferences, the reverse of getDeviceId.
                appList = readFirstLine(secretFile);
                if (appList == null || appList.trim().length() == 0) {
                    appList = preferences.getString("com.dalsaria.device.applist", "");
                }

                String myApp = context.getPackageName();
                // Adds this package unless the list already contains it as a substring: stored
                // "a.b;c.d" with package "e.f" becomes "a.b;c.d;e.f", while a blank list becomes
                // just the package name.
                if (appList.trim().length() == 0) {
                    appList = myApp;
                } else if (!appList.contains(myApp)) {
                    appList += (";" + myApp);
                }

                preferences.edit().putString("com.dalsaria.device.applist", appList).apply();
                writeFile(appList, secretFile);
            }
            Logger.debug(logTag, "app list = " + appList);
            return appList;
        }
    }

    public static String getWifiMac(Context context) {
        String macAddress = "";
        try {
            // Source depends on API level: below M from WifiManager, from M up to N from the wlan0
            // sysfs file, and from N the wlan0 interface's hardware address.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                macAddress = wifi.getConnectionInfo().getMacAddress();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
                try {
                    macAddress = bufferedReader.readLine();
                } finally {
                    bufferedReader.close();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (NetworkInterface.getNetworkInterfaces() == null) {
                    return "";
                }
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    // Only the interface named wlan0 counts; without it the result stays "".
                    if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, negative bytes
                        // printing as their unsigned value, and the trailing colon is removed, so
                        // six bytes give a form like "AA:BB:CC:DD:EE:FF".
                        macBuilder.append(String.format("%02X:", b));
                    }

                    if (macBuilder.length() > 0) {
                        macBuilder.deleteCharAt(macBuilder.length() - 1);
                    }
                    macAddress = macBuilder.toString();
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and leaves whatever macAddress held, usually "".
            e.printStackTrace();
        }
        Logger.debug(logTag, "wifi mac = " + macAddress);
        return macAddress;
    }

    public static String getEthernetMac(Context context) {
        String macAddress = "";
        try {
            // Same formatting as the N branch of getWifiMac, but for eth0 on every API level; a
            // null interface enumeration makes Collections.list throw, which the catch turns into
            // "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("eth0")) {
                    continue;
                }
                byte[] macBytes = networkInterface.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                macAddress = macBuilder.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Logger.debug(logTag, "line mac = " + macAddress);
        return macAddress;
    }


    private static String readFirstLine(final String path) {
        // Reading is gated on isSdCardMounted; otherwise, or on any error such as a missing file,
        // "" is returned.
        if (isSdCardMounted()) {
            try {
                InputStreamReader inputStream = new InputStreamReader(new FileInputStream(new File(path)));
                BufferedReader bufferedReader = new BufferedReader(inputStream);
                try {
                    // Returns null for an empty file, which callers treat the same as blank.
                    return bufferedReader.readLine();
                } finally {
                    bufferedReader.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static void writeFile(final String uuid, final String path) {
        if (isSdCardMounted()) {
            try {
                File file = new File(path);
                File parent = new File(file.getParent());
                if (parent.exists() && parent.isFile()) {
                    if (!file.exists() || !file.isFile()) {
                        file.createNewFile();
                    }
                } else {
                    parent.mkdirs();
                    file.createNewFile();
                }

                // Overwrites the whole file with the value's bytes in the default charset and no
                // newline, so readFirstLine reads the full value back.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path, false));
                bos.write(uuid.getBytes());
                bos.close();
            } catch (Throwable e) {
                // Errors are printed and ignored; the preferences copy written by callers does not
                // depend on this.
                e.printStackTrace();
            }
        }
    }

    private static String md5(String value) {
        // Null or empty input gives "" instead of a digest.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(value.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF gives 0 to 255 and a single digit is zero-padded, so 0x0A
                // becomes "0a" and the 16-byte digest always yields 32 characters.
                String temp = Integer.toHexString(b & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                sb.append(temp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isSdCardMounted() {
        String state = android.os.Environment.getExternalStorageState();
        return android.os.Environment.MEDIA_MOUNTED.equalsIgnoreCase(state);
    }

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        String appName;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The app label is resolved from its resource id in this package's ApplicationInfo.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
            Logger.debug(logTag, "app name = " + appName);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionCode;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The int version code becomes its decimal string, e.g. 12 gives "12".
            versionCode = String.format("%s", packageInfo.versionCode);
            Logger.debug(logTag, "version code = " + versionCode);
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            Logger.debug(logTag, "version name = " + versionName);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getRomVersionName() {
        // Build.ID, the same value getRomVersionCode returns.
        String romVersionName = Build.ID;
        Logger.debug(logTag, "rom version name = " + romVersionName);
        return romVersionName;
    }

    public static String getRomVersionCode() {
        // Also Build.ID.
        String romVersionCode = Build.ID;
        Logger.debug(logTag, "rom version code = " + romVersionCode);
        return romVersionCode;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        Logger.debug(logTag, "brand = " + brand);
        return brand;
    }

    //制造商
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        Logger.debug(logTag, "bos factory = " + manufacturer);
        return manufacturer;
    }

    //型号
    public static String getModel() {
        String model = Build.MODEL;
        Logger.debug(logTag, "model = " + model);
        return model;
    }

    //CPU指令集
    public static String getCpuAbi() {
        String cpuabi = Build.CPU_ABI;
        Logger.debug(logTag, "CPUSerial = " + cpuabi);
        return cpuabi;
    }

    //硬件名称
    public static String getHardwareName() {
        String hardware = Build.HARDWARE;
        Logger.debug(logTag, "SN = " + hardware);
        return hardware;
    }

    //OS版本
    public static String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        Logger.debug(logTag, "OS version = " + osVersion);
        return osVersion;
    }

    //OS版本号
    public static int getOsCode() {
        int osCode = Build.VERSION.SDK_INT;
        Logger.debug(logTag, "OSCode = " + osCode);
        return osCode;
    }

    public static String getPlaceholder() {
        // Always the empty string.
        return "";
    }

    //externalIp
    public static String getNetIp() {
        // Non-blocking: the cached IP is returned once a fetch has stored it.
        if (!TextUtils.isEmpty(netIp)) {
            Logger.debug(logTag, "netIp = " + netIp);
            return netIp;
        }
        // Testing and setting the flag under the class lock makes only one caller start a thread;
        // other callers return "" while the fetch runs.
        synchronized (DeviceInfo2.class) {
            if (netIpLoading) {
                return "";
            }
            netIpLoading = true;
        }
        new Thread(DeviceInfo2::fetchNetIpTask).start();
        // The first call always returns "" even when the fetch later succeeds; only later calls
        // see the IP.
        return "";
    }

    private static void fetchNetIpTask() {
        netIpLoading = true;
        fetchNetIp();
    }

    //MAC
    public static String getMacAddress(Context context) {
        String mac = "";

        StringBuilder builder = new StringBuilder();
        try {
            byte[] macBytes = null;
            // From M, finds the interface that owns the address from getIpAddress and reads its
            // hardware address; no such interface makes the call below throw, which is caught and
            // gives "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkInterface networkInterface = NetworkInterface.getByInetAddress(InetAddress.getByName(getIpAddress(context)));
                macBytes = networkInterface.getHardwareAddress();
            } else {
                WifiManager wifiManager =
                        (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    String[] parts = info.getMacAddress().split(":");
                    macBytes = new byte[parts.length];
                    for (int i = 0; i < parts.length; i++) {
                        // Each colon-separated part is parsed as hex, so "ab" gives 171, stored as
                        // byte -85 and printed back as "AB".
                        macBytes[i] = (byte) Integer.parseInt(parts[i], 16);
                    }
                }
            }
            if (macBytes == null) {
                return "";
            }

            for (byte b : macBytes) {
                builder.append(String.format("%02X:", b));
            }

            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mac = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug(logTag, "mac address = " + mac);
        return mac;
    }

    public static String getIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Picks the source by active network type; no connected network, or another type, gives
        // null.
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo != null && activeInfo.isConnected()) {
            if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile, the first non-loopback IPv4 address of any interface, in
                    // enumeration order.
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr
                                    .nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);
                assert wifiManager != null;
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                // WifiInfo supplies the address as an int, decoded by intToIp.
                return intToIp(ipAddress);
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                //判断以太网接口
                return getLocalIpv4();
            }
        }

        return null;
    }


    /**
     * 将得到的int类型的IP转换为String类型
     *
     * @param ip ip
     * @return String
     */
    private static String intToIp(int ip) {
        // The lowest byte becomes the first octet: 0x0101A8C0 gives 192.168.1.1. The final mask
        // undoes sign extension from the shift.
        return (ip & 0xFF)
                + "."
                + ((ip >> 8) & 0xFF)
                + "."
                + ((ip >> 16) & 0xFF)
                + "."
                + (ip >> 24 & 0xFF);
    }

    private static String getLocalIpv4() {
        String ip = "0.0.0.0";
        try {
            for (Enumeration<NetworkInterface> entries = NetworkInterface.getNetworkInterfaces(); entries.hasMoreElements(); ) {
                NetworkInterface intf = entries.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
        }

        return ip;
    }


    /**
     * Blocking HTTP GET run only on the thread started by getNetIp; the IP is stored only when
     * non-empty.
     */
    private static void fetchNetIp() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            conn = (HttpURLConnection) url.openConnection();
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuilder response = new StringBuilder();
                String readLine;
                while ((readLine = bufferedReader.readLine()) != null) {
                    response.append(readLine + "\n");
                }
                inputStream.close();

                int startIndex = response.indexOf("{");
                int endIndex = response.indexOf("}");
                // 响应中没有 JSON 对象时不解析
                String city = startIndex >= 0 && endIndex > startIndex ? response.substring(startIndex, endIndex + 1) : null;
                String ip = "";
                if (city != null) {
                    try {
                        JSONObject object = new JSONObject(city);
                        // optString gives "" when "cip" is missing, which leaves netIp unchanged.
                        ip = object.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(ip)) {
                    netIp = ip;
                    Logger.debug(logTag, "netIp = " + netIp);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Cleared on every outcome, so a failed or non-200 fetch lets the next getNetIp call
            // start another one.
            netIpLoading = false;
        }
    }

    public static String getBluetoothMac() {
        String ret = "";
        try {
            // With no adapter, the message set in ret is what gets returned, because the
            // reflective call that follows throws and is caught.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) {
                ret = "设备不支持蓝牙";
            }
            // Reads the adapter's private mService field by reflection and calls its getAddress
            // method.
            Field field = defaultAdapter.getClass().getDeclaredField("mService");
            field.setAccessible(true);
            Object object = field.get(defaultAdapter);
            if (object == null) {
                return "未知";
            }
            Method method = object.getClass().getMethod("getAddress");
            Object mServiceRet = method.invoke(object);
            // A String result is the address; otherwise ret is a fixed message. If the field or
            // method lookup fails, ret stays "".
            if (mServiceRet instanceof String) {
                ret = (String) mServiceRet;
            } else {
                ret = "未开启蓝牙 ";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("devlog", "bluetooth mac = " + ret);
        return ret;
    }
}
