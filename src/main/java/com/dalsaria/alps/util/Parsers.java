/*
 * Converts between strings and other types without throwing. The number parsers return a
 * caller-supplied default, or null, on any failure, and toJson maps a null or empty map to the
 * marker "unknown".
 */
package com.dalsaria.alps.util;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据类型转换工具类
 */
public class Parsers {
    private Parsers(){}

    public static String toJson(HashMap<String, String> map){
        if(null == map) return "unknown";

        JsonObject jsonObject = new JsonObject();
        for(Map.Entry<String, String> entry: map.entrySet()){
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        // An empty map produces "{}", which is replaced by "unknown", the same result as a null
        // map.
        return jsonObject.toString().equals("{}") ? "unknown" : jsonObject.toString();
    }

    public static Integer parseInteger(String text){
        Integer result = null;
        try {
            // Any failure, including null text or a value beyond int range, returns null.
            result = Integer.parseInt(text);
        }catch (Exception e){}
        return result;
    }

    /**
     * 字符串转换为数字
     * @param text 要转的串
     * @param defaultVal 解析失败时的默认值
     */
    public static int parseIntOrDefault(String text, int defaultVal){
        int result = defaultVal;
        try {
            // parseInt does not trim, so " 7" with a default of 5 returns 5, as does "3000000000",
            // which overflows int.
            result = Integer.parseInt(text);
        }catch (Exception e){}
        return result;
    }

    /**
     * 字符串转换为数字
     * @param text 要转的串
     * @param defaultVal 解析失败时的默认值
     */
    public static float parseFloatOrDefault(String text, float defaultVal){
        float result = defaultVal;
        try {
            // Unlike the integer parsers, Float.parseFloat ignores surrounding whitespace, so "
            // 1.5" parses to 1.5.
            result = Float.parseFloat(text);
        }catch (Exception e){}
        return result;
    }

    /**
     * 字符串转换为数字
     * @param text 要转的串
     * @param defaultVal 解析失败时的默认值
     */
    public static long parseLongOrDefault(String text, long defaultVal){
        long result = defaultVal;
        try {
            // Accepts values beyond int range, such as "3000000000", which parseIntOrDefault
            // rejects.
            result = Long.parseLong(text);
        }catch (Exception e){}
        return result;
    }
}
