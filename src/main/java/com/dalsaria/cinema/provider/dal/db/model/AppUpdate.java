package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

/**
 * An installed app known to the update check: its package, name and whether it is a system app.
 */
@Table(name = "app_update")
public class AppUpdate implements Serializable {

    @Column(name = "package_name", primaryKey = true)
    String packageName;

    @Column(name = "app_name")
    String appName;

    @Column(name = "is_system_app")
    boolean isSystemApp;
}
