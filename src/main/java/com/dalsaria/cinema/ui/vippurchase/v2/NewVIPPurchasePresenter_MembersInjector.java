/*
 * Sets the three repository fields of NewVIPPurchasePresenter. injectMembers calls get on each
 * Provider in a fixed order and writes the results directly, which works because those fields have
 * no access modifier and share this package. NewVIPPurchasePresenter_Factory runs it right after
 * construction, so the presenter's load methods find their repositories set.
 */
package com.dalsaria.cinema.ui.vippurchase.v2;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.MemberApi;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewVIPPurchasePresenter_MembersInjector implements MembersInjector<NewVIPPurchasePresenter> {
    private final Provider<VipPurchaseApi> vipPurchaseRepositoryProvider;
    private final Provider<LoginApi> accountRepositoryProvider;
    private final Provider<MemberApi> vipLevelRepositoryProvider;

    public NewVIPPurchasePresenter_MembersInjector(Provider<VipPurchaseApi> vipPurchaseRepositoryProvider, Provider<LoginApi> accountRepositoryProvider, Provider<MemberApi> vipLevelRepositoryProvider) {
        this.vipPurchaseRepositoryProvider = vipPurchaseRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.vipLevelRepositoryProvider = vipLevelRepositoryProvider;
    }

    public static MembersInjector<NewVIPPurchasePresenter> create(Provider<VipPurchaseApi> vipPurchaseRepositoryProvider, Provider<LoginApi> accountRepositoryProvider, Provider<MemberApi> vipLevelRepositoryProvider) {
        return new NewVIPPurchasePresenter_MembersInjector(vipPurchaseRepositoryProvider, accountRepositoryProvider, vipLevelRepositoryProvider);
    }

    @Override
    public void injectMembers(NewVIPPurchasePresenter instance) {
        // Checked before any Provider is called, so a null presenter fails with this message and
        // no repository is obtained.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each repository comes from its own get call on every injection; whether instances are
        // shared depends on the bound Provider.
        instance.vipPurchaseRepository = vipPurchaseRepositoryProvider.get();
        instance.accountRepository = accountRepositoryProvider.get();
        instance.vipLevelRepository = vipLevelRepositoryProvider.get();
    }

    /**
     * The static helpers each set a single field and skip the null check that injectMembers makes.
     */
    public static void injectVipPurchaseRepository(NewVIPPurchasePresenter instance, Provider<VipPurchaseApi> vipPurchaseRepositoryProvider) {
        instance.vipPurchaseRepository = vipPurchaseRepositoryProvider.get();
    }

    public static void injectAccountRepository(NewVIPPurchasePresenter instance, Provider<LoginApi> accountRepositoryProvider) {
        instance.accountRepository = accountRepositoryProvider.get();
    }

    public static void injectVipLevelRepository(NewVIPPurchasePresenter instance, Provider<MemberApi> vipLevelRepositoryProvider) {
        instance.vipLevelRepository = vipLevelRepositoryProvider.get();
    }
}
