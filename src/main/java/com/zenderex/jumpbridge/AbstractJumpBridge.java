package com.zenderex.jumpbridge;

import com.zenderex.jumpbridge.callback.InitBridge;
import com.zenderex.jumpbridge.callback.LoginPayBridge;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public abstract class AbstractJumpBridge<P extends PayDefaultConfig, L extends LoginDefaultConfig, I extends InitDefaultConfig> implements InitBridge<I>, LoginPayBridge<P, L> {
	public abstract L todoL(LoginDefaultConfig loginConfig);

	public abstract P todoP(PayDefaultConfig payConfig);

	public abstract I todoI(InitDefaultConfig loginConfig);

	/**
	 * Reached through DefaultJumpBridge.onDestroy to release platform resources.
	 */
	public abstract void onViewerDestroy();
}
