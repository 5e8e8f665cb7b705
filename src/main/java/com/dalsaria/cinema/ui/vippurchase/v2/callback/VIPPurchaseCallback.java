/*
 * Events that VIP purchase rows send to their page: product focus with price and QR data, clicks,
 * right-key press and release, a login need, and a query on whether exit is blocked.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.callback;

import android.support.annotation.Nullable;

public interface VIPPurchaseCallback {
    void onRightRelease();//手指抬起

    void onPositionFocus(int position);

    void onUrlReady(String qrcodeUrl);

    void onProductFocused(String product_id, @Nullable String qrcodeDesc, @Nullable String qrcodeTitle, String realMoney, boolean isAutoRenew, String qrcodeUrl);

    boolean isExitBlocked();

    void onProductClick(int ProductId);

    void onExitConfirmed();

    void onLoginRequired();

    void onFocusLost();

    void onRightPress();//手指按下
}
