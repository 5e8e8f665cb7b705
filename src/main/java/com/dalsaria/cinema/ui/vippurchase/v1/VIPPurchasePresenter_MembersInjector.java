/*
 * Fills VIPPurchasePresenter's two @Inject fields from providers. injectMembers takes one value
 * from each provider on every call, so each new presenter gets whatever the providers supply at
 * that moment. The two static methods each set a single field from a provider passed in by the
 * caller.
 */
package com.dalsaria.cinema.ui.vippurchase.v1;

import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPPurchasePresenter_MembersInjector implements MembersInjector<VIPPurchasePresenter> {
  private final Provider<VipPurchaseApi> vipPurchaseInteractorProvider;

  private final Provider<MemberApi> vipOrderInteractorProvider;

  /**
   * The first provider feeds vipPurchaseInteractor and the second feeds vipOrderInteractor; create
   * passes them through in the same order.
   */
  public VIPPurchasePresenter_MembersInjector(Provider<VipPurchaseApi> vipPurchaseInteractorProvider,
      Provider<MemberApi> vipOrderInteractorProvider) {
    assert vipPurchaseInteractorProvider != null;
    this.vipPurchaseInteractorProvider = vipPurchaseInteractorProvider;
    assert vipOrderInteractorProvider != null;
    this.vipOrderInteractorProvider = vipOrderInteractorProvider;
  }

  public static MembersInjector<VIPPurchasePresenter> create(Provider<VipPurchaseApi> vipPurchaseInteractorProvider, Provider<MemberApi> vipOrderInteractorProvider) {
    return new VIPPurchasePresenter_MembersInjector(vipPurchaseInteractorProvider, vipOrderInteractorProvider);
  }

  @Override
  public void injectMembers(VIPPurchasePresenter instance) {
    // A null instance is rejected with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs the presenter's fields to be non-private and the two classes to
    // share this package; making those fields private would break it.
    instance.vipPurchaseInteractor = vipPurchaseInteractorProvider.get();
    instance.vipOrderInteractor = vipOrderInteractorProvider.get();
  }

  /**
   * Sets only vipPurchaseInteractor and does not check instance for null.
   */
  public static void injectVipPurchaseInteractor(VIPPurchasePresenter instance, Provider<VipPurchaseApi> vipPurchaseInteractorProvider) {
    instance.vipPurchaseInteractor = vipPurchaseInteractorProvider.get();
  }

  /**
   * Sets only vipOrderInteractor and likewise does not check instance for null.
   */
  public static void injectVipOrderInteractor(VIPPurchasePresenter instance, Provider<MemberApi> vipOrderInteractorProvider) {
    instance.vipOrderInteractor = vipOrderInteractorProvider.get();
  }
}
