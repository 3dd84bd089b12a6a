// Stands in for the network library's response (obfuscated name of Response, one type with it):
// e() body, a() raw HTTP response, b() status code, d() success.
package com.bytedance.retrofit2;

public class ac<T> extends Response<T> {
    ac(T body, okhttp3.Response raw) {
        super(body, raw);
    }

    /** A response with another body over the same raw response. */
    public static <T> ac<T> a(T body, okhttp3.Response raw) {
        return new ac<>(body, raw);
    }

    public okhttp3.Response a() {
        return raw;
    }

    public int b() {
        return code();
    }

    public boolean d() {
        return isSuccessful();
    }

    public T e() {
        return body;
    }
}
