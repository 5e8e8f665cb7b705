/*
 * Dagger members injector that sets SelectFilmPresenter's interactor field from a FavouriteApi
 * provider; the presenter factory calls it after construction.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import com.dalsaria.cinema.provider.bll.repository.FavouriteApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFilmPresenter_MembersInjector implements MembersInjector<SelectFilmPresenter> {
	private final Provider<FavouriteApi> interactorProvider;

	public SelectFilmPresenter_MembersInjector(Provider<FavouriteApi> interactorProvider) {
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
	}

	public static MembersInjector<SelectFilmPresenter> create(Provider<FavouriteApi> interactorProvider) {
		return new SelectFilmPresenter_MembersInjector(interactorProvider);
	}

	@Override
	public void injectMembers(SelectFilmPresenter instance) {
		// A null presenter fails with NullPointerException instead of being ignored.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.interactor = this.interactorProvider.get();
		}
	}

	/**
	 * Static variant with the same assignment and no null check; it calls the provider on each
	 * use.
	 */
	public static void injectInteractor(SelectFilmPresenter instance, Provider<FavouriteApi> interactorProvider) {
		instance.interactor = interactorProvider.get();
	}
}
