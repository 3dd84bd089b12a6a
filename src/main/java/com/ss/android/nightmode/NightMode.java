package com.ss.android.nightmode;

/**
 * Whether the app shows its night theme, under this module's name; see {@link com.ss.android.theme.NightMode}.
 */
public class NightMode extends com.ss.android.theme.NightMode {
}
