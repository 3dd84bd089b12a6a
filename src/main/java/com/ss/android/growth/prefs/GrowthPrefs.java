package com.ss.android.growth.prefs;

/**
 * The preferences file of the user-growth data (the app's install track).
 */
public class GrowthPrefs {

    public static String getPrefsName() {
        return "growth_prefs";
    }
}
