/*
 * Fills the presenter field of a HuluExitDialog from a Dagger Provider, through either the
 * MembersInjector entry point or the static helper. The injector keeps the provider it was built
 * with and asks it for a presenter on every injection, so the dialog gets whatever instance the
 * provider returns at that moment.
 */
package com.dalsaria.cinema.ui.main.dialog.exit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuluExitDialogMembersInjector implements MembersInjector<HuluExitDialog> {
    private final Provider<HuluExitPresenter> presenterProvider;

    public HuluExitDialogMembersInjector(Provider<HuluExitPresenter> presenterProvider) {
        // This check runs only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HuluExitDialog> create(Provider<HuluExitPresenter> presenterProvider) {

        return new HuluExitDialogMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HuluExitDialog instance) {
        // A null dialog is rejected with an explicit NullPointerException before the provider is
        // asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Has no null check on instance: Java evaluates presenterProvider.get() first and only then
     * throws NullPointerException at the field write.
     */
    public static void injectPresenter(
            HuluExitDialog instance, Provider<HuluExitPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
