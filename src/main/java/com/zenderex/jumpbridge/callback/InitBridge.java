/*
 * Contract for a bridge's init step, which receives the Application and a config and may throw
 * NameNotFoundException.
 */
package com.zenderex.jumpbridge.callback;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zenderex.jumpbridge.init.InitConfig;

public interface InitBridge<I extends InitConfig> {
	void init(Application app,I init) throws PackageManager.NameNotFoundException;
}
