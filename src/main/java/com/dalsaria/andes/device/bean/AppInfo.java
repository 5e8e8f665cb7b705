/*
 * Serializable holder for an application's package name, numeric version code and version name.
 * Fields are filled through setters and read through getters, with no validation, so a field left
 * unset stays null or 0.
 */
package com.dalsaria.andes.device.bean;

import java.io.Serializable;

/**
 * 应用信息
 * 1，包名
 * 2，versionCode
 * 3，versionName
 */
public class AppInfo implements Serializable{

    private String packageName;//包名
    private int versionCode; //版本号
    private String versionName;//版本名称

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * versionName is printed without the single quotes placed around packageName, so a null name
     * shows as the bare text null.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName=" + versionName +
                '}';
    }
}
