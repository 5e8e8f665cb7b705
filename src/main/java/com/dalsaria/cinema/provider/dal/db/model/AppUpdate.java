package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/**
 * An installed app known to the update check: its package, name and whether it is a system app.
 */
@c(a = "app_update")
public class AppUpdate implements Serializable {

    @a_2(a = "package_name", b = true)
    String packageName;

    @a_2(a = "app_name")
    String appName;

    @a_2(a = "is_system_app")
    boolean isSystemApp;
}
