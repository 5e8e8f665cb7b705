/*
 * Pay config with three extra string slots, built from an existing PayDefaultConfig through the
 * nested Builder. The builder stores setFirst and setSecond values in each other's fields, and the
 * constructor swaps them back. So the two swaps cancel out and each getter returns what its
 * matching setter received. For example, setFirst("a") stores "a" in builder.second, and the
 * constructor copies builder.second into first, so getFirst() returns "a".
 */
package com.zenderex.jumpbridge.payconfig;

import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class SimplePayConfig extends PayDefaultConfig {
    private String first;
    private String second;
    private String third;

    public SimplePayConfig(Builder builder) {
        super(builder);

        // Crossed on purpose to undo the crossing in the builder setters; changing either side
        // alone would swap getFirst and getSecond.
        first=builder.second;
        second=builder.first;
        third=builder.third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public static final class Builder extends PayBuilder {
        private String second;
        private String first;
        private String third;

        @Override
        public PayDefaultConfig build() {
            return buildConfig();
        }

        public Builder(PayDefaultConfig coreConfig) {
            createNew(coreConfig);
        }

        /**
         * Stored in the builder's first field; the constructor moves it into second.
         */
        public Builder setSecond(String second) {
            this.first = second;
            return this;
        }

        /**
         * Stored in the builder's second field; the constructor moves it into first.
         */
        public Builder setFirst(String first) {
            this.second = first;
            return this;
        }

        public Builder setThird(String third) {
            this.third = third;
            return this;
        }

        public SimplePayConfig buildConfig() {
            return new SimplePayConfig(this);
        }
    }
}
