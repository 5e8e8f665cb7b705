/*
 * Hands MemberGrowthRequest its XRequestCreator. injectMembers and the static injectRequestCreator
 * both write the request's package-private field with the held Provider's value.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberGrowthRequestInjector implements MembersInjector<MemberGrowthRequest> {
    private final Provider<XRequestCreator> requestCreatorProvider;

    public MemberGrowthRequestInjector(Provider<XRequestCreator> requestCreatorProvider) {
        // Only enforced with assertions enabled; without them, a null provider is kept and fails
        // at get().
        assert requestCreatorProvider != null;
        this.requestCreatorProvider = requestCreatorProvider;
    }

    @Override
    public void injectMembers(MemberGrowthRequest instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so the provider's binding decides whether instances share
        // a creator.
        instance.requestCreator = requestCreatorProvider.get();
    }

    public static MembersInjector<MemberGrowthRequest> create(
            Provider<XRequestCreator> requestCreatorProvider) {
        return new MemberGrowthRequestInjector(requestCreatorProvider);
    }

    public static void injectRequestCreator(
            MemberGrowthRequest instance, Provider<XRequestCreator> requestCreatorProvider) {
        // There is no null guard here; a null instance throws a bare NullPointerException on
        // assignment.
        instance.requestCreator = requestCreatorProvider.get();
    }
}
