/*
 * Sets a HuluExitPresenter's exitService field to a RankApi taken from managerProvider, through
 * the MembersInjector entry point or the static injectManager helper. HuluExitPresenterFactory
 * takes a MembersInjector<HuluExitPresenter> like this one and runs it on each presenter right
 * after construction.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import com.dalsaria.cinema.provider.bll.repository.RankApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuluExitPresenterMembersInjector implements MembersInjector<HuluExitPresenter> {
    private final Provider<RankApi> managerProvider;

    public HuluExitPresenterMembersInjector(Provider<RankApi> managerProvider) {
        assert managerProvider != null;
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<HuluExitPresenter> create(Provider<RankApi> managerProvider) {

        return new HuluExitPresenterMembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(HuluExitPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked once per injection, so two presenters receive whatever the
        // provider returns on two separate calls.
        instance.exitService = managerProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check instance for null, so a null presenter throws only
     * after the provider has been called.
     */
    public static void injectManager(HuluExitPresenter instance, Provider<RankApi> managerProvider) {
        instance.exitService = managerProvider.get();
    }
}
