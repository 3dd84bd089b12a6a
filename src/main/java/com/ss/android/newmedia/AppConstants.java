package com.ss.android.newmedia;

/** Channel rules of the app data: the release channels that get no update hint or self-update. */
public final class AppConstants {
    /** Channels whose stores handle updates: no "new version" hint is shown. */
    public static final String[] HINT_EXCLUDED_CHANNELS = {"google", "samsungapps"};

    /** Channels where the app must not update itself. */
    public static final String[] UPDATE_EXCLUDED_CHANNELS = {"google", "samsungapps"};

    private AppConstants() {
    }
}
