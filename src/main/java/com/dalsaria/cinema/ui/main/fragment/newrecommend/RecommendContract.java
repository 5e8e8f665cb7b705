/*
 * Defines both sides of the recommend screen's MVP pair: the presenter's load and reserve calls,
 * and the view callbacks that receive RecommendInfoRomVm rows in reply.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface RecommendContract {
    interface RecommendViewContract extends MvpView {

        /**
         * The presenter calls appendRows with null when a response is missing or has no rows, so
         * implementations must accept a null list.
         */
        void appendRows(List<RecommendInfoRomVm> responseJson);

        void showRows(List<RecommendInfoRomVm> responseJson);

        void showHistory(RecommendInfoRomVm json);

        void showRowsPage(List<RecommendInfoRomVm> responseJson, int pageIndex);
    }

    interface RecommendPresenterContract extends MvpPresenter {

        void loadRecommendToday(String today, boolean readCache);

        void reserveCommit(String url);

        void loadHistory(String channelNav);

        void loadOtherRecommend(String channelNav);

        void loadRecommendPage(String channelNav, int pageIndex);
    }
}
