/*
 * Singleton over a "storage" folder inside the app's files directory. init() creates the folder
 * and any missing parents, and clear() deletes the folder's direct entries.
 */
package com.ss.android.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's scratch storage: a folder under its files that init() makes and clear() empties.
 */
public class StorageManager {
    private static StorageManager sInstance;
    private final File dir;

    private StorageManager(Context context) {
        dir = new File(context.getFilesDir(), "storage");
    }

    public static synchronized StorageManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StorageManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public void init() {
        dir.mkdirs();
    }

    public void clear() {
        // listFiles returns null when the folder does not exist, for example before init(), and
        // then clear() does nothing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Deletes only direct entries. File.delete fails on a non-empty subfolder and its
                // result is ignored, so such subfolders stay.
                f.delete();
            }
        }
    }
}
