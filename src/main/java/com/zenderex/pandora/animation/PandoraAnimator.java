/*
 * Per-view animation controller: set up by setConfig, driven by show or setShown, started with
 * begin and stopped with finish.
 */
package com.zenderex.pandora.animation;

import android.support.annotation.NonNull;

import com.zenderex.pandora.config.Config;

public interface PandoraAnimator {

  void show();

  void setValueListener(ValueListener l);

  void setConfig(@NonNull Config config);

  void setShown(boolean shown);

  void begin();

  void finish();
}
