// Stands in for the network library's TaskInfo under its obfuscated name: a() stops its requests.
package com.bytedance.frameworks.baselib.network.http.util;

public class h extends TaskInfo {
    public void a() {
        stop();
    }
}
