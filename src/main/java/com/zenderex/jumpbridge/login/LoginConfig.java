/*
 * Base login config with a single BridgeMarker callback, which subclasses set through the
 * protected field.
 */
package com.zenderex.jumpbridge.login;

import com.zenderex.jumpbridge.callback.BridgeMarker;

public class LoginConfig {


    protected BridgeMarker mLoginCallBack;


    public BridgeMarker getoginCallBack() {
        return mLoginCallBack;
    }


}
