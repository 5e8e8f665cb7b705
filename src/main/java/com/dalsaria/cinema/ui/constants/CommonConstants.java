/*
 * Plain constants with no logic: string keys and tags, and two float scales where SCALE_FOCUS
 * (0.80) exceeds SCALE_NORMAL (0.5).
 */
package com.dalsaria.cinema.ui.constants;

/**
 * 程序常量
 */
public class CommonConstants {

    public static final String KEY_USERINFO_JSON = "userinfo_json";
    public static final float SCALE_FOCUS = 0.80f;
    public static final float SCALE_NORMAL = 0.5f;
    public static final String ACTION_USER_REFRESH = "com.dalsaria.leard.leradlauncher.user.refresh";

    /**
     * 赠送
     */
    public static final String SEND = "send";
    /**
     * 使用
     */
    public static final String USE = "use";

}
