// Stands in for the network library's Response: the HTTP status, headers and the converted body.
package com.bytedance.retrofit2;

public class Response<T> {
    final T body;
    final okhttp3.Response raw;

    Response(T body, okhttp3.Response raw) {
        this.body = body;
        this.raw = raw;
    }

    /** A response with the given body over the given raw response. */
    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        return new Response<>(body, raw);
    }

    public T body() {
        return body;
    }

    public int code() {
        return raw == null ? 200 : raw.code();
    }

    public boolean isSuccessful() {
        return code() >= 200 && code() < 300;
    }

    public okhttp3.Response raw() {
        return raw;
    }
}
