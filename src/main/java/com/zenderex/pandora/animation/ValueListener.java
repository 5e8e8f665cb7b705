/*
 * Receives each new animated value as the controller updates it.
 */
package com.zenderex.pandora.animation;

public interface ValueListener {

  void onValueChanged(float value);
}
