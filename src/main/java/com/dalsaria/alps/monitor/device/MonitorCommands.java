/*
 * Shell commands whose output DeviceStatusTask parses: one reads a CPU temperature file, the other
 * reads meminfo.
 */
package com.dalsaria.alps.monitor.device;

/**
 * device's reader cmd
 */
public class MonitorCommands {

    public static final class ProcCommands {

        public static final String cpuTemperatureCmd = "cat /proc/mstar_dvfs/temperature";

        public static final String memInfoCmd = "cat /proc/meminfo";
    }
}
