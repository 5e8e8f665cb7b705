/*
 * Fills the three model fields of a FamilyManagePresenter from Dagger providers. The constructor
 * stores one provider each for LoginApi, AccountSessionApi and MemberApi. injectMembers pulls a
 * value from each provider and assigns it to accountModel, familyModel and vipModel, and create is
 * a static way to build the injector. The static inject methods each set one of those fields from
 * a provider the caller supplies.
 */
package com.dalsaria.cinema.ui.family;

import com.dalsaria.cinema.provider.bll.repository.AccountSessionApi;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyManagePresenter_Factory implements MembersInjector<FamilyManagePresenter> {
    /**
     * Set to true in the static block, so each null check in the constructor short-circuits and
     * never throws. A null provider is stored as is and only fails later, when injectMembers calls
     * get on it.
     */
    private static final boolean assertionsOff;
    private final Provider<LoginApi> managerProvider;
    private final Provider<AccountSessionApi> repositoryProvider;
    private final Provider<MemberApi> storeProvider;

    public FamilyManagePresenter_Factory(Provider<LoginApi> managerProvider, Provider<AccountSessionApi> repositoryProvider, Provider<MemberApi> storeProvider) {
        if (!assertionsOff && managerProvider == null) {
            throw new AssertionError();
        } else {
            this.managerProvider = managerProvider;
            if (!assertionsOff && repositoryProvider == null) {
                throw new AssertionError();
            } else {
                this.repositoryProvider = repositoryProvider;
                if (!assertionsOff && storeProvider == null) {
                    throw new AssertionError();
                } else {
                    this.storeProvider = storeProvider;
                }
            }
        }
    }

    @Override
    public void injectMembers(FamilyManagePresenter instance) {
        // A null presenter is rejected up front with a descriptive message instead of failing on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.accountModel = this.managerProvider.get();
            instance.familyModel = this.repositoryProvider.get();
            instance.vipModel = this.storeProvider.get();
        }
    }

    public static MembersInjector<FamilyManagePresenter> create(Provider<LoginApi> managerProvider, Provider<AccountSessionApi> repositoryProvider, Provider<MemberApi> storeProvider) {
        return new FamilyManagePresenter_Factory(managerProvider, repositoryProvider, storeProvider);
    }

    /**
     * Unlike injectMembers, these static helpers do no null check on the instance or the provider.
     */
    public static void injectFamilyManager(FamilyManagePresenter instance, Provider<LoginApi> managerProvider) {
        instance.accountModel = managerProvider.get();
    }

    public static void injectFamilyRepository(FamilyManagePresenter instance, Provider<AccountSessionApi> repositoryProvider) {
        instance.familyModel = repositoryProvider.get();
    }

    public static void injectFamilyStore(FamilyManagePresenter instance, Provider<MemberApi> storeProvider) {
        instance.vipModel = storeProvider.get();
    }

    static {
        assertionsOff = true;
    }
}
