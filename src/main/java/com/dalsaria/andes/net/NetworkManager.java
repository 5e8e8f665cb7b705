/*
 * Process-wide holder of two BlockingThreadPools keyed "LAN" and "WAN". The holder class creates
 * the single instance on the first getInstance call, because the JVM initialises a class only
 * once. Each getter returns the same pool on every call.
 */
package com.dalsaria.andes.net;

import com.dalsaria.andes.net.pool.BlockingThreadPool;

import java.util.HashMap;

public final class NetworkManager {

    private final String lanKey  = "LAN";
    private final String wanKey  = "WAN";

    /**
     * Filled only by the constructor and never changed afterwards in this class.
     */
    private HashMap<String, BlockingThreadPool> connections = new HashMap<>(2);

    private static class InstanceHolder{
        private static NetworkManager instance = new NetworkManager();
    }

    private NetworkManager(){
        connections.put(lanKey,new BlockingThreadPool(lanKey));
        connections.put(wanKey,new BlockingThreadPool(wanKey));
    }

    public static NetworkManager getInstance(){
        return InstanceHolder.instance;
    }

    public BlockingThreadPool getLanConnection(){
        return connections.get(lanKey);
    }

    public BlockingThreadPool getWanConnection(){
        return connections.get(wanKey);
    }
}
