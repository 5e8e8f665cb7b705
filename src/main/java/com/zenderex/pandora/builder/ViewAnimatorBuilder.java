/*
 * Fluent builder that holds one Config and applies it to views. The setters change that config,
 * and show and setShown both look up, or create and store, a TimeAnimatorController in the view's
 * tag under config.type. They give it Config.copy of the settings, call onViewBound, and then
 * start it. Null views are ignored, and the value listener is passed on only by setShown.
 */
package com.zenderex.pandora.builder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Interpolator;

import com.zenderex.pandora.animation.PandoraAnimator;
import com.zenderex.pandora.animation.ValueListener;
import com.zenderex.pandora.animation.ViewAnimator;
import com.zenderex.pandora.config.AnimationListener;
import com.zenderex.pandora.config.Config;
import com.zenderex.pandora.impl.TimeAnimatorController;

public abstract class ViewAnimatorBuilder implements ViewAnimator {

  private ValueListener valueListener = null;
  protected Config config;

  public ViewAnimatorBuilder() {
    // The subclass createConfig runs here, before the subclass constructor body, so subclass
    // defaults can only be set after this.
    config = createConfig();
  }

  @NonNull public abstract Config createConfig();

  @Override public void setShown(View view, boolean shown) {
    if (view == null) return;
    PandoraAnimator controller = obtainAnimator(view);
    // With no listener on this builder, any listener set on the controller earlier stays in place.
    if (valueListener != null) {
      controller.setValueListener(valueListener);
    }
    controller.setShown(shown);
  }

  @Override public void show(View view) {
    if (view == null) return;
    PandoraAnimator controller = ensureAnimator(view);
    controller.show();
  }

  @NonNull private PandoraAnimator obtainAnimator(View view) {
    // Keying the tag by config.type keeps one controller per view per animation type, reused
    // across calls.
    PandoraAnimator controller = (PandoraAnimator) view.getTag(config.type);
    if (controller == null) {
      controller = new TimeAnimatorController(view);
      view.setTag(config.type, controller);
    }
    // Each call replaces the controller's config, so setter changes take effect from the next show
    // or setShown.
    controller.setConfig(Config.copy(config));
    onViewBound(view);
    return controller;
  }

  @NonNull private PandoraAnimator ensureAnimator(View view) {
    PandoraAnimator controller = (PandoraAnimator) view.getTag(config.type);
    if (controller == null) {
      controller = new TimeAnimatorController(view);
      view.setTag(config.type, controller);
    }
    controller.setConfig(Config.copy(config));
    onViewBound(view);
    return controller;
  }

  /**
   * Hook for subclasses, run each time a controller is bound to a view.
   */
  protected void onViewBound(View view) {
  }

  public ViewAnimatorBuilder setDuration(int duration) {
    config.duration = duration;
    return this;
  }

  public ViewAnimatorBuilder setInterpolator(Interpolator interpolator) {
    config.interpolator = interpolator;
    return this;
  }

  public ViewAnimatorBuilder setAnimationListener(AnimationListener listener) {
    config.listener = listener;
    return this;
  }

  public ViewAnimatorBuilder setStartDelay(int startDelay) {
    config.startDelay = startDelay;
    return this;
  }

  /**
   * Sets start and end to the same value; TranslationBuilder and ValueBuilder override this to
   * throw.
   */
  public ViewAnimatorBuilder setValue2(float value){
    config.property.start = value;
    config.property.end = value;
    return this;
  }

  /**
   * set value listener
   */
  public ViewAnimatorBuilder setValueListener(ValueListener listener) {
    this.valueListener = listener;
    return this;
  }
}
