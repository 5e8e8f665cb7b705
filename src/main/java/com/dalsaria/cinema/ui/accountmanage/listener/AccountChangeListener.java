/*
 * Callback that BindQrcodeDialog invokes on the main thread when a matching account bind message
 * arrives.
 */
package com.dalsaria.cinema.ui.accountmanage.listener;

public interface AccountChangeListener {
    void onAccountChanged();
}
