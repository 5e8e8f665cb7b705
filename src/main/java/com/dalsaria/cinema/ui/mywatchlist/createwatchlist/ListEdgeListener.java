/*
 * Callbacks that a grid item uses to ask its host to scroll the list to its top or bottom edge.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

public interface ListEdgeListener {

  void scrollToTop();

  void scrollToBottom();
}
