package com.dalsaria.cinema.ui.vippurchase.order;

/**
 * The purchase screen as its order list sees it: BACK in the list goes back to the screen.
 */
public interface VIPPurchaseView {
    void onBackRequested();
}
