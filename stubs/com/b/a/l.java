// Stands in for the async-task SDK under its shrunk name (com.b.a.l = com.async.core.Task): b(work)
// creates, b(executor) runs on, a(executor) delivers on, a() starts, a(callback) starts with a callback.
package com.b.a;

import com.async.core.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class l<T> extends Task<T> {
    private l(Callable<T> work) {
        super(work);
    }

    public static l<Void> b(a action) {
        return new l<>(callable(action));
    }

    public static <T> l<T> b(final k<T> producer) {
        return new l<>(new Callable<T>() {
            @Override
            public T call() {
                return producer.fun();
            }
        });
    }

    public l<T> b(Executor executor) {
        runOn(executor);
        return this;
    }

    public l<T> a(Executor executor) {
        observeOn(executor);
        return this;
    }

    public void a() {
        start();
    }

    public void a(r.a<T> callback) {
        subscribe(callback);
    }
}
