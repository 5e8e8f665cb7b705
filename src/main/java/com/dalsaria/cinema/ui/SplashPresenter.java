/*
 * Sends the device authentication request and loads the first-level navigation list for the splash
 * screen, passing each result to the attached view on the main scheduler. Each subscription
 * registers its disposable through addDisposable. As the navigation list passes through, cached
 * string values for the rank key and for matching second-level entries are set to empty. A failed
 * list load sends null to the view, and authentication errors go to showError, where the view
 * decides whether to retry.
 */
package com.dalsaria.cinema.ui;

import com.dalsaria.cinema.provider.bll.repository.AuthenticateApi;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.splash.AuthenticateEntity;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * description : Authentication
 */

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    @Inject
    MainApi navRepository;

    @Inject
    KeyValueStore cacheRepository;

    @Inject
    AuthenticateApi bootRepository;

    @Inject
    SplashPresenter(MvpView mvpView) {
        super(mvpView);
    }

    /**
     * Called once from initSplashFlow with the primary domain, and again by the view's retry logic
     * with backup domains; each call makes a separate subscription.
     */
    @Override
    public void authenticate(String authDomain, String appId, String appToken, String clientID, String localIP) {
        bootRepository.authenticate(authDomain, appId, appToken, clientID, localIP)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AuthenticateEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        //SplashPresenter的getView是SplashActivity
                        getView().showToast2("正在进行芒果tv牌照认证");
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // super.onError runs the base handling first; the view then handles the
                        // error like a failed response.
                        super.onError(e);
                        getView().showError(e);//状态展示
                    }

                    @Override
                    public void doNext(AuthenticateEntity signature) {
                        getView().showAuthentication(signature);
                    }
                });
    }


    @Override
    public void start() {
        navRepository.getNavFirstList()
                .map(this::filterNavList)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<List<NavFirstBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(RxCompatException info) {
                        super.onError(info);
                        // null makes the view clear its list, so navigation goes ahead without a
                        // list extra.
                        getView().showNavFirst(null);
                    }

                    @Override
                    public void doNext(List<NavFirstBean> navFirstBeans) {
                        getView().showNavFirst(navFirstBeans);
                    }
                });
    }

    private List<NavFirstBean> filterNavList(List<NavFirstBean> navFirstBeans) throws Exception {
        cacheNavList(navFirstBeans);
        return navFirstBeans;
    }

    private void cacheNavList(List<NavFirstBean> navFirstBeans) {
        // The rank entry is cleared on every load, even when the list is empty.
        cacheRepository.setStringValueFor("rank", "");
        if (CollectionUtil.isEmpty(navFirstBeans)) {
            return;
        }
        // Only the children of the first top-level entry are inspected.
        if (CollectionUtil.isEmpty(navFirstBeans.get(0).getChildren())) {
            return;
        }
        List<NavSecondBean> secondBeanList = navFirstBeans.get(0).getChildren();
        for (int i = 0; secondBeanList.size() > i; i++) {
            // Only entries with link type normal or limitedfree are cleared; all others are
            // skipped.
            if (!(secondBeanList.get(i).getLink_type().equals("normal") || secondBeanList.get(i).getLink_type().equals("limitedfree"))) {
                continue;
            }
            // Two keys are blanked for each entry: for example, nav_id 12 clears "12" and
            // "12other".
            cacheRepository.setStringValueFor(secondBeanList.get(i).getNav_id() + "", "");
            cacheRepository.setStringValueFor(secondBeanList.get(i).getNav_id() + "other", "");
            Logger.debug("NavCache", "requestRecommendToday 清理缓存:" + secondBeanList.get(i).getNav_id());
        }
    }
}
