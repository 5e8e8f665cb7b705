/*
 * Holds the condition attached to a coupon, an int product id and a float minimum spend, through
 * get/set pairs that store values without any checks.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm;

public class VIPCouponVM {

    /**
     * use_min_money : 0.0
     * product_id : 0
     */


    //使用哪个商品
    private int product_id;

    //最低消费金额
    private float use_min_money;

    public float getUse_min_money() {
        return use_min_money;
    }

    public void setUse_min_money(float use_min_money) {
        this.use_min_money = use_min_money;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
