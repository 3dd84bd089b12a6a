/*
 * Starts a named background thread per start() call to resolve hostName, and passes the outcome to
 * the listener through notifyResolved or notifyError, with exactly one of address and error
 * non-null.
 */
package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import java.net.InetAddress;

/**
 * Resolves a host name on its own thread (DnsResolveTask) and reports the address or an error.
 */
public class HostResolver {

    public interface Listener {
        void onResolved(String address, VideoError error);
    }

    final String hostName;
    /**
     * Volatile, so writes made on another thread, such as the one start launches, are visible to
     * isResolved callers.
     */
    volatile InetAddress address;
    volatile boolean resolved;
    private final Listener listener;

    public HostResolver(String hostName, Listener listener) {
        this.hostName = hostName;
        this.listener = listener;
    }

    public void start() {
        new Thread(new DnsResolveTask(this), "dns-resolve").start();
    }

    public boolean isResolved() {
        return resolved;
    }

    /**
     * The listener runs on whichever thread calls these methods, not necessarily the caller of
     * start.
     */
    void notifyError(VideoError error) {
        if (listener != null) {
            listener.onResolved(null, error);
        }
    }

    void notifyResolved(String address) {
        if (listener != null) {
            listener.onResolved(address, null);
        }
    }
}
