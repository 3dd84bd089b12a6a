package com.ss.android.newmedia;

/**
 * Registered with ServiceRouter by the app so that MediaAppData.getInstance can find the app's
 * data object when none was created yet.
 */
public interface MediaAppDataProvider {
    MediaAppData getAppData();
}
