/*
 * Writes a bitmap into a directory, creating the directory when needed. It returns false for null
 * input, for a failed mkdirs, or for an exception while writing.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves bitmaps to files: PNG, or JPEG when the name ends in .jpg.
 */
public class BitmapUtils {
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null || fileName == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // Case-insensitive: "shot.JPG" gives JPEG, while "shot.jpeg" and "shot.webp" give PNG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".jpg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // The result of compress is returned as is, and PNG ignores the quality value of 100.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
