// Stands in for the network library's Call: the readable name of b_2, one type with it.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> extends b_2<T> {
    default ac<T> execute() throws IOException {
        return a();
    }

    default void enqueue(d<T> callback) {
        a(callback);
    }

    default void cancel() {
        c();
    }

    default boolean isCanceled() {
        return d();
    }

    default boolean isExecuted() {
        return b();
    }
}
