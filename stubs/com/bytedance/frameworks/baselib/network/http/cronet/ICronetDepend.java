// Stands in for the network library's ICronetDepend: what the app provides to the Cronet plugin
// (no Cronet here; okhttp sends the requests).
package com.bytedance.frameworks.baselib.network.http.cronet;

public interface ICronetDepend {
    String getSsCookieKey();

    boolean loggerDebug();

    void loggerD(String key, String msg);

    void setAdapter(ICronetDepend adapter);
}
