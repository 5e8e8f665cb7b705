/*
 * Supplies a ParentCenterPresenter's repository field from a Provider<ParentControlApi>. The
 * factory runs this right after construction, and the presenter's requests go through that
 * repository.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import com.dalsaria.cinema.provider.bll.repository.ParentControlApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentCenterPresenter_MembersInjector implements MembersInjector<ParentCenterPresenter> {
    private final Provider<ParentControlApi> repositoryProvider;

    public ParentCenterPresenter_MembersInjector(Provider<ParentControlApi> repositoryProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ParentCenterPresenter> create(Provider<ParentControlApi> repositoryProvider) {
        return new ParentCenterPresenter_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(ParentCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is asked on every call, so whether presenters share one repository
            // instance depends on the provider's scope.
            instance.repository = repositoryProvider.get();
        }
    }

    /**
     * Sets the field without the null check that injectMembers performs.
     */
    public static void injectRepository(ParentCenterPresenter instance, Provider<ParentControlApi> repositoryProvider) {
        instance.repository = repositoryProvider.get();
    }
}
