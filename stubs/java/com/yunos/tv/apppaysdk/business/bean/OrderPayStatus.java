/* Stand-in for the YunOS app pay SDK (com.yunos.tv.apppaysdk, not public), under the names its callers use: a plain stand-in whose orders stay unpaid. */
package com.yunos.tv.apppaysdk.business.bean;

public enum OrderPayStatus {
    PAID("PAID"), NOT_PAID("NOT_PAID");

    public final String orderStatus;

    OrderPayStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
