/*
 * Pairs the parent-control screen with its logic. The Presenter loads or updates the settings and
 * reports back through View: showParentControlInfo receives the loaded bean, and
 * onSubmitControlInfo runs once an update is accepted.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import com.dalsaria.cinema.provider.dal.net.http.entity.children.ParentControlInfoBean;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

public interface ParentCenterContract {

    interface View extends MvpView {
        void showParentControlInfo(ParentControlInfoBean parentControlInfoBean);

        void onSubmitControlInfo();
    }

    interface Presenter extends MvpPresenter {

        void loadParentControlInfo();

        void updateParentControl(int setup_type, String baby_name, int baby_sex, long baby_birth,
                                 int single_watch_time, int stop_start, int stop_end);
    }

}
