/*
 * Fills the presenter's orderUseCase field from a Provider of VipOrderApi, the kind of injector
 * that VipOrderDetailPresenterFactory runs after constructing each presenter. injectMembers throws
 * NullPointerException for a null presenter and otherwise assigns the provider's result.
 * injectOrderUseCase makes the same assignment without the null check.
 */
package com.dalsaria.cinema.ui.vippurchase.v1.dialog;

import com.dalsaria.cinema.provider.bll.repository.VipOrderApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipOrderDetailPresenterInjector implements MembersInjector<VIPOrderDetailPresenter> {
    private final Provider<VipOrderApi> orderUseCaseProvider;

    public VipOrderDetailPresenterInjector(Provider<VipOrderApi> orderUseCaseProvider) {
        assert orderUseCaseProvider != null;
        this.orderUseCaseProvider = orderUseCaseProvider;
    }

    public static MembersInjector<VIPOrderDetailPresenter> create(Provider<VipOrderApi> orderUseCaseProvider) {
        return new VipOrderDetailPresenterInjector(orderUseCaseProvider);
    }

    @Override
    public void injectMembers(VIPOrderDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.orderUseCase = this.orderUseCaseProvider.get();
        }
    }

    public static void injectOrderUseCase(VIPOrderDetailPresenter instance, Provider<VipOrderApi> orderUseCaseProvider) {
        instance.orderUseCase = orderUseCaseProvider.get();
    }
}
