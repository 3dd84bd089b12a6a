package com.ss.android.common.util;

/**
 * Makes its instance on the first get.
 */
public abstract class SingletonHolder<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create();
                }
            }
        }
        return instance;
    }
}
