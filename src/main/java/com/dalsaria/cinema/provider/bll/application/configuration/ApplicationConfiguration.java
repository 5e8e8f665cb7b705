/*
 * Carries application-wide build settings: the Application instance, a debug flag, and the version
 * code and name. Each setter returns this, so all four values can be set in one chained
 * expression.
 */
package com.dalsaria.cinema.provider.bll.application.configuration;

import android.app.Application;

import java.io.Serializable;

public class ApplicationConfiguration implements Serializable {
    private Application application;
    /**
     * Until the setters run, the defaults apply: false for the flag, 0 for versionCode, and null
     * for versionName and application.
     */
    private boolean buildConfigDebug;
    private int versionCode;
    private String versionName;


    public Application getApplication() {
        return application;
    }

    public ApplicationConfiguration setApplication(Application application) {
        this.application = application;
        return this;
    }

    public boolean isBuildConfigDebug() {
        return buildConfigDebug;
    }

    public ApplicationConfiguration setBuildConfigDebug(boolean buildConfigDebug) {
        this.buildConfigDebug = buildConfigDebug;
        return this;
    }

    public ApplicationConfiguration setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public ApplicationConfiguration setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
