package com.dalsaria.cinema.ui.anim;

/**
 * 常用的动画持续时间
 */

public class AnimationDurations {

    /**
     * 常用的动画时间 300毫秒
     */
    public static final int DURATION_NORMAL = 300;

    /**
     * 快速出现的短动画时间 300毫秒
     */
    public static final int DURATION_FAST = 300;

    /**
     * 慢速出现的长动画时间 900毫秒
     */
    public static final int DURATION_SLOW = 900;

}
