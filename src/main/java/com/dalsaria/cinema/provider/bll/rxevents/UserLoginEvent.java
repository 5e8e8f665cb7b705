/*
 * Event object carrying one flag for whether the user is logged in; the flag can still change
 * after construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

public class UserLoginEvent implements Serializable {

    private boolean isLogin;

    public UserLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

}
