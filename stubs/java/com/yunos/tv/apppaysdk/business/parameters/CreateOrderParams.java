/* Stand-in for the YunOS app pay SDK (com.yunos.tv.apppaysdk, not public), under the names its callers use: a plain stand-in whose orders stay unpaid. */
package com.yunos.tv.apppaysdk.business.parameters;

public class CreateOrderParams {
    private String buyer;
    private String orderNo;
    private String price;
    private String realPrice;
    private String productId;
    private String productName;
    private OrderTypeEnum orderType;
    private String callbackUrl;

    public CreateOrderParams setBuyer(String buyer) {
        this.buyer = buyer;
        return this;
    }

    public CreateOrderParams setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public CreateOrderParams setPrice(String price) {
        this.price = price;
        return this;
    }

    public CreateOrderParams setRealPrice(String realPrice) {
        this.realPrice = realPrice;
        return this;
    }

    public CreateOrderParams setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public CreateOrderParams setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public CreateOrderParams setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
        return this;
    }

    public CreateOrderParams setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
        return this;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
