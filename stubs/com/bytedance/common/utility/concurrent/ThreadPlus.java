// Stands in for the utility library's ThreadPlus: a named thread for a runnable, optionally a daemon.
package com.bytedance.common.utility.concurrent;

public class ThreadPlus extends Thread {

    public ThreadPlus(Runnable runnable, String name, boolean daemon) {
        super(runnable, name == null || name.isEmpty() ? "ThreadPlus" : name);
        setDaemon(daemon);
    }
}
