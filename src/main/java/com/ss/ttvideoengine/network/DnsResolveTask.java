/*
 * Resolves a HostResolver's host name with the platform resolver on whatever thread runs this
 * task, and writes the result back into that resolver's fields. The resolved flag is set before
 * each listener call, so listeners see the lookup as finished. A failure reports a local DNS
 * error: code 0 with the exception message for an unknown host, or -9998 if no address comes back.
 */
package com.ss.ttvideoengine.network;

import com.ss.ttvideoengine.error.VideoError;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

class DnsResolveTask implements Runnable
{
    final HostResolver host;
    
    DnsResolveTask(final HostResolver host) {
        this.host = host;
    }
    
    @Override
    public void run() {
        try {
            this.host.address = InetAddress.getByName(this.host.hostName);
        }
        catch (UnknownHostException ex) {
            ex.printStackTrace();
            this.host.resolved = true;
            this.host.notifyError(new VideoError("kTTVideoErrorDomainLocalDNS", 0, ex.getMessage()));
            return;
        }
        this.host.resolved = true;
        if (this.host.address == null) {
            this.host.notifyError(new VideoError("kTTVideoErrorDomainLocalDNS", -9998));
        }
        else {
            String format = this.host.address.getHostAddress();
            // IPv6 literals are wrapped in brackets
            if (this.host.address instanceof Inet6Address) {
                format = String.format("[%s]", format);
            }
            this.host.notifyResolved(format);
        }
    }
}
