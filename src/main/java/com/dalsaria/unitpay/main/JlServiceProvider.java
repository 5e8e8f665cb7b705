package com.dalsaria.unitpay.main;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the pay channel's implementations: the application's manifest meta-data under the key names
 * the class, which must implement the given interface; getServices(key) gives the instance.
 */
public class JlServiceProvider {
    private static final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    public static void register(Application application, String key, Class<?> type) {
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(key);
            if (className == null) throw new IllegalStateException("no meta-data " + key);
            Object service = Class.forName(className).newInstance();
            services.put(key, type.cast(service));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object getServices(String key) {
        return services.get(key);
    }
}
