/*
 * Sets LoginActivity's presenter field from a Provider of LoginPresenter, either through the
 * MembersInjector instance, which rejects a null activity, or through the static injectPresenter
 * helper, which does not check it.
 */
package com.dalsaria.cinema.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the provider again, so whether two activities share one presenter
            // depends on how the provider is scoped.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(LoginActivity instance, Provider<LoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
