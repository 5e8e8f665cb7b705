/*
 * Holds a single String, exit_pic, which is set and returned unchanged.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm;

public class VIPPurchaseExitVM {

    //退出页的背景图
    private String exit_pic;

    public String getExit_pic() {
        return exit_pic;
    }

    public void setExit_pic(String exit_pic) {
        this.exit_pic = exit_pic;
    }
}
