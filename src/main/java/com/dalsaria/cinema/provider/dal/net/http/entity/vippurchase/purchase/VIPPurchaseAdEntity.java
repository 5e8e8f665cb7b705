/*
 * Bundles three groups returned together: a list of product view models, a list of ad view models
 * and one exit view model, each with a getter returning the stored reference and a setter
 * replacing it.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase;

import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseAdVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseExitVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;

import java.io.Serializable;
import java.util.List;

public class VIPPurchaseAdEntity implements Serializable {

    private List<VIPPurchaseProductVM> product_data;

    private List<VIPPurchaseAdVM> ad_data;

    /**
     * A single object rather than a list; it stays null when unset, and the two lists are likewise
     * null rather than empty.
     */
    private VIPPurchaseExitVM exit_data;

    public List<VIPPurchaseProductVM> getProduct_data() {
        return product_data;
    }

    public void setProduct_data(List<VIPPurchaseProductVM> product_data) {
        this.product_data = product_data;
    }

    public List<VIPPurchaseAdVM> getAd_data() {
        return ad_data;
    }

    public void setAd_data(List<VIPPurchaseAdVM> ad_data) {
        this.ad_data = ad_data;
    }

    public VIPPurchaseExitVM getExit_data() {
        return exit_data;
    }

    public void setExit_data(VIPPurchaseExitVM exit_data) {
        this.exit_data = exit_data;
    }
}
