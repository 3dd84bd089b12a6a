package com.ss.android.image;

import android.content.Context;

/**
 * Image loading set-up of a process that is not the main one: Fresco with its default config.
 */
public class ImageLoaderInitializer {

    public static void init(Context context, boolean monitorEnabled) {
        FrescoInitializer.init(context, null);
    }
}
