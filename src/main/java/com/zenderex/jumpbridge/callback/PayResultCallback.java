/*
 * Receives a PayResultCodes code and its matching message when a payment ends.
 */
package com.zenderex.jumpbridge.callback;

public interface PayResultCallback {
	void onPayResult(int resultCode, String message);

}
