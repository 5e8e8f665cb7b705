/*
 * Sets the single injected field of a DivideContainerPresenter by writing the ApiMarker from a
 * provider into ticketInteractor. injectMembers uses the provider held since creation, and the
 * static injectDataModel uses a provider passed in.
 */
package com.dalsaria.cinema.ui.container;

import com.dalsaria.cinema.provider.bll.repository.ApiMarker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DivideContainerPresenterMembersInjector implements MembersInjector<DivideContainerPresenter> {
    private final Provider<ApiMarker> dataModelProvider;

    public DivideContainerPresenterMembersInjector(Provider<ApiMarker> dataModelProvider) {
        assert dataModelProvider != null;
        this.dataModelProvider = dataModelProvider;
    }

    public static MembersInjector<DivideContainerPresenter> create(Provider<ApiMarker> dataModelProvider) {
        return new DivideContainerPresenterMembersInjector(dataModelProvider);
    }

    @Override
    public void injectMembers(DivideContainerPresenter instance) {
        // A null presenter raises NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.ticketInteractor = this.dataModelProvider.get();
    }

    public static void injectDataModel(DivideContainerPresenter instance, Provider<ApiMarker> dataModelProvider) {
        instance.ticketInteractor = dataModelProvider.get();
    }
}
