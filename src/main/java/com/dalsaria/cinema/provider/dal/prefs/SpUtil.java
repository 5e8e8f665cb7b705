package com.dalsaria.cinema.provider.dal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.cinema.provider.bll.application.AppContext;

/**
 * The app's settings, kept in SharedPreferences under the names of SpKey. The "3" variants are
 * the same reads under the names some callers use.
 */
public final class SpUtil {

    public enum SpKey {
        FIRST_OPEN_PLAY,
        KEY_ACCOUNT_RE_VIP_BG,
        KEY_ACCOUNT_VIP_BG,
        KEY_AGREE_BOOLEAN,
        KEY_ALI_PAY_BG_URL,
        KEY_APP_LOGO,
        KEY_BOOT_BACKGROUND,
        KEY_BOOT_VIDEO_MD5,
        KEY_BULLET_OPEN_STATUS,
        KEY_BUY_EXPLAIN,
        KEY_CHECK_PLAY_URL,
        KEY_CHILDREN_FORBIDDEN_END,
        KEY_CHILDREN_FORBIDDEN_START,
        KEY_CHILDREN_NAME,
        KEY_CHILDREN_REST_TIMESTAMP,
        KEY_CHILDREN_SINGLE_WATCHING_DURATION,
        KEY_CONFIG_INFO_BACKNOTICE,
        KEY_CONFIG_INFO_BACKNOTICE_GAPTIME,
        KEY_GROWTH_RULES,
        KEY_HELP_CENTER,
        KEY_HI_MAX_ICON,
        KEY_IS_CLOSE_BULLET,
        KEY_LAUNCH_TIME,
        KEY_LOG_QQ_DESC,
        KEY_LOG_QR_URL,
        KEY_MEMBER_CENTER,
        KEY_MOVIE_HALL_DEFINITION,
        KEY_MOVIE_HALL_TICKET_COUNT,
        KEY_NEW_SCREEN_NEW_GUIDE_DOWN,
        KEY_NEW_SCREEN_NEW_GUIDE_DOWN_2,
        KEY_NEW_SCREEN_NEW_GUIDE_LR,
        KEY_NEW_SCREEN_NEW_GUIDE_OK,
        KEY_NEW_VIP_BG_URL,
        KEY_OFFICIAL_ICON,
        KEY_PAY_HOST,
        KEY_PERMISSION_STORAGE,
        KEY_PERMISSION_STORAGE_REJECT_TIME,
        KEY_PLAYER_VIP_BG,
        KEY_RECOMMEND_ID,
        KEY_SCREEN_NEW_GUIDE_LR,
        KEY_SCREEN_NEW_GUIDE_OK,
        KEY_SEARCH_TYPE_INFO,
        KEY_SERVICES,
        KEY_TEST_HOTEL_CHANNEL,
        KEY_TEST_MAC,
        KEY_TEST_PROXY,
        KEY_TEST_SERVER_MODE,
        KEY_TOGGLE_RECOMMEND,
        KEY_USER_LEVEL,
        KEY_USER_VIP,
        KEY_VIP_BG_URL,
        WATCH_LIST_SCENE_INDEX
    }

    private static final String FILE = "cinema_settings";
    private static final String APP_MODE = "app_mode";
    private static final int MODE_STANDARD = 0;
    private static final int MODE_CHILDREN = 1;
    private static final String PROXY_HOST = "proxy_host";
    private static final String IP_ADDRESS = "ip_address";

    private SpUtil() {
    }

    private static SharedPreferences sp() {
        return AppContext.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean contains(SpKey key) {
        return sp().contains(key.name());
    }

    public static String getString(SpKey key, String def) {
        return sp().getString(key.name(), def);
    }

    public static boolean getBoolean(SpKey key, boolean def) {
        return sp().getBoolean(key.name(), def);
    }

    public static int getInt(SpKey key, int def) {
        return sp().getInt(key.name(), def);
    }

    public static long getLong(SpKey key, long def) {
        return sp().getLong(key.name(), def);
    }

    public static void putString(SpKey key, Object value) {
        sp().edit().putString(key.name(), value == null ? null : String.valueOf(value)).apply();
    }

    public static void putBoolean(SpKey key, boolean value) {
        sp().edit().putBoolean(key.name(), value).apply();
    }

    public static void putInt(SpKey key, int value) {
        sp().edit().putInt(key.name(), value).apply();
    }

    public static void putLong(SpKey key, long value) {
        sp().edit().putLong(key.name(), value).apply();
    }

    /** Stores the value under its own type: int, long, boolean, float, else text. */
    public static void put(SpKey key, Object value) {
        if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else if (value instanceof Float) sp().edit().putFloat(key.name(), (Float) value).apply();
        else putString(key, value);
    }

    public static void remove(SpKey key) {
        sp().edit().remove(key.name()).apply();
    }

    public static boolean isChildrenMode() {
        return sp().getInt(APP_MODE, MODE_STANDARD) == MODE_CHILDREN;
    }

    public static void setChildrenMode() {
        sp().edit().putInt(APP_MODE, MODE_CHILDREN).apply();
    }

    public static void setStandardMode() {
        sp().edit().putInt(APP_MODE, MODE_STANDARD).apply();
    }

    /** The LAN cache host (port 8321) found by the scan; empty when none. */
    public static String getProxyHost() {
        return sp().getString(PROXY_HOST, "");
    }

    public static void setProxyHost(String host) {
        sp().edit().putString(PROXY_HOST, host).apply();
    }

    public static String getIpAddress() {
        return sp().getString(IP_ADDRESS, "");
    }

    public static void saveIpAddress(String ipAddress) {
        sp().edit().putString(IP_ADDRESS, ipAddress).apply();
    }
}
