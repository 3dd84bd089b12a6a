// Stands in for the utility library's ManifestUtils: the same manifest <meta-data> reader as ManifestData.
package com.bytedance.common.utility.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtils extends ManifestData {

    public static int getMetaDataInt(Context context, String key) throws PackageManager.NameNotFoundException {
        return getInt(context, key);
    }
}
