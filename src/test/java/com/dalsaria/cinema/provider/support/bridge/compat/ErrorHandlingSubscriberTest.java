package com.dalsaria.cinema.provider.support.bridge.compat;

import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.rx.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingSubscriberTest {

    private static class Recorder extends ErrorHandlingSubscriber<String> {
        final List<RxCompatException> errors = new ArrayList<>();

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void doNext(String s) {
        }

        @Override
        public void onError(RxCompatException e) {
            errors.add(e);
            super.onError(e);
        }
    }

    @Test
    public void expiredTokenLogsOutClearsHallSettingsAndPostsTheLoggedOutEvent() {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, true);
        List<UserLoginStatusEvent> events = new ArrayList<>();
        RxBus.getInstance().register(UserLoginStatusEvent.class).toObservable().subscribe(events::add);

        Observable.<String>error(new RxCompatException(401, "token")).subscribe(new Recorder());

        assertEquals(1, events.size());
        assertEquals(401, events.get(0).getCode());
        assertFalse(events.get(0).isLoginStatus());
        assertFalse(SpUtil.contains(SpUtil.SpKey.KEY_IS_CLOSE_BULLET));
        assertEquals("您的账号登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorsReachTheSubscriberWithTheirCodeAndLeaveTheSessionAlone() {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, true);
        Recorder recorder = new Recorder();
        Observable.<String>error(new IOException("no route")).subscribe(recorder);
        Observable.<String>error(new RxCompatException(5012001, "film expired")).subscribe(recorder);
        assertEquals(-1, recorder.errors.get(0).getCode());
        assertEquals("no route", recorder.errors.get(0).getMessage());
        assertEquals(5012001, recorder.errors.get(1).getCode());
        assertTrue(SpUtil.contains(SpUtil.SpKey.KEY_IS_CLOSE_BULLET));
    }
}
