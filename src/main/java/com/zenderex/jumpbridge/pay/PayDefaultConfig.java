package com.zenderex.jumpbridge.pay;

import com.zenderex.jumpbridge.callback.PayResultCallback;

/** An order to pay: number, product, price and the callback that gets the result (-1 = paid). */
public class PayDefaultConfig extends PayConfig {
    private final String orderNumber;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String productPrice;
    private final PayResultCallback payCallback;

    public PayDefaultConfig(PayBuilder builder) {
        orderNumber = builder.orderNumber;
        productId = builder.productId;
        productName = builder.productName;
        productDesc = builder.productDesc;
        productPrice = builder.productPrice;
        payCallback = builder.payCallback;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public PayResultCallback getPayCallback() {
        return payCallback;
    }

    public static class PayBuilder {
        private String orderNumber;
        private String productId;
        private String productName;
        private String productDesc;
        private String productPrice;
        private PayResultCallback payCallback;

        public PayBuilder createNew(PayDefaultConfig config) {
            orderNumber = config.orderNumber;
            productId = config.productId;
            productName = config.productName;
            productDesc = config.productDesc;
            productPrice = config.productPrice;
            payCallback = config.payCallback;
            return this;
        }

        public PayBuilder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public PayBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public PayBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public PayBuilder setProductDesc(String productDesc) {
            this.productDesc = productDesc;
            return this;
        }

        public PayBuilder setProductPrice(String productPrice) {
            this.productPrice = productPrice;
            return this;
        }

        public PayBuilder setPayCallback(PayResultCallback payCallback) {
            this.payCallback = payCallback;
            return this;
        }

        public PayDefaultConfig build() {
            return new PayDefaultConfig(this);
        }
    }
}
