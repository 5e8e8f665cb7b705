/*
 * Declares the follow-list screen's two sides. The view takes a first page, appended pages, one
 * removal or the empty state. The presenter loads a page by number, cancels one follow or clears
 * them all.
 */
package com.dalsaria.cinema.ui.followlist;

import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface FollowWatchListContract {
    interface View extends MvpView {
        void showWatchList(List<AccountFollowWatchListVM> list, int totalPage, int totalCount);

        void appendWatchList(List<AccountFollowWatchListVM> list);

        void removeWatchItem(int id);

        void showEmptyState();
    }

    interface Presenter extends MvpPresenter {
        void loadWatchList(int page);
        /**
         * Takes the follow id. On success, the same value is passed to View.removeWatchItem.
         */
        void cancelWatch(int id);
        void clearWatchList();
    }
}
