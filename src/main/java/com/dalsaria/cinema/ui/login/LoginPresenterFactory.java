/*
 * Builds a LoginPresenter by constructing it with the view from viewProvider and then running
 * membersInjector on it, so the repository fields are filled only after the constructor returns.
 */
package com.dalsaria.cinema.ui.login;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<MvpView> viewProvider;

    public LoginPresenterFactory(MembersInjector<LoginPresenter> membersInjector, Provider<MvpView> viewProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored as is.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public LoginPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new LoginPresenter(this.viewProvider.get()));
    }

    public static Factory<LoginPresenter> create(MembersInjector<LoginPresenter> membersInjector, Provider<MvpView> viewProvider) {
        return new LoginPresenterFactory(membersInjector, viewProvider);
    }
}
