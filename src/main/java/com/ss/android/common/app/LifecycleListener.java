package com.ss.android.common.app;

/**
 * Follows the lifecycle of the screen it is registered with (see
 * {@link BaseFragment#registerLifeCycleMonitor}).
 */
public interface LifecycleListener {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
