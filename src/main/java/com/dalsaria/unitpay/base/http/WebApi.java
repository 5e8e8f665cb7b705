/*
 * Endpoint paths that HttpUtil.formatHttpWebApi prefixes with the pay host.
 */
package com.dalsaria.unitpay.base.http;

public interface WebApi {

    /**
     * 获取后台当前渠道计费点配置信息
     */
    String PAY_CENTER_GET_PAY_PARAMS = "/api/order/getParams";

    /**
     * 创建后台订单
     */
    String PAY_CENTER_GET_PAY_CREATE = "/api/order/newcreate";


}
