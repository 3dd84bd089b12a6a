package com.ss.android.image.loader;

/**
 * When a list loads its images: always, only on Wi-Fi, or never (the user saves data).
 */
public enum LoadImagePolicy {
    ALWAYS, WIFI_ONLY, NEVER
}
