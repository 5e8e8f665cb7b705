/*
 * Teardown callback that JumpBridge.destroy calls when the bound bridge implements it.
 */
package com.zenderex.jumpbridge;

public interface DestroyListener {
	void onDestroy();
}
