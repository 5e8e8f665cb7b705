/*
 * Supplies the InitDefaultConfig used to set up the jump bridge.
 */
package com.dalsaria.unitpay.base;

import com.zenderex.jumpbridge.init.InitDefaultConfig;

public interface IJumpInit {

    /**
     * 跳转初始化配置
     */
    InitDefaultConfig provideInitConfig();
}
