package com.dalsaria.cinema.ui.moviedetail.commentlist;

import com.dalsaria.cinema.provider.bll.repository.MovieDetailCommentApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Loads a film's comments page by page and hands the screen all comments loaded so far: page 1
 * starts the list again.
 */
public class MovieDetailCommentPresenter extends BasePresenter<MovieDetailCommentContract.MovieDetailCommentView> {

    private final MovieDetailCommentApi commentApi;
    private final List<MovieDetailCommentVM> comments = new ArrayList<>();

    @Inject
    public MovieDetailCommentPresenter(MvpView view, MovieDetailCommentApi commentApi) {
        super(view);
        this.commentApi = commentApi;
    }

    public void requestComments(int movieId, int page, int pageSize) {
        commentApi.getMovieDetailComments(movieId, page, pageSize)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<MovieDetailCommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doNext(MovieDetailCommentResponse response) {
                        if (page == 1) {
                            comments.clear();
                        }
                        if (response.getData() != null) {
                            comments.addAll(response.getData());
                        }
                        PaginationEntity pagination = response.getPagination();
                        getView().onRequestComments(new ArrayList<>(comments), page == 1, page,
                                pagination == null ? comments.size() : pagination.getTotal(), pagination == null ? 1 : pagination.getTotal_pages());
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().dismissLoading();
                    }
                });
    }
}
