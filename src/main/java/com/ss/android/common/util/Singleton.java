package com.ss.android.common.util;

/**
 * Holds one lazily made instance: the first {@link #get()} makes it, later ones return the same object.
 * Subclasses make it in whichever of create(), createInstance(), newInstance() or createModule() they
 * override.
 */
public abstract class Singleton<T> {

    private volatile T instance;

    protected T create() {
        return createInstance();
    }

    protected T createInstance() {
        return newInstance();
    }

    protected T newInstance() {
        return createModule();
    }

    protected T createModule() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no instance");
    }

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
