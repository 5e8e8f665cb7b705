package com.zenderex.pandora.animation;

import android.view.View;

/**
 * show plays in from zero; setShown animates toward the shown or hidden state.
 */
public interface ViewAnimator<T> {

  /**
   * @param view view which is going to be shown
   */
  void show(View view);

  /**
   * @param other view which is going to be updated
   * @param shown is shown
   */
  void setShown(View other, boolean shown);
}
