package com.ss.android.account.util;

import android.content.Context;

import java.io.File;

/**
 * Working folders for account files such as avatar photos and crops.
 */
public class FileHelper {

    /**
     * The folder with the given name under the app's external files folder (the internal one when
     * no external storage is mounted), created when missing.
     */
    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
