/*
 * Adapts FileCacheModule to Dagger's Factory interface. get() calls provideFileCache, which asks
 * the module for a FileHelper on every call and throws NullPointerException if the module returns
 * null.
 */
package com.dalsaria.cinema.provider.bll.file;

import com.dalsaria.cinema.provider.dal.file.FileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileCacheFactory implements Factory<FileHelper> {
  private static final boolean $assertionsOff;
  private final FileCacheModule module;

  static {
    $assertionsOff = true;
  }

  @Override
  public FileHelper get() {
    return provideFileCache();
  }

  public FileCacheFactory(FileCacheModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    } else {
      this.module = module;
    }
  }

  public FileHelper provideFileCache() {
    // No caching happens here; DaggerBllComponent wraps this factory in DoubleCheck, so the module
    // method runs once per component.
    return Preconditions.checkNotNull(this.module.provideFileCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileHelper> create(FileCacheModule module) {
    return new FileCacheFactory(module);
  }

  /**
   * Unlike provideFileCache, this returns the module's result without the null check.
   */
  public static FileHelper proxyProvideFileCache(FileCacheModule instance) {
    return instance.provideFileCache();
  }
}
