package com.dalsaria.cinema.provider.support.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class PackageUtils {

    /**
     * True only when the package is installed, the archive at apkPath can be parsed, and both
     * report the same versionCode. versionName is not compared.
     */
    public static boolean isSameVersionInstalled(Context context, String packageName, String apkPath) {
        PackageInfo local = getPackageInfo(context, packageName, PackageManager.GET_ACTIVITIES);
        if (local == null) return false;
        PackageInfo apk = PackageUtils.getArchivePackageInfo(context, apkPath);
        return apk != null && apk.versionCode == local.versionCode;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // Any failure inside getPackageInfo counts as not installed.
        return getPackageInfo(context, packageName, PackageManager.GET_ACTIVITIES) != null;
    }

    public static PackageInfo getPackageInfo(Context context, String package_name, int flag) {
        // A null context or empty name returns null without asking PackageManager. Any exception,
        // including an unknown package, also returns null.
        if (context == null || TextUtils.isEmpty(package_name)) return null;
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(package_name, flag);
        } catch (Exception e) {
            return null;
        }
    }

    public static PackageInfo getArchivePackageInfo(Context context, String apkPath) {
        // Errors are swallowed, so an unreadable or non-APK path gives null.
        if (TextUtils.isEmpty(apkPath) || context == null) return null;
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception ignored) {
        }
        return packageInfo;
    }

    public static void launchApp(Context context, String packageName) {
        // Uses the launcher intent when the package has one. Otherwise it falls back to a
        // CATEGORY_HOME activity of that package. If neither exists, nothing starts and no error
        // is reported.
        if (context == null || TextUtils.isEmpty(packageName)) return;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            } else {
                startHomeActivity(context, packageName);
            }
        }
    }


    /**
     * 启动HomeActivity 核心思想：
     * 1、获取指定包名的PackageInfo
     * 2、获取包名下的HomeActivity
     * 3、启动HomeActivity，切换应用显示
     */
    private static void startHomeActivity(Context context, String packageName) {

        // Guards are repeated here rather than relying on launchApp's checks.
        if (context == null || TextUtils.isEmpty(packageName)) return;

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return;
        }
        // 获取指定包名的package info
        PackageInfo packageinfo = null;
        try {
            packageinfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 获取指定包名下的homeActivty
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, (Uri) null);
        resolveIntent.addCategory(Intent.CATEGORY_HOME);
        // Restricting to the target package keeps home activities of other apps out of the
        // results.
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = packageManager
                .queryIntentActivities(resolveIntent, 0);
        if (resolveinfoList.size() <= 0) {
            return;
        }
        // When several home activities match, the first one returned is used.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        // 启动homeactivity
        if (resolveinfo != null) {
            String packagename = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            // An explicit component is used so the chosen activity starts, not whatever handles
            // the home category.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ComponentName cn = new ComponentName(packagename, className);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }
}
