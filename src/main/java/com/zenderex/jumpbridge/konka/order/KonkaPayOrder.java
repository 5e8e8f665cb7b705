/*
 * Pay order for the Konka channel, extending the generic pay config with the partner id, app id,
 * notify URL and the order-sign server URL. The nested Builder is seeded from an existing
 * PayDefaultConfig by copying its order number, price, product id, name, description and callback.
 * The Konka-specific fields are then set through chained setters before buildConfig() produces the
 * order. KonkaPayChannel reads all of these getters when it builds the sign request and the
 * payment intent.
 */
package com.zenderex.jumpbridge.konka.order;

import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class KonkaPayOrder extends PayDefaultConfig {
    private String cpId;
    private String appId;
    private String notifyUrl;
    private String url;

    /**
     * The base fields come from the PayBuilder superclass constructor, and the four Konka fields
     * are copied after it.
     */
    public KonkaPayOrder(Builder builder) {
        super(builder);
        cpId=builder.cpId;
        appId=builder.appId;
        notifyUrl=builder.notifyUrl;
        url=builder.url;
    }

    public String getCpId() {
        return cpId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getUrl() {
        return url;
    }

    public static final class Builder extends PayBuilder {

        private String cpId;
        private String appId;
        private String notifyUrl;
        private String url;

        /**
         * Delegates to buildConfig(), so the generic build() and the typed buildConfig() return
         * the same kind of object.
         */
        @Override
        public PayDefaultConfig build() {
            return buildConfig();
        }

        /**
         * Konka-specific fields are not taken from coreConfig; they remain null unless their
         * setters are called.
         */
        public Builder(PayDefaultConfig coreConfig) {
            setOrderNumber(coreConfig.getOrderNumber());
            setProductPrice(coreConfig.getProductPrice());
            setProductId(coreConfig.getProductId());
            setProductName(coreConfig.getProductName());
            setProductDesc(coreConfig.getProductDesc());
            setPayCallback(coreConfig.getPayCallback());
        }

        public Builder setCpId(String cpId) {
            this.cpId = cpId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public KonkaPayOrder buildConfig() {
            return new KonkaPayOrder(this);
        }
    }
}
