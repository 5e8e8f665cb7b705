/*
 * Connects a WatchListFragmentBackwards to its inflated layout. The constructor looks up ten
 * DBFrameLayout views by resource id and stores each in a field of the fragment. unbind() later
 * sets those fields back to null and detaches the binding from the fragment. The binding only
 * works once: a second unbind() call throws.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBFrameLayout;

public class WatchListFragmentBackwards_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); the null value marks a binding that has been
   * cleared.
   */
  private WatchListFragmentBackwards target;

  /**
   * Must run on the UI thread with the view the fragment inflated; every lookup is required, so a
   * missing id or a view that is not a DBFrameLayout throws, and the quoted field name in each
   * call labels that error.
   */
  @UiThread
  public WatchListFragmentBackwards_ViewBinding(WatchListFragmentBackwards target, View source) {
    this.target = target;

    target.itemBigSquare1 = Utils.findRequiredViewAsType(source, R.id.item_big_square1, "field 'itemBigSquare1'", DBFrameLayout.class);
    target.itemBigSquare2 = Utils.findRequiredViewAsType(source, R.id.item_big_square2, "field 'itemBigSquare2'", DBFrameLayout.class);
    target.itemRectangle1 = Utils.findRequiredViewAsType(source, R.id.item_rectangle1, "field 'itemRectangle1'", DBFrameLayout.class);
    target.itemRectangle2 = Utils.findRequiredViewAsType(source, R.id.item_rectangle2, "field 'itemRectangle2'", DBFrameLayout.class);
    target.itemSmallSquare1 = Utils.findRequiredViewAsType(source, R.id.item_small_square1, "field 'itemSmallSquare1'", DBFrameLayout.class);
    target.itemSmallSquare2 = Utils.findRequiredViewAsType(source, R.id.item_small_square2, "field 'itemSmallSquare2'", DBFrameLayout.class);
    target.itemSmallSquare3 = Utils.findRequiredViewAsType(source, R.id.item_small_square3, "field 'itemSmallSquare3'", DBFrameLayout.class);
    target.itemSmallSquare4 = Utils.findRequiredViewAsType(source, R.id.item_small_square4, "field 'itemSmallSquare4'", DBFrameLayout.class);
    target.itemSmallSquare5 = Utils.findRequiredViewAsType(source, R.id.item_small_square5, "field 'itemSmallSquare5'", DBFrameLayout.class);
    target.itemSmallSquareChange = Utils.findRequiredViewAsType(source, R.id.item_small_square_change, "field 'itemSmallSquareChange'", DBFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the views can still be
    // nulled below.
    WatchListFragmentBackwards target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind() call hits the check above.
    this.target = null;

    // Dropping the view references lets the fragment outlive its layout without keeping the views
    // alive; the fields must not be used after this point.
    target.itemBigSquare1 = null;
    target.itemBigSquare2 = null;
    target.itemRectangle1 = null;
    target.itemRectangle2 = null;
    target.itemSmallSquare1 = null;
    target.itemSmallSquare2 = null;
    target.itemSmallSquare3 = null;
    target.itemSmallSquare4 = null;
    target.itemSmallSquare5 = null;
    target.itemSmallSquareChange = null;
  }
}
