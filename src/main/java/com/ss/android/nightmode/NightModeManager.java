package com.ss.android.nightmode;

import android.content.Context;

import com.ss.android.theme.NightMode;

/** Switches the app between day and night: the saved setting that screens read when they start. */
public class NightModeManager {
    public static void setNightMode(Context context, boolean nightMode) {
        NightMode.setNightMode(nightMode);
    }
}
