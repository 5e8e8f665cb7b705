/*
 * Decides whether a child's viewing should be cut off, using values stored through SpUtil: a
 * per-session watch length and a daily forbidden window. Both are read again on every call, so new
 * settings apply at once. A stored value of 0 switches each check off.
 */
package com.dalsaria.cinema.ui.children;

import android.util.Log;

import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.util.TimeUtil;

public class ChildrenWatchLimit {
    private static final String TAG = "";

    // 获取单次观看时长
    public static int getSingleWatchingDuration() {
        return SpUtil.getInt(SpUtil.SpKey.KEY_CHILDREN_SINGLE_WATCHING_DURATION, 0);
    }

    /**
     * 判断影片是否已经超过设置的时长.
     *
     * @param totalTimeCounter 短片时长, 视单位而定
     * @return true: 影片超时, 涉及到单次看片时长设置
     */
    public static boolean isWatchDurationExceeded(long totalTimeCounter) {
        // A stored duration of 0 means no limit. Otherwise the duration is multiplied by 1000
        // before a strict comparison, so with 600 stored a counter of 600000 is not exceeded but
        // 600001 is.
        return getSingleWatchingDuration() == 0 ? false : totalTimeCounter > getSingleWatchingDuration() * 1000;
    }

    /**
     * 判断是否处于禁止观看时段
     *
     * @return true: 是, false: 处于允许观影时段
     */
    public static boolean isInForbiddenPeriod() {
        int forbiddenStartTime = SpUtil.getInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_START, 0);
        int forbiddenEndTime = SpUtil.getInt(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END, 0);

        Log.d(TAG, "isFrobiddenWatchingPeriod: setting = " + forbiddenStartTime + "" + forbiddenEndTime);

        // 开始和结束都等于0: 次值默认为0: 为初始化值, 表示不准备使用该功能, 直接返回false -> 不在禁止观影时段
        if (forbiddenStartTime == 0 && forbiddenEndTime == 0) {
            return false;
        }

        // 开始和结束时间相等并大于0: 则表示在禁止观影时段
        if (forbiddenStartTime == forbiddenEndTime && forbiddenStartTime > 0 && forbiddenEndTime > 0) {
            return true;
        }

        long currentTime = System.currentTimeMillis() / 1000L;

        String timeStrig = TimeUtil.formatHourMinute(currentTime);

        Log.d(TAG, "isFrobiddenWatchingPeriod: " + timeStrig);
        String[] strs = timeStrig.split(":");

        // Seconds since midnight at minute resolution, the same scale as the stored start and end:
        // 21:30 gives 21*3600 + 30*60 = 77400.
        int currentTimeInSeconds = Integer.parseInt(strs[0]) * 3600 + Integer.parseInt(strs[1]) * 60;

        // Both bounds are exclusive. With start 79200 and end 25200 the else branch applies, so
        // 82800 and 21600 are forbidden while exactly 79200 is not.
        if (forbiddenStartTime < forbiddenEndTime) {
            // 开始时间小于结束时间时,
            // 当前时间大于开始时间且小于结束时间时表示处于禁止观影时间段, 返回true
            return currentTimeInSeconds > forbiddenStartTime && currentTimeInSeconds < forbiddenEndTime;
        } else {
            // 开始时间大于结束时间时
            // 当前时间大于开始时间或者当前时间小于结束时间时表示处于禁止观影时间段, 返回true
            return currentTimeInSeconds > forbiddenStartTime || currentTimeInSeconds < forbiddenEndTime;
        }
    }
}
