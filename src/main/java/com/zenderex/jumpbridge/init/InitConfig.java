/*
 * Read-only base holder for initialization settings: a key, a debug flag and two free-form string
 * arguments, filled in by subclasses.
 */
package com.zenderex.jumpbridge.init;

public class InitConfig {
    protected String key;
    protected boolean isDebug;
    protected String arg1;
    protected String arg2;

    public boolean isDebug() {
        return isDebug;
    }

    public String getKey() {
        return key;
    }

    public String getArg1() {
        return arg1;
    }

    public String getArg2() {
        return arg2;
    }
}
