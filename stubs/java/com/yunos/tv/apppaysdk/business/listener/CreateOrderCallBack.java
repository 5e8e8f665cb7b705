/* Stand-in for the YunOS app pay SDK (com.yunos.tv.apppaysdk, not public), under the names its callers use: a plain stand-in whose orders stay unpaid. */
package com.yunos.tv.apppaysdk.business.listener;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;

/** The request failed, the order was created, its creation was refused, or its pay status. */
public interface CreateOrderCallBack {
    void onRequestFailure(String errorMsg, Exception e);

    void onCreateOrderSuccess(String orderNo);

    void onCreateOrderFailure(BusinessError businessError);

    void onOrderPayStatus(OrderPayStatus orderPayStatus);
}
