package com.ss.android.theme;

/**
 * The night look of view trees under this package's name; see {@link com.ss.android.nightmode.NightModeUtils}.
 */
public class NightModeUtils extends com.ss.android.nightmode.NightModeUtils {
}
