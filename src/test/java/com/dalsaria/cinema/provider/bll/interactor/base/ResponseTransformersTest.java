package com.dalsaria.cinema.provider.bll.interactor.base;

import static org.junit.Assert.assertEquals;

import com.dalsaria.cinema.provider.dal.net.http.entity.MetaEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** Every remote passes its answer through these rules before a presenter sees it. */
@RunWith(RobolectricTestRunner.class)
public class ResponseTransformersTest {

    private static BaseHttpResponse answer(Integer code, String message) {
        MetaEntity meta = new MetaEntity();
        meta.setStatus_code(code);
        meta.setMessage(message);
        BaseHttpResponse response = new BaseHttpResponse();
        response.setMetaEntity(meta);
        return response;
    }

    private static RxCompatException failure(BaseHttpResponse response) {
        TestObserver<BaseHttpResponse> observer = Observable.just(response)
                .compose(ResponseTransformers.<BaseHttpResponse>responseTransformer()).test();
        observer.assertNoValues();
        observer.assertError(RxCompatException.class);
        return (RxCompatException) observer.errors().get(0);
    }

    @Test
    public void statusCode200PassesThrough() {
        BaseHttpResponse ok = answer(200, "");
        Observable.just(ok).compose(ResponseTransformers.<BaseHttpResponse>responseTransformer())
                .test().assertValue(ok).assertComplete();
    }

    @Test
    public void otherCodesFailWithTheServerCodeAndMessage() {
        RxCompatException e = failure(answer(500, "busy"));
        assertEquals(500, e.getCode());
        assertEquals("busy", e.getMessage());
        RxCompatException expired = failure(answer(401, "token"));
        assertEquals(401, expired.getCode());
        assertEquals("您的账号登录信息已失效，请重新登录", expired.getMessage());
    }
}
