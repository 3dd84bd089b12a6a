package com.bytedance.article.base.singleton;

/** A lazily made single instance: get() calls create() once, on first use, and keeps the result. */
public abstract class Singleton<T> {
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
