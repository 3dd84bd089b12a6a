package com.ss.android.update;

/**
 * Where the app looks for a newer version of itself. NONE looks nowhere.
 */
public interface UpdateChecker {
    UpdateChecker NONE = new UpdateChecker() {
    };
}
