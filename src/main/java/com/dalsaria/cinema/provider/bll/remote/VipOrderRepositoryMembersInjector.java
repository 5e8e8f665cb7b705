/*
 * Implements Dagger's MembersInjector for VipOrderRepository with a single Provider. injectMembers
 * and the static injectRequestCreator both write a value from it into requestCreator, and only
 * injectMembers rejects a null instance first.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipOrderRepositoryMembersInjector implements MembersInjector<VipOrderRepository> {
    private final Provider<XRequestCreator> requestCreatorProvider;

    public VipOrderRepositoryMembersInjector(Provider<XRequestCreator> requestCreatorProvider) {
        // Enforced only when assertions are enabled. Otherwise a null Provider surfaces at
        // injection time.
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
    }

    public static MembersInjector<VipOrderRepository> create(Provider<XRequestCreator> requestCreatorProvider) {
        return new VipOrderRepositoryMembersInjector(requestCreatorProvider);
    }

    @Override
    public void injectMembers(VipOrderRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.requestCreator = requestCreatorProvider.get();
    }

    /**
     * There is no null check on instance here, so a null instance fails with a
     * NullPointerException at the field write.
     */
    public static void injectRequestCreator(VipOrderRepository instance, Provider<XRequestCreator> requestCreatorProvider) {
        instance.requestCreator = requestCreatorProvider.get();
    }
}
