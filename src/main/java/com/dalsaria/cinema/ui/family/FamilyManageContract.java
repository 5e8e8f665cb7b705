/*
 * Pairs the family manage presenter, which loads the account, unbinds a member by id and fetches
 * the add link, with the view callbacks that receive each result.
 */
package com.dalsaria.cinema.ui.family;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface FamilyManageContract {
    public interface PresenterContract extends MvpPresenter {
        void loadAccount();

        void unbindMember(long familyId);

        void loadAddUrl();
    }

    public interface ViewContract extends MvpView {

        void onUnbindSuccess();

        void showAccount(AccountEntity accountEntity);

        void showQrcode(String url);
    }
}
