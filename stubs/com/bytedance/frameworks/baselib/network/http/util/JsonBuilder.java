// Stands in for the network library's URL builder used for sslocal:// schema URLs (a UrlBuilder).
package com.bytedance.frameworks.baselib.network.http.util;

public class JsonBuilder extends UrlBuilder {
    public JsonBuilder(String url) {
        super(url);
    }
}
