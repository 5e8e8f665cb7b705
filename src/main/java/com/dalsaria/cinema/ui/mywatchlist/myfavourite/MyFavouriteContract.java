/*
 * Declares the presenter and view pair for the favourites list screen. Each presenter request has
 * a matching view callback that receives the server response: loading pairs with showFavourites,
 * removal with onRemoved, clearing with onCleared and sharing with onShared.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface MyFavouriteContract {

    interface Presenter extends MvpPresenter {
        /**
         * 获取我的收藏列表
         *
         * @param page
         * @param pageSize
         */
        void loadMyFavouriteList(int page, int pageSize);


        /**
         * 移除一个收藏
         *
         * @param tvId
         */
        void removeMyFavourite(int tvId);

        /**
         * 清空收藏列表
         */
        void clearFavourites();

        /**
         * 分享片单
         *
         * @param tvlistId
         * @param isShare
         */
        void shareWatchlist(int tvlistId, int isShare);
    }

    interface View extends MvpView {
        //展示数据
        void showFavourites(MyFavouriteResponse response);

        /**
         * Receives the raw response object, so the view is left to interpret whatever result it
         * carries.
         */
        void onRemoved(BaseHttpResponse response);

        void onCleared(BaseHttpResponse response);

        void onShared(BaseHttpResponse response);
    }
}
