/*
 * Receives broadcast intents and forwards each non-null one to at most two registered listeners,
 * in the order they were added. addListener and clearListeners change the same list that onReceive
 * walks. If a listener throws, onReceive catches and logs the exception, and any listeners later
 * in that pass are skipped.
 */
package com.dalsaria.cinema.ui.play.third.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.xlog.Logger;

import java.util.ArrayList;

public class PlayerBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = PlayerBroadcastReceiver.class.getSimpleName();
    private static final int MAX_LISTENERS = 2;

    /**
     * Each receiver instance keeps its own list. At most two distinct listeners are
     * kept per receiver; further ones are dropped without notice.
     */
    private final ArrayList<PlayerContract.IntentListener> listeners = new ArrayList<>(MAX_LISTENERS);

    public void addListener(PlayerContract.IntentListener l) {
        // contains uses equals, so a listener that is already registered is not added a second
        // time.
        if (listeners.size() < MAX_LISTENERS && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void dispatchIntent(Intent intent) {
        // The intent's "type" extra is logged once on arrival and again before each listener is
        // called.
        Logger.log(TAG, "player receiver " + intent.getStringExtra("type"));
        for (PlayerContract.IntentListener l : listeners) {
            Logger.log(TAG, "player dispacterIntent " + intent.getStringExtra("type"));
            l.onIntent(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                // If a listener adds or clears listeners inside onIntent, the ArrayList iterator
                // throws on its next step, and the catch below handles it.
                dispatchIntent(intent);
            } catch (Exception e) {
                Logger.log(TAG, "player receiver " + e.getMessage());
            }
        }
    }
}
