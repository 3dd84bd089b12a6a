package com.ss.android.image;

/**
 * Which image loaders the app uses: Fresco; Picasso is off.
 */
public class ImageConfig {

    public static boolean isPicassoEnabled() {
        return false;
    }
}
