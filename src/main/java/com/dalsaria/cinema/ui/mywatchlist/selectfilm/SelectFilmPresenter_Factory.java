/*
 * Dagger factory that builds a SelectFilmPresenter from the provided MvpView and then injects its
 * fields. Each get call makes a new presenter, and interactor is set only after the constructor
 * returns.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import com.dalsaria.mvparchitecture.view.MvpView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectFilmPresenter_Factory implements Factory<SelectFilmPresenter> {
	private final MembersInjector<SelectFilmPresenter> membersInjector;
	private final Provider<MvpView> viewProvider;

	public SelectFilmPresenter_Factory(MembersInjector<SelectFilmPresenter> membersInjector, Provider<MvpView> viewProvider) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert viewProvider != null;
		this.viewProvider = viewProvider;
	}

	@Override
	public SelectFilmPresenter get() {
		// Construction comes first and member injection second, which is why interactor cannot be
		// used inside the constructor.
		return MembersInjectors.injectMembers(membersInjector, new SelectFilmPresenter(viewProvider.get()));
	}

	public static Factory<SelectFilmPresenter> create(MembersInjector<SelectFilmPresenter> membersInjector, Provider<MvpView> viewProvider) {
		return new SelectFilmPresenter_Factory(membersInjector, viewProvider);
	}
}
