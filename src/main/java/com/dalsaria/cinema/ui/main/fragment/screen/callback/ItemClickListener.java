/*
 * Callback for a click on a show item, identified by its list position.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.callback;

//点击回调
public interface ItemClickListener {

    void onShowItemClicked(int position);
}
