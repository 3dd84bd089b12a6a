// Stands in for the network library's RequestInfo: timings of one request (ms since epoch / ms).
package com.bytedance.ttnet.http;

public class RequestInfo {
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;
    public long dnsTime;
    public long connectTime;
    public long sslTime;
    public long sendTime;
    public long waitingTime;
    public long receiveTime;
    public long totalTime;
    public boolean isSocketReused;
    public long totalSendBytes;
    public long totalReceivedBytes;
    public String remoteIp;
    public String traceCache;
    public String downloadInfo;
}
