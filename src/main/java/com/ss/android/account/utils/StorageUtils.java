package com.ss.android.account.utils;

import android.content.Context;

import java.io.File;

/**
 * A named folder in the app's cache, made when missing.
 */
public class StorageUtils {

    public static File getCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
