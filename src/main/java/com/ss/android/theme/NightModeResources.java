package com.ss.android.theme;

/**
 * The night variants of resources, under the name this module uses (see
 * com.ss.android.night.NightModeResources).
 */
public class NightModeResources extends com.ss.android.night.NightModeResources {
}
