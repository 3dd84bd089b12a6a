/*
 * Bundles helpers that the account screens reach through the eager singleton from getInstance. The
 * image helpers build gallery or camera intents and start them from the fragment when one is
 * given, so the result reaches that fragment, and otherwise from the activity. getErrorCode turns
 * a failed request into one of the ERROR codes, the dialog methods all end in
 * NightMode.createDialogBuilder, and the last login mobile is kept in the account preferences
 * through the holder's context. Several public methods only forward to another method under a
 * second name.
 */
package com.ss.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.theme.NightMode;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * What the account screens share: picking and shooting avatar images, mapping request failures to
 * error codes, the dialog builder, and the number of the last mobile login.
 */
public class AccountConfig {
    public static final int ERROR_NO_NETWORK = 12;
    public static final int ERROR_TIMEOUT = 13;
    public static final int ERROR_CONNECT = 14;
    public static final int ERROR_IO = 15;
    public static final int ERROR_UNKNOWN = 18;

    private static final AccountConfig sInstance = new AccountConfig();

    public static AccountConfig getInstance() {
        return sInstance;
    }

    /** 12 without a network, 13 on a timeout, 14 when the host cannot be reached, 15 other I/O, else 18. */
    public int getErrorCode(Context context, Throwable t) {
        // A missing network wins over the exception type. With a null context this check is
        // skipped, and a missing ConnectivityManager counts as no network.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return ERROR_NO_NETWORK;
            }
        }
        // Order matters because the timeout, connect and host exceptions are all IOExceptions: an
        // UnknownHostException on a live network gives 14, not 15. A null t gives 18.
        if (t instanceof SocketTimeoutException) {
            return ERROR_TIMEOUT;
        }
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            return ERROR_CONNECT;
        }
        if (t instanceof IOException) {
            return ERROR_IO;
        }
        return ERROR_UNKNOWN;
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        // activity must be non-null when fragment is null.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the gallery to pick an image; the result comes back under requestCode. */
    public void pickImage(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, fragment, intent, requestCode);
    }

    /**
     * Alias of pickImage; requestImageToFile, getImagePath, createAlertDialog and createDialog
     * forward in the same way.
     */
    public void requestImage(Activity activity, Fragment fragment, int requestCode) {
        pickImage(activity, fragment, requestCode);
    }

    /** Opens the camera, which writes the photo to dir/name. */
    public void takePhoto(Activity activity, Fragment fragment, int requestCode, String dir, String name) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The caller finds the photo at dir/name once the result comes back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, name)));
        start(activity, fragment, intent, requestCode);
    }

    public void requestImageToFile(Activity activity, Fragment fragment, int requestCode, String dir, String name) {
        takePhoto(activity, fragment, requestCode, dir, name);
    }

    /** The file path of a file: or content: uri, or null. */
    public String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri needs no lookup; other schemes are looked up in the DATA column, taking the
        // first row.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        // Any failure, including a null context or an empty cursor, yields null, and finally
        // closes the cursor even when the try returns.
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public String getImagePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public Uri getUriFromPath(Context context, String path) {
        // A null path gives null instead of a uri.
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public AlertDialogs.DialogBuilder createDialogBuilder(Activity activity) {
        return NightMode.createDialogBuilder(activity);
    }

    public AlertDialogs.DialogBuilder createAlertDialog(Activity activity) {
        return createDialogBuilder(activity);
    }

    public AlertDialogs.DialogBuilder createDialog(Activity activity) {
        return createDialogBuilder(activity);
    }

    public void saveLoginMobile(String mobile) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // apply writes in the background; without a context nothing is saved.
            context.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                    .putString("last_login_mobile", mobile).apply();
        }
    }

    public String getLoginMobile() {
        Context context = AppContextHolder.getContext();
        // Null when no context is held or nothing was saved.
        return context == null ? null
                : context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("last_login_mobile", null);
    }
}
