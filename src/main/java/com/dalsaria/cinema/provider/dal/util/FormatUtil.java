/*
 * Null-safe equality and emptiness checks, plus display formatting for counts and discounts.
 * Counts of 10000 or more are shown in units of 万 (10^4) or 亿 (10^8). formatCount returns one
 * string, while formatCountParts returns the number and the unit separately.
 */
package com.dalsaria.cinema.provider.dal.util;

import com.dalsaria.cinema.provider.support.usage.XPair;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class FormatUtil {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isBlank(CharSequence cs) {
        // Whitespace-only text counts as blank, because trim removes characters up to U+0020.
        return cs == null || cs.toString().trim().length() == 0;
    }

    /**
     * 数量格式化数量
     */
    public static String formatCount(int count) {
        //不大于9999
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Integer division drops the remainder before formatting, so 12345 / 10000 = 1. The 万+
        // suffix marks that a remainder was dropped: 12345 gives 1万+, while 20000 gives 2万.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        nf.setRoundingMode(RoundingMode.UP);
        //小于一亿
        if (count < 100000000) {
            //万
            if (count % 10000 == 0) {
                // Grouping separators are stripped because the quotient can reach 9999, which some
                // locales print as 9,999.
                return nf.format(count / 10000).replace(",", "") + "万";
            } else {
                return nf.format(count / 10000).replace(",", "") + "万+";
            }
        } else {
            //亿
            return nf.format(count / 100000000).replace(",", "") + "亿";
        }
    }

    /**
     * 数量格式化数量
     */
    public static XPair<String, String> formatCountParts(int count) {
        //不大于9999
        if (count < 10000) {
            // Small or negative counts come back with an empty unit.
            return new XPair<String, String>(String.valueOf(count), "");
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(0);
        nf.setRoundingMode(RoundingMode.UP);
        //小于一亿
        if (count < 100000000) {
            //万
            if (count % 10000 == 0) {
                return new XPair<>(nf.format(count / 10000).replace(",", ""), "万");
            } else {
                return new XPair<>(nf.format(count / 10000).replace(",", ""), "万+");
            }
        } else {
            //亿
            return new XPair<>(nf.format(count / 100000000).replace(",", ""), "亿");
        }
    }

    public static String formatDiscount(Float nowPrice, Float oldPrice) {
        if (nowPrice == null || oldPrice == null || nowPrice == 0 || oldPrice == 0) {
            return "";
        }
        if (nowPrice >= oldPrice) {
            return "";
        }
        // Gives the price in tenths of the original, so 80 against 100 gives 8.00折. Equal or
        // higher prices, and zero or null inputs, return an empty string.
        float discount = nowPrice * 10 / oldPrice;
        return String.format("%.2f折", (double) discount);
    }
}
