package com.ss.android.common.app;

/**
 * A screen part that tells whether its views can still be touched.
 */
public interface ViewHost {
    boolean isViewValid();
}
