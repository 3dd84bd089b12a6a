package com.ss.android.abtest;

import com.ss.android.newmedia.MediaAppData;

/**
 * Reloads the A/B test values when the app settings change.
 */
final class SettingsListener implements MediaAppData.SettingsListener {
    private final ABTestManager manager;

    SettingsListener(ABTestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSettingsChanged() {
        manager.loadSettings();
    }
}
