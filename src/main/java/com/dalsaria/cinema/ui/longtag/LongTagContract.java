/*
 * Pairs the list screen with its presenter: the presenter takes a tag id, page number and page
 * size, and delivers each loaded page to the view's showPlayBills.
 */
package com.dalsaria.cinema.ui.longtag;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

/**
 * Contract between LongTagActivity (View) and LongTagPresenter.
 */
public interface LongTagContract {
    interface View extends MvpView {
        void showPlayBills(List<DBFilmPlayBillViewModule> viewModules);
    }
    interface Presenter{
        void loadPlayBills(int tagId, int page, int pageSize);
    }
}
