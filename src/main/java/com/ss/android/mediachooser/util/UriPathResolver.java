/*
 * Maps document-provider URIs to file-system paths for three providers: external storage documents
 * on the primary volume, the downloads provider, and the media provider for images, video and
 * audio. The document ID is read from DocumentsContract through reflection. For downloads and
 * media, getDataColumn then reads the _data column of the matching row. isDocumentUriSupported
 * tells whether a URI is a document URI at all, and a URI that matches none of the cases gives
 * null.
 */
package com.ss.android.mediachooser.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bytedance.common.utility.reflect.ReflectionUtils;

public class UriPathResolver {
  public static String getPath(final Context context, final Uri uri) {
    String path = null;
    String documentId;
    if(isExternalStorageDocument(uri)) {
      // An ID such as "primary:DCIM/a.jpg" becomes the external storage directory plus
      // "/DCIM/a.jpg"; IDs on other volumes fall through to null.
      documentId = getDocumentId(uri);
      String[] split = documentId.split(":");
      String type = split[0];
      if("primary".equalsIgnoreCase(type)) {
        path = Environment.getExternalStorageDirectory() + "/" + split[1];
        return path;
      }
    } else {
      Uri contentUri;
      if(isDownloadsDocument(uri)) {
        documentId = getDocumentId(uri);
        // Downloads document IDs that are not numeric are not resolved and yield null.
        long id;
        try {
          id = Long.parseLong(documentId);
        } catch (NumberFormatException e) {
          return null;
        }
        // A numeric ID such as 17 is appended to the public downloads URI, and that row is looked
        // up.
        contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id);
        path = getDataColumn(context, contentUri, (String)null, (String[])null);
        return path;
      }

      if(isMediaDocument(uri)) {
        documentId = getDocumentId(uri);
        // Media IDs have the form type:rowId, e.g. "image:42" selects the row with _id 42 in the
        // images table; any other type returns null.
        String[] split = documentId.split(":");
        String type = split[0];
        contentUri = null;
        if("image".equals(type)) {
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if("video".equals(type)) {
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if("audio".equals(type)) {
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        if(contentUri == null) {
          return null;
        }

        // The row ID is passed as a selection argument instead of being written into the query
        // text.
        String selection = "_id=?";
        String[] selectionArgs = new String[]{split[1]};
        path = getDataColumn(context, contentUri, selection, selectionArgs);
        return path;
      }
    }

    return path;
  }

  /**
   * Returns the _data value of the first matching row, or null when the query gives no cursor or
   * no rows; the finally block closes the cursor on every path, exceptions included.
   */
  public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
    Cursor cursor = null;
    String[] projection = new String[]{"_data"};

    String data;
    try {
      cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
      if(cursor == null) {
        return null;
      }

      if(!cursor.moveToFirst()) {
        return null;
      }

      // getColumnIndexOrThrow throws IllegalArgumentException when the result has no _data column,
      // and that exception reaches the caller.
      int columnIndex = cursor.getColumnIndexOrThrow("_data");
      data = cursor.getString(columnIndex);
    } finally {
      if(cursor != null) {
        cursor.close();
      }

    }

    return data;
  }

  public static boolean isExternalStorageDocument(final Uri uri) {
    return "com.android.externalstorage.documents".equals(uri.getAuthority());
  }

  public static boolean isDocumentUriSupported(Context context, Uri uri) {
    // DocumentsContract exists only from KitKat (API 19), so older devices never treat a URI as a
    // document.
    boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    return isKitKat && isDocumentUri(context, uri);
  }

  public static boolean isDownloadsDocument(final Uri uri) {
    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
  }

  /**
   * Calls DocumentsContract.isDocumentUri through ReflectionUtils; any failure in the lookup or
   * the call is ignored and reported as false.
   */
  private static boolean isDocumentUri(Context context, Uri uri) {
    boolean isDocument = false;

    try {
      Class contractClass = Class.forName("android.provider.DocumentsContract");
      Class[] parameterTypes = new Class[]{Context.class, Uri.class};
      Object[] args = new Object[]{context, uri};
      Object[] extraArgs = new Object[0];
      isDocument = ((Boolean)ReflectionUtils.invokeStaticMethod(contractClass, "isDocumentUri", parameterTypes, args, extraArgs)).booleanValue();
    } catch (Exception e) {
    }
    return isDocument;
  }

  public static boolean isMediaDocument(final Uri uri) {
    return "com.android.providers.media.documents".equals(uri.getAuthority());
  }

  /**
   * Reads the document ID with the same reflective call pattern and returns an empty string when
   * anything fails.
   */
  private static String getDocumentId(Uri uri) {
    String str = "";

    try {
      Class documentsContract = Class.forName("android.provider.DocumentsContract");
      Class[] parameterTypes = new Class[]{Uri.class};
      Object[] args = new Object[]{uri};
      Object[] extraArgs = new Object[0];
      str = (String)ReflectionUtils.invokeStaticMethod(documentsContract, "getDocumentId", parameterTypes, args, extraArgs);
    } catch (Exception e) {
    }
    return str;
  }
}
