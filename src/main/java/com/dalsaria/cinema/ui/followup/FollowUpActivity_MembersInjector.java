package com.dalsaria.cinema.ui.followup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets FollowUpActivity.presenter.
 */
public final class FollowUpActivity_MembersInjector implements MembersInjector<FollowUpActivity> {
    private final Provider<FollowUpPresenter> presenterProvider;

    public FollowUpActivity_MembersInjector(Provider<FollowUpPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FollowUpActivity> create(Provider<FollowUpPresenter> presenterProvider) {
        return new FollowUpActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FollowUpActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
