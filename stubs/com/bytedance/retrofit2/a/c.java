// Stands in for the network library's interceptor chain: the request a response belongs to.
package com.bytedance.retrofit2.a;

public interface c {
    /** The request's URL as sent. */
    String url();
}
