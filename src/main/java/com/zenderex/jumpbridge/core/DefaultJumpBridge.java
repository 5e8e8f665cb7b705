package com.zenderex.jumpbridge.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.DestroyListener;
import com.zenderex.jumpbridge.callback.InitBridge;
import com.zenderex.jumpbridge.callback.LoginPayBridge;
import com.zenderex.jumpbridge.init.InitConfig;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

/**
 * 将调用转发给 JumpBridgeManager 中注册的桥
 */
public class DefaultJumpBridge implements InitBridge, LoginPayBridge, DestroyListener {
	@Override
	public void init(Application application, InitConfig initConfig) throws PackageManager.NameNotFoundException {
		// A config that is not an InitDefaultConfig throws ClassCastException here, which
		// JumpBridge catches and prints.
		InitDefaultConfig config = (InitDefaultConfig) initConfig;
		forwardInit(application, config);
	}

	@Override
	public void login(LoginConfig loginConfig) {
		LoginDefaultConfig config = (LoginDefaultConfig) loginConfig;
		forwardLogin(config);
	}

	@Override
	public void pay(Activity activity, PayConfig payConfig) {
		PayDefaultConfig config = (PayDefaultConfig) payConfig;
		forwardPay(activity, config);
	}

	public void forwardLogin(LoginDefaultConfig loginConfig) {
		AbstractJumpBridge bridge;
		if ((bridge = JumpBridgeManager.getInstance().getBridge()) == null) return;
		bridge.login(bridge.todoL(loginConfig));
	}

	public void forwardPay(Activity activity,PayDefaultConfig payConfig) {
		AbstractJumpBridge bridge;
		if ((bridge = JumpBridgeManager.getInstance().getBridge()) == null) return;
		bridge.pay(activity, bridge.todoP(payConfig));
	}

	public void forwardInit(Application app, InitDefaultConfig initConfig) {
		try {
			AbstractJumpBridge bridge;
			if ((bridge = JumpBridgeManager.getInstance().getBridge()) == null) return;
			// A NameNotFoundException from the registered bridge's init is printed here and does
			// not reach JumpBridge.
			bridge.init(app, bridge.todoI(initConfig));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Calls the registered bridge's teardown hook directly, with no config conversion.
		JumpBridgeManager.getInstance().getBridge().onViewerDestroy();
	}
}
