/* Stand-in for the YunOS app pay SDK (com.yunos.tv.apppaysdk, not public), under the names its callers use: a plain stand-in whose orders stay unpaid. */
package com.yunos.tv.apppaysdk.business;

import android.app.Application;

import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;
import com.yunos.tv.apppaysdk.business.listener.CreateOrderCallBack;
import com.yunos.tv.apppaysdk.business.parameters.CreateOrderParams;

public class AppPaySDK {
    private static final AppPaySDK instance = new AppPaySDK();

    public static void init(Application application, String appKey, String appSecret) {
    }

    public static AppPaySDK getInstance() {
        return instance;
    }

    /** The order is created and then reported unpaid. */
    public void createOrder(CreateOrderParams params, CreateOrderCallBack callBack) {
        callBack.onCreateOrderSuccess(params.getOrderNo());
        callBack.onOrderPayStatus(OrderPayStatus.NOT_PAID);
    }

    public void destroy() {
    }
}
