package com.dalsaria.testing;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * An HTTP server on 127.0.0.1 for the tests: records each request ("METHOD path?query\nbody") and answers
 * with what the test's function gives for it (status 200, or the status an answer starts with, as
 * "500 "). As the JVM's HTTP proxy (useAsProxy) it also receives the requests to the hosts the code
 * names; the request's host is in the request string's first line for those ("METHOD path @host").
 */
public class LoopbackServer implements AutoCloseable {
    public final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public LoopbackServer(Function<String, String> answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String host = exchange.getRequestURI().getHost();
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())
                    + (host == null || host.equals("127.0.0.1") ? "" : " @" + host)
                    + "\n" + body.toString("UTF-8");
            requests.add(request);
            String reply = answer.apply(request);
            int status = reply.matches("^[1-5][0-9][0-9] .*") ? Integer.parseInt(reply.substring(0, 3)) : 200;
            byte[] out = (status == 200 ? reply : reply.substring(4)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public LoopbackServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    /** The next request whose first line starts with the prefix, waiting up to the timeout. */
    public String await(String prefix, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            String request = requests.poll(left, TimeUnit.MILLISECONDS);
            if (request != null && request.startsWith(prefix)) return request;
        }
        return null;
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
