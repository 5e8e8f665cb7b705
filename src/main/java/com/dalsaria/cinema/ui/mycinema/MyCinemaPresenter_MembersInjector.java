/*
 * Dagger members injector for MyCinemaPresenter. It sets the presenter's repository field from an
 * UpApi provider, on an instance through injectMembers or through the static injectRepository.
 */
package com.dalsaria.cinema.ui.mycinema;

import com.dalsaria.cinema.provider.bll.repository.UpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCinemaPresenter_MembersInjector implements MembersInjector<MyCinemaPresenter> {
    public MyCinemaPresenter_MembersInjector(Provider<UpApi> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<MyCinemaPresenter> create(Provider<UpApi> repositoryProvider) {
        return new MyCinemaPresenter_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(MyCinemaPresenter instance) {
        if (instance == null) {
            // injectMembers rejects a null instance; injectRepository has no such check.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One provider get() per injection.
        instance.repository = repositoryProvider.get();
    }

    public static void injectRepository(MyCinemaPresenter instance, Provider<UpApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }

    private final Provider<UpApi> repositoryProvider;
}
