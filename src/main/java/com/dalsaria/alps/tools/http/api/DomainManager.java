/*
 * Picks the base URL for API calls from a test, a main and a backup host, and moves between main
 * and backup as failures are reported. Each base URL is fixed once, when the class loads, from the
 * Alps config if one exists and otherwise from a built-in default. resolveBaseUrl reads test mode
 * and the shared useBackupDomain flag, stores the chosen host in currentDomain, and returns host,
 * port 80 and "/v109/". buildUrl puts that prefix in front of relative paths. recordFailure is the
 * only method that flips useBackupDomain.
 */
package com.dalsaria.alps.tools.http.api;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.util.Logger;

/**
 * 域名管理器
 */
public class DomainManager {

    /**
     * Evaluated once at class initialisation, so config changes made after the class has loaded
     * never reach this value.
     */
    private static final String mainBaseUrl = Alps.getInstance().getConfig() == null ? "http://api-main.example" : "http://" + Alps.getInstance().getConfig().getMainHost();
    public static final String mainHost = "api-main.example";
    private static final String backupBaseUrl = Alps.getInstance().getConfig() == null ? "http://api-backup.example" : "http://" + Alps.getInstance().getConfig().getBackupHost();
    public static final String backupHost = "api-backup.example";

    private static final String testBaseUrl = Alps.getInstance().getConfig() == null ? "http://api-test.example" : "http://" + Alps.getInstance().getConfig().getTestHost();
    private static final String testDefaultUrl = "http://api-test.example";
    public static final String testHost = "api-test.example";

    private static final int port = 80;
    private static final int defaultPort = 80;

    /**
     * Number of failures recorded while on the main domain. It is cleared only when leaving backup
     * or through setFailureCount.
     */
    private static int failureCount = 0;

    private static boolean useBackupDomain = false;
    // 用来记录当前使用的域名
    private static String currentDomain;

    private DomainManager() {
        // 工具包
    }

    /**
     * 选择使用哪个域名
     */
    public static String resolveBaseUrl() {
        // Test mode comes before the failover flag, so failures never move a test build to the
        // backup host.
        if (Alps.getInstance().getConfig().isTestMode()) {
            currentDomain = testBaseUrl;
            return testBaseUrl + ":" + port + ApiPaths.basePathV109;
        }

        if (useBackupDomain) {
            currentDomain = backupBaseUrl;
            return backupBaseUrl + ":" + port + ApiPaths.basePathV109;
        } else {
            currentDomain = mainBaseUrl;
            return mainBaseUrl + ":" + port + ApiPaths.basePathV109;
        }
    }


    /**
     * 构建完整的URL
     */
    public static String buildUrl(String url) {

        String baseUrl = resolveBaseUrl();

        if (!url.contains(baseUrl)) {
            url = baseUrl + url;
        }

        if (Logger.isDebug) {
            Logger.log("yl", "WebApiConstants: formatHttpWebApi " + url);
        }
        return url;
    }


    /**
     * 以下为与容灾及容灾轮询相关的方法
     */


    /**
     * 响应失败记录
     */
    public static void recordFailure() {
        // While on backup, a single failure sends traffic back to main and clears the count, so
        // five more failures are needed before backup is used again.
        if (useBackupDomain) {
            useBackupDomain = false;
            failureCount = 0;
        } else {
            failureCount++;
            // The count is 1 through 4 on the first four calls, and the fifth call switches to
            // backup. The count stays at 5 until the switch back resets it.
            if (failureCount >= 5) {
                useBackupDomain = true;
            }
        }
    }

    /**
     * 获取当前域名
     */
    public static String getCurrentDomain() {
        // Holds null until resolveBaseUrl has run once. It holds only scheme and host, with no
        // port or path.
        if (Logger.isDebug) {
            Logger.log("yl", "WebApiConstants: currentDomain: " + currentDomain);
        }
        return currentDomain;
    }

    /**
     * 设置域名失败次数
     */
    public static void setFailureCount(int failureCount) {
        // Setting 4 makes the next recordFailure on main switch to backup, and setting 0 restarts
        // the count.
        DomainManager.failureCount = failureCount;
    }
}
