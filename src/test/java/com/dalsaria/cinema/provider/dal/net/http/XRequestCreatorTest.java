package com.dalsaria.cinema.provider.dal.net.http;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * Requests made as the repositories make them (XRequestCreator, the application's converter and
 * interceptors) against a small server on 127.0.0.1 that answers in the API's envelope; the
 * encrypted POST answers are covered through the stand-in server (ResponseParseInterceptorTest).
 */
@RunWith(RobolectricTestRunner.class)
public class XRequestCreatorTest {

    private static final String OK = "{\"meta\":{\"status_code\":200,\"message\":\"\"},\"data\":";
    private final Map<String, String> answers = new HashMap<>();
    private final AtomicInteger calls = new AtomicInteger();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            calls.incrementAndGet();
            String body = answers.get(exchange.getRequestURI().getPath());
            if (body == null) {
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void getAnswerIsParsedIntoTheResponseClass() {
        answers.put("/v125/tv/search_tag", OK + "[{\"category\":\"area\",\"region_list\":[{\"id\":1,\"name\":\"all\"},{\"id\":2,\"name\":\"US\"}]}]}");
        SearchTypeResponse response = new XRequestCreator().createRequest(url("/v125/tv/search_tag"))
                .get().setUseNewApi(true).addParameter("app_mode", "0")
                .observe(SearchTypeResponse.class).blockingFirst();
        assertEquals(200, response.getCode(0));
        assertEquals("US", response.getData().get(0).getRegion_list().get(1).getName());
    }

    @Test
    public void envelopeErrorsBecomeCompatExceptions() {
        answers.put("/expired", "{\"meta\":{\"status_code\":401,\"message\":\"token\"},\"data\":null}");
        BaseHttpResponse expired = new XRequestCreator().createRequest(url("/expired")).get()
                .observe(BaseHttpResponse.class).blockingFirst();
        assertFalse(expired.isBizSucceed(true));
        assertEquals(401, expired.toCompatException().getCode());
        assertEquals("您的账号登录信息已失效，请重新登录", expired.toCompatException().getMessage());

        answers.put("/film", "{\"meta\":{\"status_code\":5012001,\"message\":\"film expired\"},\"data\":\"x\"}");
        assertCompatError("/film", 5012001, "film expired");
        answers.put("/shape", OK + "\"not a list\"}");
        assertCompatError("/shape", 200, "数据解析异常");
        answers.put("/html", "<html>busy</html>");
        assertCompatError("/html", 500, "未知错误");
    }

    @Test
    public void brokenConnectionsAreSentAgainUpToTheRequestsRetryCount() {
        try {
            new XRequestCreator().createRequest(url("/cut")).get().setRetryCount(2)
                    .observe(BaseHttpResponse.class).blockingFirst();
            fail("no error");
        } catch (RuntimeException e) {
            assertEquals(3, calls.get());
        }
        calls.set(0);
        try {
            new XRequestCreator().createRequest(url("/cut")).get().observe(BaseHttpResponse.class).blockingFirst();
            fail("no error");
        } catch (RuntimeException e) {
            assertEquals(1, calls.get());
        }
    }

    private void assertCompatError(String path, int code, String message) {
        try {
            new XRequestCreator().createRequest(url(path)).get().observe(SearchTypeResponse.class).blockingFirst();
            fail("no error for " + path);
        } catch (RxCompatException e) {
            assertEquals(code, e.getCode());
            assertEquals(message, e.getMessage());
        }
    }
}
