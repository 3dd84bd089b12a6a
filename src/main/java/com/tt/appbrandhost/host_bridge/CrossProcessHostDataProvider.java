package com.tt.appbrandhost.host_bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.tt.appbrandhost.AppBrandLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用于跨进程，跨主体，数据交换
 *
 */

public class CrossProcessHostDataProvider extends ContentProvider {

    private static final String TAG = "CrossProcessHostDataProvider";
    /**
     * Static and shared, set lazily by whichever of getContentUri or onCreate runs first.
     */
    public static Uri sBaseUri;
    public static String sShareAuthority;


    /**
     * 生成 content://{authority}/{type}/{count}/{params...} 形式的 uri
     */
    public static final synchronized Uri getContentUri(Context context, String type, int count, String... params) {
        if (sBaseUri == null) {
            try {
                init(context);
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "init", e);
                // Callers get null instead of a URI when init fails.
                return null;
            }
        }
        Uri.Builder builder = sBaseUri.buildUpon().appendPath(type).appendPath(String.valueOf(count));
        // The count segment is always written, but params are appended only when count is
        // positive, and then all of them; query reads back just the first count.
        if (count > 0 && params != null) {
            for (String item : params) {
                builder.appendPath(item);
            }
        }
        return builder.build();
    }

    private static void init(Context context) throws IllegalStateException {
        sShareAuthority = context.getApplicationContext().getPackageName() + ".appbrand";
        sBaseUri = Uri.parse("content://" + sShareAuthority);
    }


    @Override
    public boolean onCreate() {
        if (sBaseUri == null) {
            try {
                init(getContext());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
                return false;
            }
        }
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        try {
            String type = uri.getPathSegments().get(0);
            // Segment 1 must be a decimal integer; otherwise the exception is caught and null is
            // returned.
            int count = Integer.valueOf(uri.getPathSegments().get(1));
            List<String> params = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                params.add(uri.getPathSegments().get(i + 2));
            }
            // An unregistered type makes getHandler return null, and the resulting exception, like
            // any thrown by the handler, ends in a null cursor.
            c = CrossProcessHelper.getHandler(type).action(count, params);
        } catch (Exception e) {
            //捕获此处crash
        }
        return c;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // MIME type derived from the authority set in init.
        return "vnd.android.cursor.item/vnd." + sShareAuthority + ".item";
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
