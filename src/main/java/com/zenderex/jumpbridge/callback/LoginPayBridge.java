/*
 * Contract for a bridge's login and pay steps, each typed by its own config subtype.
 */
package com.zenderex.jumpbridge.callback;

import android.app.Activity;

import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.pay.PayConfig;

public interface LoginPayBridge<P extends PayConfig, L extends LoginConfig> {

	void login(L loginConfig);

	void pay(Activity activity, P payConfig);

}
