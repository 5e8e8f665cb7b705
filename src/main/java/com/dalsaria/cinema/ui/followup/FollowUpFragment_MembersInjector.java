/*
 * Sets FollowUpFragment.presenter from a Provider of FollowUpPresenter, through either the
 * MembersInjector interface or the static injectPresenter helper. Each injection calls get on the
 * provider once, so whether fragments share a presenter depends on that provider.
 */
package com.dalsaria.cinema.ui.followup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpFragment_MembersInjector implements MembersInjector<FollowUpFragment> {
    private final Provider<FollowUpPresenter> presenterProvider;

    public FollowUpFragment_MembersInjector(Provider<FollowUpPresenter> presenterProvider) {
        // The check runs only when Java assertions are enabled; otherwise a null provider fails
        // later, at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FollowUpFragment> create(Provider<FollowUpPresenter> presenterProvider) {
        return new FollowUpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FollowUpFragment instance) {
        // A null fragment is rejected here, while the static helper below dereferences it without
        // a check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(FollowUpFragment instance, Provider<FollowUpPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
