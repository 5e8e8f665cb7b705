/*
 * Lets a sign-in dialog tell its owner that it has been dismissed.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.callback;

public interface SignInDialogCallback {
    void onDialogDismiss();
}
