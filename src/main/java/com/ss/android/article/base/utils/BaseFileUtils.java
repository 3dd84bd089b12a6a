package com.ss.android.article.base.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the modules' file helpers: buffering and closing streams, and plain file checks.
 */
public class BaseFileUtils {

    public static InputStream makeInputBuffered(InputStream in) {
        return in instanceof BufferedInputStream ? in : new BufferedInputStream(in);
    }

    public static OutputStream makeOutputBuffered(OutputStream out) {
        return out instanceof BufferedOutputStream ? out : new BufferedOutputStream(out);
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean doesExisted(File file) {
        return file != null && file.exists();
    }

    /** A path on the device (an absolute path or a file: address) rather than a remote address. */
    public static boolean isLocalPath(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("/") || path.startsWith("file://"));
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
