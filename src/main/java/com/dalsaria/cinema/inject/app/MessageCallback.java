/*
 * Receives each raw incoming message string from WanSocketManager.
 */
package com.dalsaria.cinema.inject.app;

public interface MessageCallback {

    void onMessage(String messageStr);
}
