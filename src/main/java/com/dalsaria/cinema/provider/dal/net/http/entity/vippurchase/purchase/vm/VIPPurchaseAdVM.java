/*
 * Carries four String fields for a promotional entry: a title, two pictures and an action URL.
 * Each is set and read as given, with no checks or defaults, so a field that was never set reads
 * as null.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm;

import java.io.Serializable;

/**
 * VIP开通宣传
 */

public class VIPPurchaseAdVM implements Serializable {

    private String title;
    /**
     * pic_nor and pic_foc mirror the pair of the same names in VIPPurchaseProductVM.
     */
    private String pic_nor;
    private String pic_foc;
    private String action_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_nor() {
        return pic_nor;
    }

    public void setPic_nor(String pic_nor) {
        this.pic_nor = pic_nor;
    }

    public String getPic_foc() {
        return pic_foc;
    }

    public void setPic_foc(String pic_foc) {
        this.pic_foc = pic_foc;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }
}
