package com.ss.android.nightmode;

/**
 * Whether screens pick their themes by day or night mode (see NightModeUtils.getThemeRes). The app
 * ships its night themes, so it is on.
 */
public class NightModeConfig {
    public static boolean isEnabled() {
        return true;
    }
}
