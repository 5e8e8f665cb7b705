/*
 * Describes a login-state update. The constructor fixes whether the login status changed, and
 * setters add the current login state, a hotel flag, an account entity and a code. Each of those
 * setters returns this, so the calls can be chained right after new.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;

import java.io.Serializable;

public class UserLoginStatusEvent implements Serializable {

    /**
     * This has no setter, so its value stays as given to the constructor.
     */
    private boolean isChangeLoginStatus;

    public UserLoginStatusEvent(boolean isChangeLoginStatus) {
        this.isChangeLoginStatus = isChangeLoginStatus;
    }

    public boolean isChangeLoginStatus() {
        return isChangeLoginStatus;
    }

    private boolean LoginStatus;
    private boolean hotel;
    private AccountEntity accountEntity;
    private int code;

    public boolean isLoginStatus() {
        return LoginStatus;
    }

    /**
     * Returns this so setters can be chained, for example new
     * UserLoginStatusEvent(true).setLoginStatus(false).setCode(1).
     */
    public UserLoginStatusEvent setLoginStatus(boolean loginStatus) {
        LoginStatus = loginStatus;
        return this;
    }

    public AccountEntity getAccountEntity() {
        return accountEntity;
    }

    public UserLoginStatusEvent setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
        return this;
    }

    /**
     * Prints only LoginStatus and accountEntity; isChangeLoginStatus, hotel and code do not
     * appear.
     */
    @Override
    public String toString() {
        return "UserLoginStatusEvent{" +
                "LoginStatus=" + LoginStatus +
                ", accountEntity=" + accountEntity +
                '}';
    }

    public int getCode() {
        return code;
    }

    public UserLoginStatusEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public boolean isHotel() {
        return hotel;
    }

    public UserLoginStatusEvent setHotel(boolean hotel) {
        this.hotel = hotel;
        return this;
    }
}
