// Stands in for the network library's per-request options: c connect, d read, e write timeout (ms).
package com.bytedance.ttnet.b;

public class g {
    public long c;
    public long d;
    public long e;
}
