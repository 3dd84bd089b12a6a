package com.ss.android.newmedia.config;

/**
 * App-specific settings of the news media library.
 */
public interface INewMediaLibConfig {
    boolean isNightModeEnabled();
}
