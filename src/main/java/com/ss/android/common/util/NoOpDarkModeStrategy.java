/*
 * Leaves the window unchanged; chosen when no dark-mode mechanism applies.
 */
package com.ss.android.common.util;

import android.view.Window;

final class NoOpDarkModeStrategy implements StatusBarDarkMode.DarkModeStrategy {
    @Override
    public void apply(Window window, boolean isDarkMode) {

    }
}
