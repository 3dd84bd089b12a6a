// Stands in for the network library's call (obfuscated name of Call): one request that is sent
// once, synchronously (a()) or in the background (a(callback)).
package com.bytedance.retrofit2;

import java.io.IOException;

public interface b_2<T> {
    /** Sends the request now and returns the response (execute). */
    ac<T> a() throws IOException;

    /** Sends the request in the background; the callback runs on the main thread (enqueue). */
    void a(d<T> callback);

    /** The same, under its plain name. */
    default void enqueue(d<T> callback) {
        a(callback);
    }

    /** Whether it has been sent (isExecuted). */
    boolean b();

    /** Cancels it (cancel). */
    void c();

    /** Whether it was canceled (isCanceled). */
    boolean d();

    /** A new call for the same request (clone). */
    b_2<T> e();
}
