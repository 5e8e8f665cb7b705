package com.dalsaria.cinema.ui.main.fragment.lookaround;

import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.view.MvpView;

/**
 * The look-around tab: random clips, their comments, up/down marks and the watched time of a clip.
 */
public interface LookAroundContract {

    interface LookAroundPresenter extends Presenter {
        void fetchLookAroundList(int page, int pagesize);

        void fetchFilmDetail(int filmId);

        void praiseFilm(int filmId);

        void fetchReviews(int filmId);

        void reportWatchDuration(int filmId, long duration, int type);
    }

    interface LookAroundView extends MvpView {
        void onLookAroundLoaded(LookAroundResponse response);

        void onReviewLoaded(LookAroundReviewResponse response);

        void onEmptyData();
    }
}
