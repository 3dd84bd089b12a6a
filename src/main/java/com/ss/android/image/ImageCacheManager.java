package com.ss.android.image;

import android.content.Context;

import java.io.File;

/**
 * Measures the app's cache: every file under its cache folders (the images among them).
 */
public class ImageCacheManager {
    /** The app's key, set by the app data, that image requests carry. */
    public static String appKey;

    private final Context context;

    public ImageCacheManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The total size in bytes; walks the folders, so it runs off the main thread. */
    public long calculateCacheSize() {
        File internal = context.getCacheDir();
        File external = context.getExternalCacheDir();
        long size = sizeOf(internal);
        if (external != null && !external.equals(internal)) {
            size += sizeOf(external);
        }
        return size;
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (!f.isDirectory()) {
            return f.length();
        }
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                size += sizeOf(c);
            }
        }
        return size;
    }
}
