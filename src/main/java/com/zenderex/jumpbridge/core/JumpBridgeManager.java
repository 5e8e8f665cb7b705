/*
 * Lazily created singleton that stores the active platform bridge and wires it into JumpBridge.
 * init must store the bridge before it binds a fresh DefaultJumpBridge and calls JumpBridge.init.
 * That init call is forwarded back through getBridge.
 */
package com.zenderex.jumpbridge.core;

import android.app.Application;

import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.JumpBridge;
import com.zenderex.jumpbridge.init.InitDefaultConfig;

public class JumpBridgeManager {
	private static class SingletonHolder {
		private static JumpBridgeManager INSTANCE = new JumpBridgeManager();
	}

	private JumpBridgeManager() {

	}

	public static JumpBridgeManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private AbstractJumpBridge bridge;

	public AbstractJumpBridge getBridge() {
		return bridge;
	}

	//注意异常信息
	public void init(Application app, InitDefaultConfig init, AbstractJumpBridge bridge)
			throws NoClassDefFoundError {
		this.bridge = bridge;
		DefaultJumpBridge jumpBridge = new DefaultJumpBridge();
		JumpBridge.getInstance().bind(jumpBridge);
		JumpBridge.getInstance().init(app, init);
	}
}
