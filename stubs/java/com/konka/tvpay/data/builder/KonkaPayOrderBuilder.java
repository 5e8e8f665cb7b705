/* Stand-in for the Konka TV pay SDK (com.konka.tvpay, not public): a plain stand-in that answers unpaid. */
package com.konka.tvpay.data.builder;

import android.os.Bundle;

public class KonkaPayOrderBuilder {
    private final Bundle order = new Bundle();

    private KonkaPayOrderBuilder put(String key, String value) {
        order.putString(key, value);
        return this;
    }

    public KonkaPayOrderBuilder setCpId(String cpId) {
        return put("cp_id", cpId);
    }

    public KonkaPayOrderBuilder setAppId(String appId) {
        return put("app_id", appId);
    }

    public KonkaPayOrderBuilder setGoodsId(String goodsId) {
        return put("goods_id", goodsId);
    }

    public KonkaPayOrderBuilder setGoodsName(String goodsName) {
        return put("goods_name", goodsName);
    }

    public KonkaPayOrderBuilder setCpOrderId(String cpOrderId) {
        return put("cp_order_id", cpOrderId);
    }

    public KonkaPayOrderBuilder setPrice(String price) {
        return put("price", price);
    }

    public KonkaPayOrderBuilder setPayAmount(int payAmount) {
        return put("pay_amount", String.valueOf(payAmount));
    }

    public KonkaPayOrderBuilder setDistributionChannels(String channels) {
        return put("distribution_channels", channels);
    }

    public KonkaPayOrderBuilder setNotifyUrl(String notifyUrl) {
        return put("notify_url", notifyUrl);
    }

    public KonkaPayOrderBuilder setUseKonkaUserSys(String use) {
        return put("use_konka_user_sys", use);
    }

    public KonkaPayOrderBuilder setSign(String sign) {
        return put("sign", sign);
    }

    public Bundle toBundle() {
        return order;
    }
}
