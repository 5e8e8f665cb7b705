/*
 * Fills RankPresenter's rankService field from a RankApi provider and its cache field from a
 * KeyValueStore provider. injectMembers sets both fields and throws NullPointerException for a
 * null presenter. injectService and injectRepository each set one field from the provider they are
 * given, without that check. The constructor's null checks are assertions and apply only when
 * assertions are enabled. RankPresenter_Factory runs an injector of this type on each presenter
 * right after constructing it.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.RankApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankPresenter_MembersInjector implements MembersInjector<RankPresenter> {
    private final Provider<RankApi> serviceProvider;

    private final Provider<KeyValueStore> repositoryProvider;

    public RankPresenter_MembersInjector(Provider<RankApi> serviceProvider, Provider<KeyValueStore> repositoryProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RankPresenter> create(Provider<RankApi> serviceProvider, Provider<KeyValueStore> repositoryProvider) {
        return new RankPresenter_MembersInjector(serviceProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(RankPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Both fields come from fresh provider lookups on each call.
            instance.rankService = this.serviceProvider.get();
            instance.cache = this.repositoryProvider.get();
        }
    }

    public static void injectService(RankPresenter instance, Provider<RankApi> serviceProvider) {
        instance.rankService = serviceProvider.get();
    }

    public static void injectRepository(RankPresenter instance, Provider<KeyValueStore> repositoryProvider) {
        instance.cache = repositoryProvider.get();
    }
}
