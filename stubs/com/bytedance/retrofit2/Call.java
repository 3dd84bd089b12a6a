// Stands in for the network library's Call: one request that is sent once, synchronously
// (execute()) or in the background (enqueue(callback)).
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    /** Sends the request now and returns the response. */
    Response<T> execute() throws IOException;

    /** Sends the request in the background; the callback runs on the main thread. */
    void enqueue(Callback<T> callback);

    /** Whether it has been sent. */
    boolean isExecuted();

    /** Cancels it. */
    void cancel();

    /** Whether it was canceled. */
    boolean isCanceled();

    /** A new call for the same request. */
    Call<T> clone();
}
