package com.ss.android.newmedia;

/**
 * Registered with ServiceRouter by the app so that BaseAppData.getInstance can find the app's
 * data object when none was created yet.
 */
public interface AppDataProvider {
    BaseAppData getAppData();
}
