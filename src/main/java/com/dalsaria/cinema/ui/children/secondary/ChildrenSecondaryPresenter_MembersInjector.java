/*
 * Dagger members injector that sets the presenter's searchUseCase field from its Provider, calling
 * get() on every injection; the presenter factory runs it right after construction.
 */
package com.dalsaria.cinema.ui.children.secondary;

import com.dalsaria.cinema.provider.bll.repository.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildrenSecondaryPresenter_MembersInjector implements MembersInjector<ChildrenSecondaryPresenter> {
    private final Provider<SearchApi> searchUseCaseProvider;

    public ChildrenSecondaryPresenter_MembersInjector(Provider<SearchApi> searchUseCaseProvider) {
        assert searchUseCaseProvider != null;
        this.searchUseCaseProvider = searchUseCaseProvider;
    }

    public static MembersInjector<ChildrenSecondaryPresenter> create(Provider<SearchApi> searchUseCaseProvider) {
        return new ChildrenSecondaryPresenter_MembersInjector(searchUseCaseProvider);
    }

    @Override
    public void injectMembers(ChildrenSecondaryPresenter instance) {
        // A null presenter raises NullPointerException here, while the static injectSearchUseCase
        // skips this check and fails on the field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.searchUseCase = searchUseCaseProvider.get();
    }

    public static void injectSearchUseCase(
            ChildrenSecondaryPresenter instance, Provider<SearchApi> searchUseCaseProvider) {
        instance.searchUseCase = searchUseCaseProvider.get();
    }
}
