/*
 * Result codes, each with a matching message, that are passed to PayResultCallback: -1 for paid, 1
 * for failed, 2 for cancelled, 3 for device not supported.
 */
package com.zenderex.jumpbridge;

/**
 * <p>结果码</p>
 */
public class PayResultCodes {
	public static final int CODE_PAID = -1;
	public static final String MESSAGE_PAID = "支付成功";

	public static final int CODE_FAILED = 1;
	public static final String MESSAGE_FAILED = "支付失败";

	public static final int CODE_CANCELLED = 2;
	public static final String MESSAGE_CANCELLED = "支付取消";

	public static final int CODE_NOT_SUPPORTED = 3;
	public static final String MESSAGE_NOT_SUPPORTED = "当前设备不支持";
}
