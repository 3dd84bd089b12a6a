/*
 * Turns a URI string into a File. Content URIs are resolved through the document providers handled
 * by UriPathResolver, or else by reading the _data column through the content resolver. File URIs
 * use their path, and any other string is taken as a plain path. getFilePath does the same lookup
 * and returns the absolute path, or null when no File was found.
 */
package com.ss.android.mediachooser.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UriFileResolver {
    private static final String TAG = UriFileResolver.class.getSimpleName();

    public static String getFilePath(String inputUri, Context context) {
        final File file = getFile(inputUri, context);
        return file != null ? file.getAbsolutePath() : null;
    }

    public static File getFile(String inputUri, Context context) {
        Uri mUri = Uri.parse(inputUri);
        String path;
        File file = null;
        // Only the content branch can give null; file URIs and plain strings produce a File
        // without checking that it exists.
        if (mUri != null && mUri.getScheme() != null && mUri.getScheme().equals("content")) {
            if (UriPathResolver.isDocumentUriSupported(context, mUri)) {
                path = UriPathResolver.getPath(context, mUri);
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            } else {
                // A content URI that is not a document is read from the provider's _data column;
                // no row or an empty value leaves the result null.
                String[] projection = new String[]{"_data"};
                Cursor cursor = context.getContentResolver().query(mUri, projection, (String)null, (String[])null, (String)null);
                int column_index;
                String string;
                if (cursor != null) {
                    column_index = cursor.getColumnIndexOrThrow("_data");
                    if (cursor.moveToFirst()) {
                        string = cursor.getString(column_index);
                        if (TextUtils.isEmpty(string)) {
                            cursor.close();
                            return file;
                        }

                        file = new File(string);
                        // When the stored path does not exist, the value is parsed again as a URI
                        // and only its last segment is kept, e.g. "/sdcard/DCIM/a.jpg" becomes a
                        // relative File "a.jpg".
                        if (file == null || !file.exists()) {
                            file = new File(Uri.parse(string).getLastPathSegment());
                        }
                    }

                    cursor.close();
                }
            }
        } else if (mUri != null && mUri.getScheme() != null && mUri.getScheme().equals("file")) {
            file = new File(mUri.getPath());
        } else {
            file = new File(inputUri);
        }

        return file;
    }

}
