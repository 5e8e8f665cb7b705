/*
 * Dagger members injector that fills AllCommentsActivity's presenter field from a provider.
 * injectMembers throws NullPointerException on a null activity, while the static injectPresenter
 * makes the same assignment without that check. Each get call on the provider supplies the
 * instance, so whether it is shared depends on the provider.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCommentsActivity_MembersInjector implements MembersInjector<AllCommentsActivity> {
    private final Provider<AllCommentsPresenter> presenterProvider;

    public AllCommentsActivity_MembersInjector(Provider<AllCommentsPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AllCommentsActivity> create(Provider<AllCommentsPresenter> presenterProvider) {
        return new AllCommentsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AllCommentsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(AllCommentsActivity instance, Provider<AllCommentsPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
