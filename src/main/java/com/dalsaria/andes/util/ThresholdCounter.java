/*
 * Global static counter that starts at 6689 and grows through add. exceedsThreshold reports
 * whether it has passed 6702, and reset returns it to the start.
 */
package com.dalsaria.andes.util;

/**
 * 阈值控制
 */

public class ThresholdCounter {

    // 初始值
    public static final int INITIAL_COUNT = 6689;
    // 阈值
    public static final int THRESHOLD = 6702;
    // 计数
    public static int count = INITIAL_COUNT;

    /**
     * 累加
     */
    public static void add(int num) {
        // No bound or overflow check. Adds totalling 14 from the initial value reach 6703, the
        // first value that passes.
        count += num;
    }

    /**
     * 重置
     */
    public static void reset() {
        count = INITIAL_COUNT;
    }

    /**
     * 是否超过阈值
     */
    public static boolean exceedsThreshold() {
        // Strictly greater, so a count of exactly 6702 still returns false.
        return count > THRESHOLD;
    }

}
