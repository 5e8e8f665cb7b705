/*
 * Drives one view's animation with a TimeAnimator that is its own time listener. show and setShown
 * set a start value and a delta and then begin. On each tick, elapsed time becomes a fraction, the
 * optional interpolator is applied, and startValue + deltaValue * fraction goes to the config's
 * property and the value listener. setConfig must be called first, since each of these paths reads
 * config.
 */
package com.zenderex.pandora.impl;

import android.animation.TimeAnimator;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenderex.pandora.animation.PandoraAnimator;
import com.zenderex.pandora.animation.ValueListener;
import com.zenderex.pandora.config.Config;

public class TimeAnimatorController extends TimeAnimator
    implements TimeAnimator.TimeListener, PandoraAnimator {

  private final View view;

  private float startValue;
  private float deltaValue;
  private float currentValue;
  private Config config;
  private ValueListener listener;
  /**
   * True after show and false after setShown; passed to the property update with each value.
   */
  private boolean started;
  public TimeAnimatorController(View view) {
    setTimeListener(this);
    this.view = view;
  }

  @Override public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
    // Elapsed ms over duration, clamped to 1: a duration of 180 with totalTime 90 gives 0.5, so
    // start 0 and delta 1 yield 0.5. A duration of 0 gives 1 on the first tick.
    float fraction = totalTime >= config.duration ? 1 : (float) ((double) totalTime / config.duration);

    if (config.interpolator != null) fraction = config.interpolator.getInterpolation(fraction);

    float updateValue = startValue + deltaValue * fraction;
    config.property.update(view, updateValue,config.property,started);
    currentValue = updateValue;
    notifyValue(currentValue);

    // Completion is checked on the interpolated fraction; the animator is stopped before the end
    // callback fires.
    if (fraction == 1) {
      finish();
      dispatchEnd();
    }
  }

  private void notifyValue(float value) {
    if (listener != null) {
      listener.onValueChanged(value);
    }
  }

  @Override public void setShown(boolean shown) {
    started=false;
    // An interrupted animation reports its end, and the new one continues from currentValue, not
    // from its start.
    if (isRunning()) dispatchEnd();
    finish();

    final float targetValue;
    // Showing waits for startDelay, while hiding starts at once.
    if (shown) {
      targetValue = 1f;
      setStartDelay(config.startDelay);
    } else {
      targetValue = 0f;
      setStartDelay(0);
    }
    // Already at the target (1 shown, 0 hidden): nothing starts and no start callback fires.
    if (currentValue != targetValue) {
      startValue = currentValue;
      deltaValue = targetValue - startValue;
      dispatchStart();
      begin();
    }
  }

  @Override public void show() {
    started=true;
    config.property.prepare(view, config.property);
    if (isRunning()) dispatchEnd();
    finish();
    setStartDelay(config.startDelay);
    // show always replays from 0 to 1, unlike setShown, which continues from the current value.
    currentValue=0;
    startValue = currentValue;
    deltaValue = 1f - startValue;
    dispatchStart();
    begin();
  }

  @Override public void begin() {
    start();
  }

  @Override public void finish() {
    if (isRunning()) {
      end();
    } else {
      cancel();
    }
  }

  @Override public void setConfig(@NonNull Config config) {
    this.config = config;
  }

  @Override public void setValueListener(ValueListener l) {
    this.listener = l;
  }

  public void dispatchStart(){
    if (config.listener!=null){
      config.listener.onAnimationStart(view);
    }
  }

  public void dispatchEnd(){
    if (config.listener!=null){
      config.listener.onAnimationEnd(view);
    }
  }

}
