/*
 * Fills the three presenter fields of NewVIPPurchaseActivity for Dagger. The constructor or create
 * keeps one Provider per field. injectMembers calls get on each Provider in turn and writes the
 * results straight into the activity's fields. The static inject methods each set one field from a
 * Provider passed in, without the null check that injectMembers makes.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewVIPPurchaseActivity_MembersInjector implements MembersInjector<NewVIPPurchaseActivity> {
    private final Provider<NewVIPPurchasePresenter> presenterProvider;

    private final Provider<LoginPresenter> loginPresenterProvider;
    private final Provider<MainPresenter> mainPresenterProvider;

    public NewVIPPurchaseActivity_MembersInjector(Provider<NewVIPPurchasePresenter> presenterProvider, Provider<LoginPresenter> loginPresenterProvider,Provider<MainPresenter> mainPresenterProvider) {
        this.presenterProvider = presenterProvider;
        this.loginPresenterProvider = loginPresenterProvider;
        this.mainPresenterProvider = mainPresenterProvider;
    }

    public static MembersInjector<NewVIPPurchaseActivity> create(Provider<NewVIPPurchasePresenter> presenterProvider, Provider<LoginPresenter> loginPresenterProvider,Provider<MainPresenter> mainPresenterProvider) {
        return new NewVIPPurchaseActivity_MembersInjector(presenterProvider,loginPresenterProvider,mainPresenterProvider);
    }

    @Override
    public void injectMembers(NewVIPPurchaseActivity instance) {
        // The check runs before any Provider.get call, so a null activity fails with this message
        // and no presenter is created.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called once per field on every injection; whether it returns a shared or a fresh
        // presenter depends on the Provider bound to it.
        instance.presenter = presenterProvider.get();
        instance.loginPresenter = loginPresenterProvider.get();
        instance.mainPresenter = mainPresenterProvider.get();
    }

    /**
     * Sets only presenter and, unlike injectMembers, does not check instance for null.
     */
    public static void injectPresenter(NewVIPPurchaseActivity instance, Provider<NewVIPPurchasePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectLoginPresenter(NewVIPPurchaseActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }

    public static void injectMainPresenter(NewVIPPurchaseActivity instance, Provider<MainPresenter> mainPresenterProvider) {
        instance.mainPresenter = mainPresenterProvider.get();
    }
}
