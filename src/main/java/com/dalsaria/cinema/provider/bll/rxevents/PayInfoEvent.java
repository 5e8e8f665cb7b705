package com.dalsaria.cinema.provider.bll.rxevents;

/**
 * A product chosen for purchase on the VIP purchase screen (v1): what the order and the pay screen
 * need. payParam is true for an auto-renew (contract) product.
 */
public class PayInfoEvent {
    private final int productId;
    private final String productName;
    private final String productDesc;
    private final String channel;
    private final String productExtra;
    private final boolean payParam;

    public PayInfoEvent(int productId, String productName, String productDesc, String channel, String productExtra, boolean payParam) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.channel = channel;
        this.productExtra = productExtra;
        this.payParam = payParam;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getChannel() {
        return channel;
    }

    public String getProductExtra() {
        return productExtra;
    }

    public boolean getPayParam() {
        return payParam;
    }
}
