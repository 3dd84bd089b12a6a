// Stands in for the network library's UrlBuilder under its obfuscated name: a(name, value) adds a
// parameter, b() builds.
package com.bytedance.frameworks.baselib.network.http.util;

public class j extends UrlBuilder {
    public j(String url) {
        super(url);
    }

    public void a(String name, String value) {
        addParam(name, value);
    }

    public String b() {
        return build();
    }
}
