/* Stand-in for the YunOS app pay SDK (com.yunos.tv.apppaysdk, not public), under the names its callers use: a plain stand-in whose orders stay unpaid. */
package com.yunos.tv.apppaysdk.business.listener;

import com.yunos.tv.apppaysdk.business.bean.BusinessError;
import com.yunos.tv.apppaysdk.business.bean.OrderPayStatus;

/** a(msg, e) request failed; a(orderNo) order created; a(error) creation refused; a(status) pay status. */
public interface CreateOrderCallBack {
    void a(String errorMsg, Exception e);

    void a(String orderNo);

    void a(BusinessError businessError);

    void a(OrderPayStatus orderPayStatus);
}
