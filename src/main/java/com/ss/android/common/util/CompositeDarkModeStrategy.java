/*
 * Applies the status-bar dark flag twice: first through the inherited decor-view visibility flag,
 * then through a MiuiDarkModeStrategy created once in the constructor.
 */
package com.ss.android.common.util;

import android.view.Window;

final class CompositeDarkModeStrategy extends StatusBarDarkMode.AndroidDarkModeStrategy {
    private StatusBarDarkMode.DarkModeStrategy fallbackStrategy;


    CompositeDarkModeStrategy() {
        this.fallbackStrategy = new StatusBarDarkMode.MiuiDarkModeStrategy();
    }

    @Override
    public void apply(Window window, boolean isDarkMode) {
        super.apply(window, isDarkMode);
        fallbackStrategy.apply(window, isDarkMode);

    }
}
