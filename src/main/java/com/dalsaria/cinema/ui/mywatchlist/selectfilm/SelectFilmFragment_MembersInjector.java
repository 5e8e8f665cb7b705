/*
 * Dagger members injector for SelectFilmFragment: each injection asks the provider for a
 * SelectFilmPresenter and stores it in the fragment's package-visible presenter field.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectFilmFragment_MembersInjector implements MembersInjector<SelectFilmFragment> {
	private final Provider<SelectFilmPresenter> presenterProvider;

	public SelectFilmFragment_MembersInjector(Provider<SelectFilmPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SelectFilmFragment> create(Provider<SelectFilmPresenter> presenterProvider) {
		return new SelectFilmFragment_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SelectFilmFragment instance) {
		// A null fragment fails with NullPointerException instead of being skipped.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.presenter = this.presenterProvider.get();
		}
	}

	/**
	 * Static variant that does the same assignment without the null check, calling the provider
	 * each time.
	 */
	public static void injectPresenter(SelectFilmFragment instance, Provider<SelectFilmPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}
