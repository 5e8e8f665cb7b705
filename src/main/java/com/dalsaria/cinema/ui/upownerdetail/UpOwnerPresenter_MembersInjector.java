/*
 * Sets the presenter's package-private upOwnerInteractor field from an UpApi provider, which is
 * why this class sits in the presenter's package. UpOwnerPresenter_Factory runs it right after
 * construction.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import com.dalsaria.cinema.provider.bll.repository.UpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpOwnerPresenter_MembersInjector implements MembersInjector<UpOwnerPresenter> {
    private final Provider<UpApi> interactorProvider;

    public UpOwnerPresenter_MembersInjector(Provider<UpApi> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<UpOwnerPresenter> create(Provider<UpApi> interactorProvider) {
        return new UpOwnerPresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(UpOwnerPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call fetches from the provider again, so injecting the same presenter twice may
            // replace the UpApi, depending on the provider's scope.
            instance.upOwnerInteractor = this.interactorProvider.get();
        }
    }

    /**
     * Static variant with no null check; a null instance fails with NullPointerException at the
     * field write.
     */
    public static void injectUpOwnerInteractor(UpOwnerPresenter instance, Provider<UpApi> interactorProvider) {
        instance.upOwnerInteractor = interactorProvider.get();
    }
}
