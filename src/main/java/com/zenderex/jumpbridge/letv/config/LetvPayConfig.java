/*
 * Pay config for the Letv SDK that adds an extraInfo string to the default pay fields. Instances
 * need a LetvPayConfigBuilder, which starts from an existing PayDefaultConfig.
 */
package com.zenderex.jumpbridge.letv.config;

import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class LetvPayConfig extends PayDefaultConfig {

    private String extraInfo;

    public LetvPayConfig(LetvPayConfigBuilder builder) {
        super(builder);
        this.extraInfo = builder.extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public static final class LetvPayConfigBuilder extends PayBuilder {

        private String extraInfo;

        public LetvPayConfigBuilder(PayDefaultConfig defaultConfig) {
            this.createNew(defaultConfig);
        }

        public LetvPayConfig create() {
            return new LetvPayConfig(this);
        }

        /**
         * Overrides the base build so that callers holding a PayBuilder still get a LetvPayConfig.
         */
        @Override
        public PayDefaultConfig build() {
            return create();
        }

        public LetvPayConfigBuilder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }
    }
}
