/*
 * Starts the stand-ins of stubs/server in this JVM (tests and the README's start command call
 * start()): the API server with the licence, sign-in, collector and LAN cache stand-ins on one port
 * (-Dstandin.port, else a free one) on 127.0.0.1, and points every http host the app calls at it
 * through the JVM's HTTP proxy setting (http.proxyHost / http.proxyPort), every https host through
 * the https proxy setting and TlsGateway (its certificate trusted by javax.net.ssl.trustStore); and the WAN push socket
 * (WanServer), which the app reaches by name (a hosts file, -Djdk.net.hosts.file=stubs/hosts).
 */
package com.dalsaria.cinema.standin;

public class StandIns {

    private static ApiServer api;
    private static WanServer wan;
    private static TlsGateway tls;

    public static synchronized ApiServer start() throws Exception {
        if (api == null) {
            Catalog catalog = Catalog.INSTANCE;
            api = new ApiServer(Integer.getInteger("standin.port", 0));
            StartPaths.register(api, catalog);
            FilmPaths.register(api, catalog);
            UserPaths.register(api, catalog);
            ListPaths.register(api, catalog);
            HomePaths.register(api, catalog);
            HallPaths.register(api, catalog);
            VipPaths.register(api, catalog);
            TicketPaths.register(api, catalog);
            SocialPaths.register(api, catalog);
            MovieHallPaths.register(api, catalog);
            AccountPaths.register(api, catalog);
            FamilyPaths.register(api, catalog);
            LicenceServer.register(api);
            Collectors.register(api);
            LanCache.register(api, catalog);
            OutsideServers.register(api, catalog);
            PayCentre.register(api, catalog);
            Media.register(api);
            api.start();
            wan = new WanServer(Integer.getInteger("standin.wan.port", 0)).startAndWait();
            tls = new TlsGateway(api.port());
            if (System.getProperty("javax.net.ssl.trustStore") == null) {
                // the build gives it at the JVM's start, before any TLS client is made
                System.setProperty("javax.net.ssl.trustStore", TlsGateway.trustStore());
                System.setProperty("javax.net.ssl.trustStorePassword", "standin");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tls.port()));
        return api;
    }

    public static WanServer wan() {
        return wan;
    }

    /** Runs the stand-ins alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println("stand-ins on 127.0.0.1:" + start().port() + ", WAN socket on port " + wan.getPort());
        Thread.currentThread().join();
    }
}
