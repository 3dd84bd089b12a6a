/*
 * Resolves document Uris from the external storage, downloads and media providers to file-system
 * paths. getPath picks a strategy by authority. Primary external-storage ids become a path
 * directly, downloads ids are looked up by number, and media ids are queried in MediaStore by type
 * and _id; the last two go through getDataColumn. DocumentsContract is reached by reflection, and
 * any Uri the code cannot handle yields null.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytedance.common.utility.reflect.ReflectUtils;

public class UriPathResolver {
    public static String getPath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        if (isExternalStorageDocument(uri)) {
            String docId = getDocumentId(uri);
            // A document id such as "primary:DCIM/a.jpg" becomes the external storage root plus
            // "/DCIM/a.jpg"; ids on other volumes fall through to null. A failed getDocumentId
            // returns "", whose type is never "primary".
            String[] split = docId.split(":");
            String type = split[0];
            if ("primary".equalsIgnoreCase(type)) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if (isDownloadsDocument(uri)) {
            String contentUriPrefixesToTry = getDocumentId(uri);
            try {
                // The downloads id must be a decimal number. Anything else, including the empty id
                // from a failed lookup, returns null.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(contentUriPrefixesToTry)), null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (isMediaDocument(uri)) {
            // For "image:42" this queries the Images table with _id=42. An unrecognised type
            // returns null before any query runs.
            String[] split2 = getDocumentId(uri).split(":");
            String type2 = split2[0];
            Uri contentUri = null;
            if ("image".equals(type2)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type2)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type2)) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri == null) {
                return null;
            }
            selection = "_id=?";
            selectionArgs = new String[]{split2[1]};
            return getDataColumn(context, contentUri, selection, selectionArgs);
        }
        return null;
    }

    /**
     * Reads the _data column from the first row only. Returns null when the provider gives no
     * cursor or no rows, and closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            return string;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDocumentUriCompat(Context context, Uri uri) {
        // DocumentsContract exists only from API 19 (KitKat), so older devices get false without
        // any reflection attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isDocumentUri(context, uri)) {
            return true;
        }
        return false;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    // Calls DocumentsContract.isDocumentUri reflectively.
    private static boolean isDocumentUri(Context ctx, Uri uri) {
        Boolean b = null;
        try {
            b = (Boolean) ReflectUtils.invokeStaticMethod(Class.forName("android.provider.DocumentsContract"), "isDocumentUri", new Class[]{Context.class, Uri.class}, new Object[]{ctx, uri}, new Object[0]);
        } catch (Exception e) {
        }
        // A failed reflective call or a null result counts as not a document Uri.
        return b == null ? false : b;
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    // Calls DocumentsContract.getDocumentId reflectively.
    private static String getDocumentId(Uri uri) {
        String str = "";
        try {
            return (String) ReflectUtils.invokeStaticMethod(Class.forName("android.provider.DocumentsContract"), "getDocumentId", new Class[]{Uri.class}, new Object[]{uri}, new Object[0]);
        } catch (Exception e) {
            // Returns "" on failure, which none of getPath's branches matches as a valid id.
            return str;
        }
    }
}
