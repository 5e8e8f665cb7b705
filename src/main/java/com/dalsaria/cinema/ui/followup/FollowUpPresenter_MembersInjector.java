/*
 * Sets FollowUpPresenter.service from a Provider of FollowUpApi, either through injectMembers or
 * the static injectService helper. A MembersInjector of this type is what
 * FollowUpPresenter_Factory.get applies after constructing a presenter.
 */
package com.dalsaria.cinema.ui.followup;

import com.dalsaria.cinema.provider.bll.repository.FollowUpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpPresenter_MembersInjector implements MembersInjector<FollowUpPresenter> {
    private final Provider<FollowUpApi> serviceProvider;

    public FollowUpPresenter_MembersInjector(Provider<FollowUpApi> serviceProvider) {
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<FollowUpPresenter> create(Provider<FollowUpApi> serviceProvider) {
        return new FollowUpPresenter_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(FollowUpPresenter instance) {
        // A null presenter is rejected here, while injectService dereferences its instance without
        // a check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.service = this.serviceProvider.get();
        }
    }

    public static void injectService(FollowUpPresenter instance, Provider<FollowUpApi> serviceProvider) {
        instance.service = serviceProvider.get();
    }
}
