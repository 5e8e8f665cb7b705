/*
 * Dagger members injector that sets BootRecommendPresenter's package-visible dataManager field
 * from a provider; the presenter factory calls it right after construction.
 */
package com.dalsaria.cinema.ui.boot;

import com.dalsaria.cinema.provider.bll.repository.BootApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootRecommendPresenter_MembersInjector implements MembersInjector<BootRecommendPresenter> {
	private final Provider<BootApi> dataManagerProvider;

	public BootRecommendPresenter_MembersInjector(Provider<BootApi> dataManagerProvider) {
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
	}

	public static MembersInjector<BootRecommendPresenter> create(Provider<BootApi> dataManagerProvider) {
		return new BootRecommendPresenter_MembersInjector(dataManagerProvider);
	}

	@Override
	public void injectMembers(BootRecommendPresenter instance) {
		// A null instance is rejected with a NullPointerException before the provider is called.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.dataManager = this.dataManagerProvider.get();
		}
	}

	public static void injectDataManager(BootRecommendPresenter instance, Provider<BootApi> dataManagerProvider) {
		// Static form with no null check, fetching from the provider on each call.
		instance.dataManager = dataManagerProvider.get();
	}
}
