package com.ss.android.common;

/**
 * Fixed names of the app.
 */
public final class AppConstants {
    public static final String APP_NAME = "zhenzhen";
    public static final String DEFAULT_REFERER = "http://nativeapp.service.example/";
}
