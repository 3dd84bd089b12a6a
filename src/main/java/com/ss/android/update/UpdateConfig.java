package com.ss.android.update;

/**
 * Settings of app updates that the server may change.
 */
public class UpdateConfig {
    /** Whether a downloaded update must be signed like the installed app. */
    public static boolean checkSignature = true;
}
