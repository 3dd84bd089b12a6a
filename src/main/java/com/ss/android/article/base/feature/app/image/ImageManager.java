package com.ss.android.article.base.feature.app.image;

import android.content.Context;

import com.ss.android.common.util.PathUtils;

import java.io.File;

/**
 * Where the app keeps images it fetched, by key: the image itself (in the cache folder, with a backup
 * place in the app's files), the file being downloaded, and the file that records where it came from.
 */
public class ImageManager {

    private final File cacheDir;
    private final File backupDir;

    public ImageManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        cacheDir = new File(PathUtils.getCacheDir(app), "images");
        backupDir = new File(app.getFilesDir(), "images");
    }

    private static String name(String key) {
        return key == null ? "_" : key.replace('/', '_');
    }

    public String getImageFilePath(String key) {
        return new File(cacheDir, name(key) + ".dat").getAbsolutePath();
    }

    public String getBackupImageFilePath(String key) {
        return new File(backupDir, name(key) + ".dat").getAbsolutePath();
    }

    public String getTempFilePath(String key) {
        return new File(cacheDir, name(key) + ".tmp").getAbsolutePath();
    }

    /** The file a download from the image's address ends in: the image file itself. */
    public String getUrlFilePath(String key) {
        return getImageFilePath(key);
    }

    public String getMetaFilePath(String key) {
        return new File(cacheDir, name(key) + ".meta").getAbsolutePath();
    }
}
