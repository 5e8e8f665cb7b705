/*
 * Fills the loginPresenter field of a SinglePayDialog from a Provider, either through an injector
 * built by create or through the static injectLoginPresenter helper, each time calling get on the
 * provider.
 */
package com.dalsaria.cinema.ui.play.dialog;

import com.dalsaria.cinema.ui.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePayDialog_MembersInjector implements MembersInjector<SinglePayDialog> {
	private static final boolean $assertionsOff;

	static {
		$assertionsOff = true;
	}

	private final Provider<LoginPresenter> loginPresenterProvider;

	public SinglePayDialog_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
		// $assertionsOff is set to true in the static block, so this null check never throws.
		if (!$assertionsOff && loginPresenterProvider == null) {
			throw new AssertionError();
		}
		this.loginPresenterProvider = loginPresenterProvider;
	}

	public static MembersInjector<SinglePayDialog> create(Provider<LoginPresenter> loginPresenterProvider) {
		return new SinglePayDialog_MembersInjector(loginPresenterProvider);
	}

	@Override
	public void injectMembers(SinglePayDialog instance) {
		// A null dialog is rejected before the provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.loginPresenter = loginPresenterProvider.get();
	}

	public static void injectLoginPresenter(SinglePayDialog instance, Provider<LoginPresenter> loginPresenterProvider) {
		instance.loginPresenter = loginPresenterProvider.get();
	}

}
