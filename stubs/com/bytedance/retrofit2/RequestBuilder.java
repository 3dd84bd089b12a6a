// Stands in for the network library's RequestBuilder: the readable name of t, one type with it.
package com.bytedance.retrofit2;

public class RequestBuilder extends t {
    RequestBuilder() {
    }

    RequestBuilder(t other) {
        super(other);
    }

    public String getUrl() {
        return c();
    }

    public void setUrl(String url) {
        a(url);
    }
}
