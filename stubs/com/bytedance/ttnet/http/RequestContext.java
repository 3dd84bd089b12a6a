// Stands in for the network library's RequestContext: per-request timeouts (ms), passed as @ExtraInfo.
package com.bytedance.ttnet.http;

public class RequestContext {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
}
