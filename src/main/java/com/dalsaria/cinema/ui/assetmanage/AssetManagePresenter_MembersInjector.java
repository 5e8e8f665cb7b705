/*
 * Fills the service fields of AssetManagePresenter. injectMembers sets assetService from
 * assetManageProvider, a TicketApi, and accountService from ticketProvider, a LoginApi, with one
 * get() each. The two static inject methods each set one field from a provider the caller
 * supplies. AssetManagePresenter_Factory runs an injector of this type right after it constructs
 * the presenter.
 */
package com.dalsaria.cinema.ui.assetmanage;

import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.TicketApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetManagePresenter_MembersInjector implements MembersInjector<AssetManagePresenter> {
    private static final boolean $assertionsDisabled;
    private final Provider<TicketApi> assetManageProvider;
    private final Provider<LoginApi> ticketProvider;

    public AssetManagePresenter_MembersInjector(Provider<TicketApi> assetManageProvider, Provider<LoginApi> ticketProvider) {
        // Both null checks in this constructor depend on $assertionsDisabled, which the static
        // block sets to true, so neither check runs.
        if (!$assertionsDisabled) {
            if (assetManageProvider == null) {
                throw new AssertionError();
            }
        }
        this.assetManageProvider = assetManageProvider;
        if (!$assertionsDisabled) {
            if (ticketProvider == null) {
                throw new AssertionError();
            }
        }
        this.ticketProvider = ticketProvider;
    }

    public static MembersInjector<AssetManagePresenter> create(Provider<TicketApi> assetManageProvider, Provider<LoginApi> ticketProvider) {
        return new AssetManagePresenter_MembersInjector(assetManageProvider, ticketProvider);
    }

    @Override
    public void injectMembers(AssetManagePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // assetService is set before accountService, and neither value returned by the
            // providers is checked for null.
            instance.assetService = this.assetManageProvider.get();
            instance.accountService = this.ticketProvider.get();
        }
    }

    public static void injectAssetManage(AssetManagePresenter instance, Provider<TicketApi> assetManageProvider) {
        instance.assetService = assetManageProvider.get();
    }

    /**
     * Sets accountService, the LoginApi field, without checking instance for null.
     */
    public static void injectTicketManage(AssetManagePresenter instance, Provider<LoginApi> ticketProvider) {
        instance.accountService = ticketProvider.get();
    }

    static {
        $assertionsDisabled = true;
    }
}
