/*
 * Dagger factory that delegates each get call to ViewContextModule.provideContext, so every call
 * does a fresh lookup and may return null once the module's view has been collected.
 */
package com.dalsaria.cinema.component;

import android.content.Context;
import android.support.annotation.Nullable;

import dagger.internal.Factory;

public final class ContextProvider implements Factory {

  private final ViewContextModule module;

  @Override
  @Nullable
  public Object get() {
    return provideContext();
  }

  public ContextProvider(ViewContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Nullable
  public Context provideContext() {
    return module.provideContext();
  }

  public static Factory<Context> create(ViewContextModule module) {
    return new ContextProvider(module);
  }
}
