/*
 * Collects one snapshot of device health and reports it under device_status. CPU temperature and
 * memory are parsed from shell output, storage comes from StatFs on external storage and the data
 * directory, and uptime comes from the system clock. Each value goes into a DeviceStatusInfo and
 * is then copied into the map sent through Alps.report. Cumulative run time lives in preferences:
 * when an earlier timestamp exists, the wall-clock gap since then is added to the stored sum and
 * both values are saved, so the total grows across runs. The fields keep the values of the latest
 * run.
 */
package com.dalsaria.alps.monitor.device;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.storage.StorageConstants;
import com.dalsaria.alps.tools.http.entity.DeviceStatusInfo;
import com.dalsaria.alps.util.Logger;
import com.dalsaria.alps.util.ShellUtils;
import com.dalsaria.alps.util.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * task one by one
 */
public class DeviceStatusTask implements Runnable {
    private long[] startStats;
    private long[] endStats;
    private DeviceStatusInfo entity = new DeviceStatusInfo();

    @Override
    public void run() {
        collect();
    }

    /**
     * 收集设备数据
     */
    private void collect() {
        /*---- 设备 CPU 温度 ----*/
        String temperatureCString = null;
        // Takes the text after the first colon on the first line containing CPU_0_temp, without
        // trimming it. If no such line exists, the temperature stays null.
        String[] tempArray = ShellUtils.execCommand(MonitorCommands.ProcCommands.cpuTemperatureCmd, false).output.split("\n");
        for (String line : tempArray) {
            if (line.contains("CPU_0_temp")) {
                temperatureCString = line.split(":")[1];
                break;
            }
        }
        entity.setCpuTemperature(temperatureCString);

        /*---- 设备 内存 ----*/
        String memTotalString = null;
        String memAvailableString = null;
        String[] memArray = ShellUtils.execCommand(MonitorCommands.ProcCommands.memInfoCmd, false).output.split("\n");
        for (String line : memArray) {
            // A meminfo line looks like MemTotal: 2048000 kB; the unit is removed and spaces
            // trimmed, leaving 2048000.
            if (line.contains("MemTotal")) {
                memTotalString = line.split(":")[1].replace("kB", DeviceConfig.EMPTY).trim();
            } else if (line.contains("MemAvailable")) {
                memAvailableString = line.split(":")[1].replace("kB", DeviceConfig.EMPTY).trim();
            }
            // Scanning stops as soon as both the total and the available value have been found.
            if (!StringUtils.isEmpty(memTotalString) && !StringUtils.isEmpty(memAvailableString)) {
                break;
            }
        }
        // A missing value becomes an empty string, which parseInt rejects, so the used-memory
        // setter below is skipped through the catch.
        if (TextUtils.isEmpty(memTotalString)) {
            memTotalString = DeviceConfig.EMPTY;
        }

        if (TextUtils.isEmpty(memAvailableString)) {
            memAvailableString = DeviceConfig.EMPTY;
        }
        try {
            // Used memory in kB is total minus available, e.g. 2048000 - 512000 = 1536000.
            entity.setCacheUsed(String.valueOf(Integer.parseInt(memTotalString) - Integer.parseInt(memAvailableString)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        entity.setCacheTotal(memTotalString);
        // Fraction of memory in use, e.g. 1536000 / 2048000 = 0.75, which formatPercent turns into
        // 0.7500.
        float cacheCapacity = (float) (Integer.parseInt(memTotalString) - Integer.parseInt(memAvailableString)) / Integer.parseInt(memTotalString);
        entity.setCacheUsedPercent(formatPercent(cacheCapacity));

        /*---- 设备 空间占比 ----*/
        startStats = getExternalStorageStats();
        endStats = getDataStats();
        long totalValue;
        long usedValue;
        // When both volumes report the same total, only the external figures are used. Otherwise
        // the totals are added and both free amounts subtracted, e.g. totals of 8 and 24 GB with 2
        // and 6 GB free give 32 GB total and 24 GB used.
        if (startStats[0] == endStats[0]) {
            totalValue = startStats[0];
            usedValue = startStats[0] - startStats[1];
        } else {
            totalValue = startStats[0] + endStats[0];
            usedValue = (startStats[0] + endStats[0]) - startStats[1] - endStats[1];
        }
        // Dividing bytes by 1024 twice gives whole megabytes, rounded down.
        entity.setDeviceSpaceTotal(DeviceConfig.EMPTY + totalValue / 1024 / 1024);                 //MB
        entity.setDeviceSpaceUsed(DeviceConfig.EMPTY + usedValue / 1024 / 1024);
        // The percentage is computed from the rounded megabyte values, not from the byte counts.
        float spaceCapacity = (float) Integer.parseInt(DeviceConfig.EMPTY + usedValue / 1024 / 1024) / Integer.parseInt(DeviceConfig.EMPTY + totalValue / 1024 / 1024);
        entity.setSpaceUsedPercent(formatPercent(spaceCapacity));

        /*--- 数据发送  -----*/
        HashMap<String, String> hashMap = new HashMap<>(16);
        // 类型 标记
        hashMap.put("model", "device_status");
        hashMap.put("function", "device_info");
        // CPU T
        hashMap.put("cpu_temp", entity.getCpuTemperature());
        // Cache T
        hashMap.put("cache_total", entity.getCacheTotal());
        hashMap.put("cache_used", entity.getCacheUsed());
        hashMap.put("cache_used_percent", entity.getCacheUsedPercent());
        // Space T
        hashMap.put("space_total", entity.getDeviceSpaceTotal());
        hashMap.put("space_used", entity.getDeviceSpaceUsed());
        hashMap.put("space_used_percent", entity.getSpaceUsedPercent());
        // Sys Running T
        long uptimeMillis = SystemClock.elapsedRealtime();
        // A value of -1 means no timestamp has been stored, and in that case this block is skipped
        // and nothing is saved.
        long oldLogTime = Alps.getInstance().getPreferences().getLong(StorageConstants.SpKeys.recordTimestampKey, (long) -1);
        if (-1 != oldLogTime) {
            long oldSumTime = getRunTimeSum();
            long currentSaveTime = System.currentTimeMillis();
            long spanValue = currentSaveTime - oldLogTime;
            // Only a positive gap within a fixed upper bound is added and reported. Otherwise the
            // old sum is saved unchanged together with the new timestamp.
            if (spanValue > 0 && spanValue <= 1471228928) {
                // E.g. a stored sum of 60000 ms plus a 30000 ms gap gives 90000 ms, which is
                // reported as 90 seconds.
                oldSumTime += currentSaveTime - oldLogTime;
                hashMap.put("system_time_sum", String.valueOf(oldSumTime / 1000));
                Logger.debug(DeviceConfig.EMPTY, getClass().getName() + "-----------\n" +
                        "system_time_sum_value: " + hashMap.get("system_time_sum"));
            }
            saveRunTime(oldSumTime, currentSaveTime);
        }
        // Time since boot in seconds; elapsedRealtime includes time spent in deep sleep.
        hashMap.put("system_run_time", String.valueOf(uptimeMillis / 1000));
        Logger.debug(DeviceConfig.EMPTY, getClass().getName() +
                "-----------\n" + "system_time_sum_value: system_run_time:  " + hashMap.get("system_run_time"));

        // 发送数据
        Alps.getInstance().report(hashMap, "device_status");
    }

    /**
     * Stored cumulative run time in milliseconds, or 0 if none has been saved.
     */
    private long getRunTimeSum() {
        return Alps.getInstance().getPreferences().getLong(StorageConstants.SpKeys.runTimeSumKey, 0L);
    }

    private void saveRunTime(long sum, long logTime) {
        Alps.getInstance().getPreferences().putLong(StorageConstants.SpKeys.runTimeSumKey, sum)
                .apply();

        Alps.getInstance().getPreferences().putLong(StorageConstants.SpKeys.recordTimestampKey, logTime)
                .apply();
    }

    /**
     * Returns the total and available bytes of the external storage directory, each computed as a
     * block count times the block size. Any failure leaves both values at 0.
     */
    public static long[] getExternalStorageStats() {
        //返回一个 long类型的数组，两个元素：存储空间总大小，可用空间大小
        //数据块数量*数据块大小 得到空间大小
        long[] info = {0, 0};
        try {
            String sDcString = Environment.getExternalStorageDirectory().getPath();
            File pathFile = new File(sDcString);
            StatFs statfs = new StatFs(pathFile.getPath());

            //获取单个数据块的大小
            long nBlockSize = statfs.getBlockSize();
            //获取所有数据块数
            long nBlockCount = statfs.getBlockCount();

            //空闲的数据块的数量
            long nAvailBlock = statfs.getAvailableBlocks();
            //存储空间总大小
            info[0] = nBlockCount * nBlockSize;
            //可用的存储空间
            info[1] = nAvailBlock * nBlockSize;
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * Same computation for the data directory, and it also returns {0, 0} on failure.
     */
    public static long[] getDataStats() {
        long[] info = {0, 0};
        try {
            //实现原理一样
            File pathFile = Environment.getDataDirectory();
            StatFs statFs = new StatFs(pathFile.getPath());
            //获取一个数据块的大小
            long nBlockSize = statFs.getBlockSize();
            //获取所有的数据块数
            long nBlockCount = statFs.getBlockCount();
            //获取空闲的数据块数
            long nAvailBlock = statFs.getAvailableBlocks();
            info[0] = nBlockSize * nBlockCount;
            info[1] = nBlockSize * nAvailBlock;
        } catch (Exception e) {
        }
        return info;
    }

    /**
     * Formats to four decimals, e.g. 0.123456 becomes 0.1235.
     */
    public String formatPercent(float capacity) {
        if (StringUtils.isEmpty(String.valueOf(capacity))) {
            return "0.0000";
        }
        return new DecimalFormat("0.0000").format(capacity);
    }
}
