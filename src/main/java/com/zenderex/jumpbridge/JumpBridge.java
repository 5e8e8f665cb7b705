/*
 * Process-wide entry point that holds one bound bridge object and forwards init, login, pay and
 * destroy to it. bind must run before the other calls. Each forwarding method catches any
 * Exception and only prints its stack trace. A missing bind or a wrong config type therefore shows
 * up as a logged error, not a thrown one.
 */
package com.zenderex.jumpbridge;

import android.app.Activity;
import android.app.Application;

import com.zenderex.jumpbridge.callback.InitBridge;
import com.zenderex.jumpbridge.callback.LoginPayBridge;
import com.zenderex.jumpbridge.init.InitConfig;
import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.pay.PayConfig;

public class JumpBridge {
	private static volatile JumpBridge instance;

	private LoginPayBridge loginPayBridge;

	private InitBridge initBridge;

	private DestroyListener destroyListener;

	/**
	 * Double-checked locking. The volatile field lets threads that skip the lock see a fully
	 * constructed instance.
	 */
	public static JumpBridge getInstance() {
		if (instance == null) {
			synchronized (JumpBridge.class) {
				if (instance == null) {
					instance = new JumpBridge();
				}
			}
		}
		return instance;
	}

	public JumpBridge bind(Object bridge) {
		// The object must implement both LoginPayBridge and InitBridge, or one of these casts
		// throws ClassCastException. A later bind replaces the earlier bridge.
		this.loginPayBridge = (LoginPayBridge) bridge;
		this.initBridge = (InitBridge) bridge;
		if (bridge instanceof DestroyListener) this.destroyListener = (DestroyListener) bridge;
		return this;
	}

	public <L extends LoginConfig> void login(L loginConfig) {
		try {
			loginPayBridge.login(loginConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public <P extends PayConfig> void pay(Activity activity, P payConfig) {
		try {
			loginPayBridge.pay(activity, payConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public <I extends InitConfig> void init(Application app, I init) {
		try {
			initBridge.init(app, init);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		try {
			if (destroyListener != null) destroyListener.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
