package com.dalsaria.cinema.provider.bll.application.device;

/**
 * Times of the current launch in milliseconds: MainActivity stores how long the start took, and the
 * first report that sends it resets the value to 0.
 */
public class AppLaunchConfig {
    public static long startTime;
    public static long endTime;
}
