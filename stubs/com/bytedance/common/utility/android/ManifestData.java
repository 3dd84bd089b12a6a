// Stands in for the utility library's ManifestData: reads <meta-data> of the application's manifest entry.
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestData {

    private static Bundle metaData(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (info.metaData == null || !info.metaData.containsKey(key)) {
            throw new IllegalArgumentException("no meta-data " + key);
        }
        return info.metaData;
    }

    /** Throws when the key is not in the manifest. */
    public static String getString(Context context, String key) throws PackageManager.NameNotFoundException {
        Object value = metaData(context, key).get(key);
        return value != null ? value.toString() : null;
    }

    /** Throws when the key is not in the manifest. */
    public static int getInt(Context context, String key) throws PackageManager.NameNotFoundException {
        return metaData(context, key).getInt(key);
    }
}
