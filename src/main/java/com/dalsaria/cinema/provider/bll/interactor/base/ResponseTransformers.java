/*
 * Adapts blocking calls and HTTP responses into RxJava Observables. The from* methods wrap a
 * callable or action in Observable.defer, so the work runs once per subscription and not when the
 * Observable is built. Any Throwable the work throws becomes an onError signal instead of
 * escaping. The static transformers check each BaseHttpResponse with isBizSucceed(false). A failed
 * response is rethrown as its compat exception; a passing one is either returned as is or mapped.
 */
package com.dalsaria.cinema.provider.bll.interactor.base;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.inject.component.BllComponent;
import com.dalsaria.cinema.provider.bll.prefs.PrefsComponent;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.support.usage.ParamFunction;
import com.dalsaria.cinema.provider.support.usage.ThrowingAction;
import com.dalsaria.cinema.provider.support.usage.ThrowingCallable;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ResponseTransformers {

    /**
     * Reads the component fields of the AppContext singleton each time it is called.
     */
    public PrefsComponent getPrefsComponent() {
        return AppContext.getInstance().prefsComponent;
    }

    public BllComponent getBllComponent() {
        return AppContext.getInstance().bllComponent;
    }

    public <T> Observable<T> fromCallable(final ThrowingCallable<T> throwingCallable) {
        // Only this factory carries the 30-second timeout; fromIterable and fromAction have none.
        return Observable.defer((Callable<ObservableSource<T>>) () -> toSingle(throwingCallable)).timeout(30L, TimeUnit.SECONDS);
    }

    private static <T> ObservableSource<T> toSingle(ThrowingCallable<T> throwingCallable) throws Exception {
        try {
            // The catch also covers a null result: Observable.just(null) throws
            // NullPointerException, and that exception is emitted as an error.
            return Observable.just(throwingCallable.call());
        } catch (Throwable ex) {
            return Observable.error(ex);
        }
    }

    public <T> Observable<T> fromIterable(final ThrowingCallable<List<T>> throwingCallable) {
        return Observable.defer((Callable<ObservableSource<? extends T>>) () -> toSingleList(throwingCallable));
    }

    private static <T> ObservableSource<T> toSingleList(ThrowingCallable<List<T>> ts) throws Exception {
        try {
            // Each list element is emitted in order, and an empty list completes without items. A
            // null list makes fromIterable throw, which the catch turns into an error.
            return Observable.fromIterable(ts.call());
        } catch (Throwable ex) {
            return Observable.error(ex);
        }
    }

    public Observable<Void> fromAction(final ThrowingAction throwingAction) {
        return Observable.defer((Callable<ObservableSource<? extends Void>>) () -> runAction(throwingAction));
    }

    private static ObservableSource<Void> runAction(ThrowingAction throwingAction) throws Exception {
        try {
            throwingAction.run();
            // On success the stream completes with no items, so subscribers should react in
            // onComplete rather than onNext.
            return Observable.empty();
        } catch (Throwable ex) {
            return Observable.error(ex);
        }
    }

    private static <T extends BaseHttpResponse> ObservableSource<T> validateSingle(Observable<T> singe) {
        return singe.<T>map((response) -> validate(response));
    }

    public static <T extends BaseHttpResponse> ObservableTransformer<T, T> responseTransformer() {
        return singe -> validateSingle(singe);
    }

    private static <T extends BaseHttpResponse> T validate(T response) throws Exception {
        // A failed check throws inside map, so RxJava ends the stream with that exception and
        // drops later responses.
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }
        return response;
    }

    private static <T extends BaseHttpResponse, R> ObservableSource<R> mapValidatedSingle(ParamFunction<T, R> mapper, Observable<T> single) {
        return single.<R>map(response -> mapValidated(mapper, response));
    }

    public static <T extends BaseHttpResponse, R> ObservableTransformer<T, R> mapResponse(ParamFunction<T, R> mapper) {
        return single -> mapValidatedSingle(mapper, single);
    }

    private static <T extends BaseHttpResponse, R> R mapValidated(ParamFunction<T, R> mapper, T response) throws Exception {
        if (!response.isBizSucceed(false)) {
            throw response.toCompatException();
        }
        // The mapper only ever sees responses that passed the same check validate uses.
        return mapper.apply(response);
    }
}
