/*
 * Converts timestamps and durations to display strings and parses strings back to times. Most date
 * formatters take Unix seconds and multiply by 1000 before building a Date. Some pin the zone to
 * GMT+8 while others use the device default zone, so the same timestamp can print differently
 * across them. Duration formatters take seconds or milliseconds depending on the method. Each call
 * builds its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.dalsaria.cinema.util;

import android.text.TextUtils;

import com.dalsaria.xlog.Logger;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = 3600;

    /**
     * 格式化日期月 天 时 分
     *
     * @param time 秒
     * @return 格式化后的日期
     */
    public static String formatMonthDayTime(long time) {
        // Seconds become milliseconds; the formatter uses the device's default zone and locale,
        // not a fixed offset.
        Date dat = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm");
        return format.format(dat);
    }

    /**
     * 格式化分秒
     *
     * @param time 秒
     * @return 格式化后的 分秒
     */
    public static String formatMinutesSeconds(String time) {
        try {
            int rate = Integer.parseInt(time);
            // Hours are dropped because minutes wrap at 60: "3725" (1 h 2 min 5 s) prints "02:05".
            // Null or non-numeric input gives "".
            return String.format(Locale.US, "%02d:%02d", rate / 60 % 60, rate % 60);
        } catch (Throwable e) {
            return "";
        }

    }

    public static String formatDurationMillis(long time) {
        // Takes off whole days, then hours, minutes and seconds, subtracting each from the
        // remainder; days are never printed, so 90,000,000 ms (1 day 1 h) prints "01:00:00".
        long day = time / (24 * 60 * 60 * 1000);
        time -= day * (24 * 60 * 60 * 1000);
        long hour = time / (60 * 60 * 1000);
        time -= hour * (60 * 60 * 1000);
        long minute = time / (60 * 1000);
        time -= minute * (60 * 1000);
        long second = time / 1000;
        // The hour part appears only when non-zero: 65,000 ms gives "01:05", while 3,725,000 ms
        // gives "01:02:05".
        String strHour = hour > 0 && hour < 10 ? "0" + hour : hour >= 10 ? "" + hour : "";
        String strMinute = minute < 10 ? "0" + minute : minute + "";
        String strSecond = second < 10 ? "0" + second : second + "";
        return (TextUtils.isEmpty(strHour) ? "" : strHour+":") + strMinute + ":" + strSecond;
    }

    public static String formatElapsedMillis(long time) {
        // Unlike formatDurationMillis, hours never wrap into days and are always shown: 90,000,000
        // ms gives "25:00:00".
        long second = time / 1000;
        long minute = second / 60;
        long hour = minute / 60;
        minute = minute % 60;
        second = second % 60;
        Logger.debug("TimeUtil", "time:" + time);
        DecimalFormat decimalFormat = new DecimalFormat();
        // Pattern "00" pads to at least two digits; larger values such as 125 hours print in full.
        decimalFormat.applyPattern("00");
        return decimalFormat.format(hour) + ":" + decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }

    /**
     * 格式化秒数为 00:00
     *
     * @param s 秒
     * @return 格式化后的分钟秒数
     */
    public static String formatSecondsAsMinutes(int s) {
        String result;
        // Minutes are not wrapped into hours, so 3,725 s yields "62:05".
        int minutes = s / SECONDS_PER_MINUTE;
        int seconds = s % SECONDS_PER_MINUTE;
        if (minutes < 10) {
            // Minutes below 10 and seconds below 10 get a leading zero: 5 gives "00:05", 65 gives
            // "01:05", 600 gives "10:00".
            if (minutes == 0 && seconds < 10) {
                result = "00:0" + seconds;
            } else if (seconds < 10) {
                result = "0" + minutes + ":0" + seconds;
            } else {
                result = "0" + minutes + ":" + seconds;
            }
        } else {
            if (seconds < 10) {
                if (seconds == 0) {
                    result = minutes + ":00";
                } else {
                    result = minutes + ":0" + seconds;
                }
            } else {
                result = minutes + ":" + seconds;
            }
        }
        return result;
    }

    /**
     * 格式化日期
     *
     * @param time 时间戳，秒
     * @return 格式化后的日期
     */
    public static String formatDate(long time) {
        Date dat = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(dat);
    }

    /**
     * 格式化日期
     *
     * @param time 时间戳，秒
     * @return 格式化后的日期
     */
    public static String formatDateTime(long time) {
        Date dat = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixed GMT+8 offset, so the output does not follow the device's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return format.format(dat);
    }

    /**
     * 格式化日期时间
     *
     * @param time 时间戳，秒
     * @return 时分
     */
    public static String formatHourMinute(long time) {
        Date dat = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return format.format(dat);
    }

    /**
     * 格式化日期时间
     *
     * @param time 时间戳，秒
     * @return 月 天 时 分
     */
    public static String formatMonthDayHourMinute(long time) {
        Date dat = new Date(time * 1000);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return format.format(dat);
    }

    /**
     * 格式化日期年
     *
     * @param time 时间戳，秒
     * @return yyyy
     */
    public static String formatYear(long time) {
        Date dat = new Date(time * 1000);
        // Device default zone, so near midnight the year or day can differ from the GMT+8
        // formatters.
        return new SimpleDateFormat("yyyy").format(dat);
    }

    /**
     * 格式化日期天
     *
     * @param time 时间戳，秒
     * @return dd
     */
    public static String formatDayOfMonth(long time) {
        Date dat = new Date(time * 1000);
        return new SimpleDateFormat("dd").format(dat);
    }

    public static String formatSecondsHms(int s) {
        int hour, min, sec;

        StringBuilder sb = new StringBuilder();

        // s == 60 matches neither of the first two conditions and falls to the hour branch, which
        // still yields "00:01:00".
        if (s < SECONDS_PER_MINUTE) {
            hour = 0;
            min = 0;
            sec = s;
        } else if (s > SECONDS_PER_MINUTE && s < SECONDS_PER_HOUR) {
            hour = 0;
            min = s / SECONDS_PER_MINUTE;
            sec = s % SECONDS_PER_MINUTE;
        } else {
            hour = s / SECONDS_PER_HOUR;
            min = (s % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE;
            sec = (s % SECONDS_PER_HOUR) % SECONDS_PER_MINUTE;
        }

        sb.delete(0, sb.length());
        // Each field below 10 is zero-padded; hours of 100 or more print in full. For example,
        // 3,725 s gives "01:02:05".
        sb.append((hour < 10) ? ("0" + hour) : hour);
        sb.append(":");
        sb.append((min < 10) ? ("0" + min) : min);
        sb.append(":");
        sb.append((sec < 10) ? ("0" + sec) : sec);

        return sb.toString();
    }

    /***
     * 获取前后num天的日期
     *
     * @param date       当前日期
     * @param num        前后num天 负数往前
     * @param dateFormat 日期格式,默认yyyy-MM-dd
     */
    public static String formatDateOffsetDays(Date date, int num, String dateFormat) {
        String format = dateFormat;
        // A null or empty pattern falls back to yyyy-MM-dd.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        Date offsetDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar is lenient by default, so a day number out of range rolls into the next or
        // previous month: Jan 30 plus 5 becomes Feb 4.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + num);
        try {
            // Formatting and then reparsing truncates the date to the pattern's precision; a parse
            // failure is only printed.
            offsetDate = formatter.parse(formatter.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatter.format(offsetDate);
    }

    public static String parseDateToEpochSeconds(String seatTime, String dateFormat) {
        String time = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            // Parsed in the device's default zone; any failure, including a null or bad pattern,
            // leaves the result "".
            Date parse = simpleDateFormat.parse(seatTime);
            long timeInMillis = parse.getTime();
            time = String.valueOf(timeInMillis / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long parseChineseDateTime(String time) throws ParseException {
        // The literal CJK characters must appear exactly in the input. The time is read as GMT+8
        // and returned in milliseconds, not seconds, and a ParseException goes to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINESE);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return simpleDateFormat.parse(time).getTime();
    }

    public static String formatMinutesDuration(int minute){
        // Zero parts are left out: 125 gives "2h5分钟", 60 gives "1h", and 0 gives "".
        return new StringBuilder()
                .append(minute / 60 > 0 ? minute / 60 + "h" : "")
                .append(minute % 60 > 0 ? minute % 60 + "分钟" : "")
                .toString();
    }

    public static String formatHoursMinutesChinese(int second){
        // Seconds are dropped, and a zero part becomes "00" plus its unit: 3,725 s gives "1时2分",
        // 3,600 s gives "1时00分", 30 s gives "00时0分".
        return new StringBuilder()
                .append(second / 3600 > 0 ? second / 3600 + "时" : "00时")
                .append(second % 3600 > 0 ? second % 3600 / 60 + "分" : "00分")
                .toString();
    }

    /**
     * One play of a film: its id and the start time in milliseconds, e.g. "12_1700000000000".
     */
    public static String buildPlayId(int videoId) {
        return videoId + "_" + System.currentTimeMillis();
    }

    /**
     * Eighteen zeros, so output has at least 18 digits: formatZeroPadded(42) gives
     * "000000000000000042".
     */
    private static final String PAGE_NUMBER = "000000000000000000";

    public static String formatZeroPadded(int numberOfPages) {
        DecimalFormat df = new DecimalFormat(PAGE_NUMBER);
        return df.format(numberOfPages);
    }
}
