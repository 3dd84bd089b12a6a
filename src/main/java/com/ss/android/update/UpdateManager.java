package com.ss.android.update;

/**
 * Knows whether a newer version of the app has been offered. App updates come from the store, so
 * nothing here offers one: both checks answer no until a newer version is recorded.
 */
public class UpdateManager {
    private static final UpdateManager sInstance = new UpdateManager();
    private boolean hasUpdate;

    public static UpdateManager getInstance() {
        return sInstance;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public boolean hasNewVersion() {
        return hasUpdate;
    }
}
