/*
 * Login config made through LoginBuilder. The builder collects the callback, optionally copying it
 * from an existing config with createNew, and build passes it to the protected constructor.
 */
package com.zenderex.jumpbridge.login;

import com.zenderex.jumpbridge.callback.BridgeMarker;

public class LoginDefaultConfig extends LoginConfig {

    protected LoginDefaultConfig(LoginBuilder loginBuilder) {

        mLoginCallBack = loginBuilder.mLoginCallBack;


    }

    public static class LoginBuilder {


        private BridgeMarker mLoginCallBack;

        public LoginBuilder createNew(LoginDefaultConfig payConfig) {
            this.mLoginCallBack = payConfig.mLoginCallBack;
            return this;
        }


        /**
         * Sets the login callback, replacing any value copied by createNew.
         */
        public LoginBuilder setPayCallback(BridgeMarker loginCallBack) {
            this.mLoginCallBack = loginCallBack;
            return this;
        }

        public LoginDefaultConfig build() {
            return new LoginDefaultConfig(this);
        }
    }
}
