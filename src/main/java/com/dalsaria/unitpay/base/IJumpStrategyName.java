/*
 * Chooses the AbstractJumpBridge strategy that handles a given ChannelBean's channel.
 */
package com.dalsaria.unitpay.base;

import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.zenderex.jumpbridge.AbstractJumpBridge;

public interface IJumpStrategyName {

    /**
     * 根据渠道提供场景处理策略
     */
    AbstractJumpBridge provideJumpStrategy(ChannelBean channelBean);
}
