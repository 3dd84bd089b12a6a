/*
 * Resolves the app's external files and cache directories. Each method checks the external storage
 * state and uses the Context's own directory when storage is mounted. Otherwise it falls back to
 * Android/data/<package>/files or /cache under the external storage root.
 */
package com.tt.appbrandhost.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * For storage utility.
 */
public class StorageUtil {

    private static final String TAG = StorageUtil.class.getSimpleName();

    public static File getExternalFilesDir(Context context){
        File file = null;
        String state = "";
        try {
            // If reading the state throws, state stays "", which never equals MEDIA_MOUNTED, so
            // the fallback path is used.
            state = Environment.getExternalStorageState();
        } catch (Exception e){
        }

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = context.getExternalFilesDir(null);
        }
        if (file == null) {
            File rootDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(rootDir, "data");
            file = new File(new File(dataDir, context.getPackageName()), "files");
        }
        // Only the files directory is created here; getExternalCacheDir returns its path without
        // creating it.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * @see android.content.Context#getExternalCacheDir()
     */
    public static File getExternalCacheDir(Context context) {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            // ignore
        }

        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            file = context.getExternalCacheDir();
        }
        if (file == null) {
            File rootDir = new File(Environment.getExternalStorageDirectory(), "Android");
            File dataDir = new File(rootDir, "data");
            file = new File(new File(dataDir, context.getPackageName()), "cache");
        }
        return file;
    }
}
