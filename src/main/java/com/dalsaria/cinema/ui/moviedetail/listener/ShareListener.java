/*
 * Callback taking four strings: id, uri, photo and tilte.
 */
package com.dalsaria.cinema.ui.moviedetail.listener;

public interface ShareListener {

    void onShare(String id, String uri, String photo, String tilte);
}
