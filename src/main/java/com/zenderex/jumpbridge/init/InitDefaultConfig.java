/*
 * Immutable initialization config built through a nested fluent builder. Callers chain the setters
 * and call build(), and the private constructor copies each builder field into the protected
 * fields of InitConfig. Any setter that is not called leaves its field at the Java default, which
 * is null for the strings and false for the debug flag.
 */
package com.zenderex.jumpbridge.init;

public class InitDefaultConfig extends InitConfig {

    private InitDefaultConfig(InitConfigBuilder builder) {
        key= builder.key;
        arg1=builder.arg1;
        arg2=builder.arg2;
        // The builder's isDubug flag is what setDubug stores, and it is exposed through
        // InitConfig.isDebug().
        isDebug=builder.isDubug;
    }

    public static final class InitConfigBuilder {

        private String key;
        private boolean isDubug;
        private String arg1;
        private String arg2;

        public InitConfigBuilder setDubug(boolean dubug) {
            isDubug = dubug;
            return this;
        }

        public InitConfigBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public InitConfigBuilder setArg1(String arg1) {
            this.arg1 = arg1;
            return this;
        }

        public InitConfigBuilder setArg2(String arg2) {
            this.arg2 = arg2;
            return this;
        }

        public InitDefaultConfig build() {
            return new InitDefaultConfig(this);
        }
    }
}
