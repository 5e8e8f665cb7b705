/*
 * Stand-in for the TLS side of the https hosts the app calls (the pay centre, the server-time
 * host, the release API hosts): the JVM's https proxy setting (https.proxyHost / https.proxyPort)
 * points at this gateway; it accepts the CONNECT, ends TLS with the stand-in certificate of
 * standin.p12 (which the JVM trusts through javax.net.ssl.trustStore) and hands the plain requests
 * to the stand-in server, which answers them by their Host header.
 */
package com.dalsaria.cinema.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class TlsGateway {

    private static final char[] PASSWORD = "standin".toCharArray();
    private final ServerSocket server;
    private final SSLContext context;
    private final int target;

    /** Listens on a free port of 127.0.0.1 and forwards to the stand-in server's port. */
    public TlsGateway(int target) throws Exception {
        this.target = target;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = TlsGateway.class.getResourceAsStream("standin.p12")) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::accept, "standin-tls");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The certificate store as a file, for javax.net.ssl.trustStore. */
    public static String trustStore() throws IOException {
        File file = File.createTempFile("standin", ".p12");
        file.deleteOnExit();
        try (InputStream in = TlsGateway.class.getResourceAsStream("standin.p12")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file.getAbsolutePath();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> tunnel(socket), "standin-tls-tunnel");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket socket) {
        try {
            String head = readHead(socket.getInputStream());
            String[] request = head.split(" ");
            if (!"CONNECT".equals(request[0])) {
                socket.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                socket.close();
                return;
            }
            socket.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
            String host = request[1].split(":")[0];
            SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
            tls.setUseClientMode(false);
            tls.startHandshake();
            Socket plain = new Socket("127.0.0.1", target);
            Thread back = new Thread(() -> pipe(plain, tls), "standin-tls-back");
            back.setDaemon(true);
            back.start();
            pipe(tls, plain);
        } catch (Exception e) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] bytes = head.toByteArray();
            int n = bytes.length;
            if (n >= 4 && bytes[n - 4] == '\r' && bytes[n - 3] == '\n' && bytes[n - 2] == '\r' && bytes[n - 1] == '\n') {
                break;
            }
        }
        return head.toString("US-ASCII");
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
