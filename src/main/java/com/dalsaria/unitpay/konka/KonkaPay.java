/*
 * Konka implementation of the init step: it supplies a default init config with no options set and
 * a KonkaJumpStrategyPay bound to the fetched channel data.
 */
package com.dalsaria.unitpay.konka;

import com.dalsaria.unitpay.base.InitPay;
import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.init.InitDefaultConfig;

public class KonkaPay extends InitPay {
    @Override
    public InitDefaultConfig provideInitConfig() {
        return new InitDefaultConfig.InitConfigBuilder()
        .build();
    }


    @Override
    public AbstractJumpBridge provideJumpStrategy(ChannelBean channelBean) {
        return new KonkaJumpStrategyPay(channelBean);
    }
}
