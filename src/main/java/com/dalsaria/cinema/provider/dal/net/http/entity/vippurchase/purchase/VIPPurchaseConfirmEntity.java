/*
 * Holds one int, is_auto_renew, which stays 0 when never set; unlike VIPPurchaseEntity and
 * VIPPurchaseAdEntity it is not Serializable.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase;

public class VIPPurchaseConfirmEntity {

    private int is_auto_renew;

    public int getIs_auto_renew() {
        return is_auto_renew;
    }

    public void setIs_auto_renew(int is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }
}
