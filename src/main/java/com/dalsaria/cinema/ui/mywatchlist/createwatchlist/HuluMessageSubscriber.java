/*
 * Handles remote messages from RxBus for the watchlist screen. It decrypts the action and type
 * with DesCipher, reloads the watchlist detail when the type is edit_tvlist and the action is
 * update, and then dismisses the edit QR dialog if it is showing. It reads the fragment's
 * package-private presenter, watchlistEntity and qrcodeDialog fields directly.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.xlog.Logger;

class HuluMessageSubscriber extends RxEventSubscriber<HuluMessageData>.EventSubscriber<HuluMessageData> {
    final CreateWatchlistFragment fragment;

    HuluMessageSubscriber(CreateWatchlistFragment fragment, RxEventSubscriber<HuluMessageData> huluMessageDataRxEventSubscriber) {
        // The parent is an inner class, so the qualified super call supplies the enclosing
        // RxEventSubscriber instance.
        huluMessageDataRxEventSubscriber.super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleMessage((HuluMessageData) o);
    }

    public void handleMessage(HuluMessageData data) {
        try {
            String _action = DesCipher.getInstance().decrypt(data.getAction());
            String type = DesCipher.getInstance().decrypt(data.getType());
            Logger.log(CreateWatchlistFragment.TAG, "onClientMessageReceive() called getLoader: " + "action = [" + _action + "],command = " + type);
            if (FormatUtil.isEqual(type, "edit_tvlist") && FormatUtil.isEqual(_action, "update")) {
                fragment.presenter.loadWatchlistDetail(fragment.watchlistEntity.getTvlist_id());
            }

            if (fragment.qrcodeDialog != null && fragment.qrcodeDialog.isShowing()) {
                fragment.qrcodeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
