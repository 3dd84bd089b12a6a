/*
 * File helpers that give a byte size for a file or for a directory's direct contents, and that
 * check whether a path names an existing regular file.
 */
package com.ss.android.im.richcontent.utils;

import android.text.TextUtils;

import com.ss.android.article.base.utils.BaseFileUtils;

import java.io.File;

public class PublishFileUtils extends BaseFileUtils {
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }

        long totalSize = 0;
        if (file.isDirectory()) { //文件夹
            // Each readable child's length is added as is, without descending into subdirectories;
            // for example, files of 100 and 250 bytes give 350.
            for (File item : file.listFiles()) {
                if (item == null || !item.exists() || !item.canRead()) {
                    continue;
                }

                totalSize += item.length();
            }
        } else { //文件
            if (file.isFile() && file.canRead()) {
                totalSize = file.length();
            }
        }
        return totalSize;
    }

    public static boolean isFileExist(String path) {
        boolean result = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // Directories give false, as do null or empty paths.
            result = file.isFile() && file.exists();
        }
        return result;
    }
}
