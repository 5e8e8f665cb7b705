package com.dalsaria.cinema.provider.support.rx;

import com.dalsaria.cinema.provider.bll.rxevents.CodeFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postedEventsReachSubscribersOfTheirClassUntilUnregistered() {
        List<Integer> codes = new ArrayList<>();
        RxEventSubscriber<CodeFlagEvent> subscriber = RxBus.getInstance().register(CodeFlagEvent.class);
        subscriber.toObservable().subscribe(subscriber.new EventSubscriber<CodeFlagEvent>() {
            @Override
            public void onEvent(CodeFlagEvent event) {
                codes.add(event.getCode());
            }
        });
        RxBus.getInstance().post(new CodeFlagEvent(7, true));
        RxBus.getInstance().post(new CountFlagEvent(3));
        RxBus.getInstance().unregister(CodeFlagEvent.class, subscriber);
        RxBus.getInstance().post(new CodeFlagEvent(8, true));
        assertEquals(1, codes.size());
        assertEquals(7, (int) codes.get(0));
    }

    @Test
    public void posterCallbacksRunOnTheMainThreadUntilDisposed() {
        List<CodeFlagEvent> events = new ArrayList<>();
        Disposable d = RxEventPoster.subscribe(CodeFlagEvent.class, new RxBusCallback<CodeFlagEvent>() {
            @Override
            public void onEvent(CodeFlagEvent event) {
                events.add(event);
            }
        });
        RxEventPoster.getInstance().post(new CodeFlagEvent(1, false));
        ShadowLooper.idleMainLooper();
        d.dispose();
        RxEventPoster.getInstance().post(new CodeFlagEvent(2, false));
        ShadowLooper.idleMainLooper();
        assertEquals(1, events.size());
    }
}
