/*
 * Builds the Konka pay order for each payment by copying the app id, callback URL, buyer and
 * notify URL from the ChannelBean given at construction onto a KonkaPayOrder builder seeded with
 * the generic pay settings.
 */
package com.dalsaria.unitpay.konka;

import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.zenderex.jumpbridge.konka.KonkaPayChannel;
import com.zenderex.jumpbridge.konka.order.KonkaPayOrder;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class KonkaJumpStrategyPay extends KonkaPayChannel {

    private ChannelBean channelBean;

    public KonkaJumpStrategyPay(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    /**
     * The channel's callback URL goes to setNotifyUrl, its notify URL goes to setUrl, and its
     * buyer becomes the cp id; a null channelBean fails here with a NullPointerException.
     */
    @Override
    public KonkaPayOrder todoP(PayDefaultConfig payDefaultConfig) {
        KonkaPayOrder config;
        config = new KonkaPayOrder.Builder(payDefaultConfig)
                .setAppId(channelBean.getAppId())
                .setNotifyUrl(channelBean.getCallbackUrl())
                .setCpId(channelBean.getBuyer())
                .setUrl(channelBean.getNotifyUrl())
                .buildConfig();
        return config;
    }
}
