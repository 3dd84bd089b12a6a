package com.ss.android.common.app;

/**
 * A screen that can say whether it has been destroyed, so late callbacks leave its views alone.
 */
public interface LifecycleHost {
    boolean isDestroyed();
}
