/*
 * Lets a component obtain MemberApi through the Factory interface by calling
 * BllModule.provideMemberApi on each get().
 */
package com.dalsaria.cinema.di.module;

import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMemberApiFactory implements Factory<MemberApi> {
  private final BllModule module;

  public ProvideMemberApiFactory(BllModule module) {
    // With assertions disabled, a null module is accepted here and fails only at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MemberApi get() {
    return Preconditions.checkNotNull(
        module.provideMemberApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MemberApi> create(BllModule module) {
    return new ProvideMemberApiFactory(module);
  }
}
