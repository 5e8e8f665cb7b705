/*
 * Fills the three repository fields of a MemberGrowthPresenter from providers held since
 * construction. injectMembers sets all three in one pass after a null check on the instance, while
 * the three static inject methods each set a single field without that check. The presenter's
 * request methods rely on these fields, so injection has to happen before any of them runs.
 */
package com.dalsaria.cinema.ui.membergrowth;

import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberGrowthApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberGrowthPresenter_MembersInjector implements MembersInjector<MemberGrowthPresenter> {
  private static final boolean assertionsOff;
  private final Provider<MemberGrowthApi> growthRepositoryProvider;
  /**
   * Feeds the presenter field named accountBindRepository.
   */
  private final Provider<AccountSessionApi> accountRepositoryProvider;
  private final Provider<LoginApi> userAccountRepositoryProvider;

  static {
    // Because this is true, none of the constructor's three null checks throws, so a null provider
    // only fails when its get() is called.
    assertionsOff = true;
  }

  public MemberGrowthPresenter_MembersInjector(
      Provider<MemberGrowthApi> growthRepositoryProvider,
      Provider<AccountSessionApi> accountRepositoryProvider,
      Provider<LoginApi> userAccountRepositoryProvider) {
    if (!assertionsOff && growthRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.growthRepositoryProvider = growthRepositoryProvider;
    if (!assertionsOff && accountRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.accountRepositoryProvider = accountRepositoryProvider;
    if (!assertionsOff && userAccountRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
  }

  public static MembersInjector<MemberGrowthPresenter> create(
      Provider<MemberGrowthApi> growthRepositoryProvider,
      Provider<AccountSessionApi> accountRepositoryProvider,
      Provider<LoginApi> userAccountRepositoryProvider) {
    return new MemberGrowthPresenter_MembersInjector(
        growthRepositoryProvider, accountRepositoryProvider, userAccountRepositoryProvider);
  }

  @Override
  public void injectMembers(MemberGrowthPresenter instance) {
    // A null instance is rejected before any provider is asked, so no provider is called for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether presenters share a repository instance
    // depends on how that provider is scoped.
    instance.growthRepository = growthRepositoryProvider.get();
    instance.accountBindRepository = accountRepositoryProvider.get();
    instance.userAccountRepository = userAccountRepositoryProvider.get();
  }

  public static void injectGrowthRepository(
      MemberGrowthPresenter instance, Provider<MemberGrowthApi> growthRepositoryProvider) {
    instance.growthRepository = growthRepositoryProvider.get();
  }

  public static void injectAccountRepository(
      MemberGrowthPresenter instance, Provider<AccountSessionApi> accountRepositoryProvider) {
    // Writes the accountBindRepository field.
    instance.accountBindRepository = accountRepositoryProvider.get();
  }

  public static void injectUserAccountRepository(
      MemberGrowthPresenter instance, Provider<LoginApi> userAccountRepositoryProvider) {
    instance.userAccountRepository = userAccountRepositoryProvider.get();
  }
}
