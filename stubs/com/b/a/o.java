// Stands in for the async-task SDK under its shrunk name (com.b.a.o = com.async.core.Schedulers):
// c() is the background executor, d() the main thread.
package com.b.a;

import com.async.core.Schedulers;

import java.util.concurrent.Executor;

public class o extends Schedulers {
    public static Executor c() {
        return background();
    }

    public static Executor d() {
        return ui();
    }
}
