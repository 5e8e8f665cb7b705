/*
 * Declares the rank screen's MVP contract: the presenter loads the menu, loads ranked content for
 * a menu, and sends score and favorite actions, and the view receives each result.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface RankContract {

    interface RankContractPresenter extends Presenter {

        void loadMenu();

        /**
         * The page argument is meant to travel with menuId so the view can match a result to its
         * request.
         */
        void loadCommon(int menuId, int page);

        void score(int contentId, int value);

        void addFavorite(int contentId);

        void cancelFavorite(int contentId);

    }

    interface RankContractView extends MvpView {

        void showMenu(List<RankMenuEntity> data);

        /**
         * menuId and page are the values the matching loadCommon call received.
         */
        void showCommon(List<RankCommonEntity> data, int menuId, int page);

        void onFavoriteAdded(int id);

        void onFavoriteRemoved(int id);

        void onScoreSuccess();
    }

}
