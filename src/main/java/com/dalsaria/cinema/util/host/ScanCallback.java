package com.dalsaria.cinema.util.host;

/**
 * onHostFound fires per responding address in a scan; onProbeResult answers a single-host check.
 */
public interface ScanCallback {
    void onHostFound(String hostAddr);
    void onProbeResult(boolean isSuccess);
}
