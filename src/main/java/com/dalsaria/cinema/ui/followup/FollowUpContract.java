/*
 * Pairs the follow-up presenter's paging, cancel and refresh requests with the view callbacks that
 * answer them: a first page, appended pages, one cancelled id, or all follows cancelled.
 */
package com.dalsaria.cinema.ui.followup;

import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface FollowUpContract {
    interface FollowUpPresenterApi extends MvpPresenter {

        void loadPage(int page);

        void cancelFollow(int id);

        void refresh();
    }

    interface FollowUpViewApi extends MvpView {

        void showPage(List<AccountFollowUpVM> list, int pageCount, int total);

        void appendItems(List<AccountFollowUpVM> list);

        void onFollowCancelled(int videoId);

        void onAllFollowsCancelled();
    }
}
