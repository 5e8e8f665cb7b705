/*
 * Pairs one coupon view model with a list of product view models, both stored by reference with
 * plain accessors and no checks.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseCouponVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;

import java.io.Serializable;
import java.util.List;

public class VIPPurchaseEntity implements Serializable{

    private VIPPurchaseCouponVM coupon_data;

    /**
     * Null until set; the getter returns this same list, so changes made by a caller show up here
     * too.
     */
    private List<VIPPurchaseProductVM> product_data;


    public VIPPurchaseCouponVM getCoupon_data() {
        return coupon_data;
    }

    public void setCoupon_data(VIPPurchaseCouponVM coupon_data) {
        this.coupon_data = coupon_data;
    }

    public List<VIPPurchaseProductVM> getProduct_data() {
        return product_data;
    }

    public void setProduct_data(List<VIPPurchaseProductVM> product_data) {
        this.product_data = product_data;
    }
}
