/*
 * Serves the user record for UserStoreApi. Reads come from the injected UserSession, while setUser
 * writes to UserDao, so a stored user reaches getUser and isLoggedIn only as far as the session
 * reflects it.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.UserStoreApi;
import com.dalsaria.cinema.provider.bll.interactor.session.UserSession;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserDao;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;

public class UserDataManager extends ResponseTransformers implements UserStoreApi {

    @Inject
    @Named("PREFS_GLOBAL")
    PrefsWrapper prefs;

    @Inject
    UserDao userDao;

    @Inject
    UserSession userSession;

    @Inject
    XRequestCreator requestCreator;

    public UserDataManager() {
        // Injection runs inside the constructor, so each instance has its fields set before any
        // method can be called.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<User> getUser() {
        // loadUser is passed to fromCallable, and the work is subscribed on SchedulerConfig.io(),
        // so the session read runs on that scheduler rather than on the subscriber's thread.
        return fromCallable(this::loadUser).subscribeOn(SchedulerConfig.io());
    }

    private User loadUser() throws Throwable {
        return userSession.getUser();
    }

    @Override
    public void setUser(User user) {
        try {
            userDao.insertOrUpdate(user);
        } catch (Exception e) {
            // Any failure from insertOrUpdate is printed and swallowed, so a caller of setUser
            // gets no error signal.
            e.printStackTrace();
        }
    }

    @Override
    public boolean isLoggedIn() {
        // A user counts as logged in when the session user's id differs from this fixed constant.
        // A user whose id equals it counts as logged out.
        return -3377459 != userSession.getUser()
                .getUserId();
    }
}
