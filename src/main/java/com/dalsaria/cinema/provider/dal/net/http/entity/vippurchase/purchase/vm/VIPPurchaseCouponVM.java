/*
 * Describes one coupon: an id, a float amount, an int type, an expiry kept as raw text, a
 * background string and a nested VIPCouponVM that holds its usage condition.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm;

/**
 * 优惠券
 */

public class VIPPurchaseCouponVM {
    /**
     * coupon_id
     * money
     * type
     * expired_at
     * bg
     * condition
     */

    private int coupon_id;

    /**
     * The product prices are Strings, but this amount is a float, so a value like 0.1 is stored
     * only approximately and any comparison against a parsed price has to allow for that.
     */
    private float money;

    private int type;

    private String expired_at;

    private String bg;

    /**
     * Stays null until setCondition runs, so a caller reading getCondition().getUse_min_money()
     * must check for null first.
     */
    private VIPCouponVM condition;

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public VIPCouponVM getCondition() {
        return condition;
    }

    public void setCondition(VIPCouponVM condition) {
        this.condition = condition;
    }
}
